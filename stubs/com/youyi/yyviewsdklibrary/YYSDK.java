// Stand-in for the youyi UI kit (com.youyi.yyviewsdklibrary), which no registry serves:
// confirm dialogs and toasts on plain Android widgets.
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.content.Context;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();
    private static Context context;

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    /** The application hands its context over once at start; toasts are shown in it. */
    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    /** A dialog whose confirm button calls onConfirm and whose cancel button calls onCancel. */
    public void showSure(Context context, String title, String message, String cancelText, String sureText,
                         boolean cancelable, boolean cancelOnTouchOutside,
                         OnConfirmListener onConfirmListener, OnCancelListener onCancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(sureText, (d, which) -> onConfirmListener.onConfirm())
                .setNegativeButton(cancelText, (d, which) -> onCancelListener.onCancel())
                .create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }

    public static void toast(YToastEnum type, String text) {
        ToastUtil.err(text);
    }

    public enum YToastEnum {
        err
    }
}
