// Stand-in for the youyi UI kit (com.youyi.yyviewsdklibrary), which no registry serves:
// each kind of message is a plain Toast in the context that YYSDK.init was handed.
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.widget.Toast;

import com.youyi.yyviewsdklibrary.YYSDK;

public class ToastUtil {
    public static void success(String text) {
        show(text);
    }

    public static void info(String text) {
        show(text);
    }

    public static void warning(String text) {
        show(text);
    }

    public static void err(String text) {
        show(text);
    }

    private static void show(String text) {
        Toast.makeText(YYSDK.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
