/*
 * Keeps one loading dialog that cannot be cancelled. getInstance reuses the cached instance while
 * the same context object is passed and builds a new one for any other context.
 */
package com.pelletro.mylibrary.tools;

import android.app.Dialog;
import android.content.Context;

import com.pelletro.mylibrary.R;

/**
 * 加载框，同一个页面取到的是同一个
 */
public class Chu_Loading {
    private static Chu_Loading instance;
    private final Context context;
    private final Dialog dialog;

    private Chu_Loading(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.chu_loading);
        // Back and outside taps cannot close the dialog, so every show needs a matching dismiss.
        dialog.setCancelable(false);
    }

    public static Chu_Loading getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new Chu_Loading(context);
        }
        return instance;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
