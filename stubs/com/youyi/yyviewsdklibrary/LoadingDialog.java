// Stand-in for the youyi UI kit (com.youyi.yyviewsdklibrary), which no registry serves:
// one loading dialog at a time, with its text.
package com.youyi.yyviewsdklibrary;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class LoadingDialog {
    private static Dialog dialog;

    public static void show(Context context, DialogType type, boolean cancelable, String text) {
        hidden();
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setPadding(48, 48, 48, 48);
        dialog = new Dialog(context);
        dialog.setContentView(textView);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void hidden() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public enum DialogType {
        CENTER
    }
}
