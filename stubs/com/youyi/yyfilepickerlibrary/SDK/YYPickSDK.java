// Stand-in for the youyi file picker (com.youyi.yyfilepickerlibrary), which no registry serves:
// a list of the files under external storage that end in one of the asked extensions.
package com.youyi.yyfilepickerlibrary.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YYPickSDK {
    private final Context context;

    private YYPickSDK(Context context) {
        this.context = context;
    }

    public static YYPickSDK getInstance(Context context) {
        return new YYPickSDK(context);
    }

    /** The chosen file comes back as result(true, message, [path]); cancelling gives result(false, ...). */
    public void choseFileList(int max, boolean showHidden, OnPickListener listener, String... extensions) {
        List<String> paths = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), extensions, paths);
        Collections.sort(paths);
        String[] names = new String[paths.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = new File(paths.get(i)).getName();
        }
        new AlertDialog.Builder(context)
                .setTitle("选择文件")
                .setItems(names, (dialog, which) ->
                        listener.result(true, "选择成功", Collections.singletonList(paths.get(which))))
                .setNegativeButton("取消", (dialog, which) -> listener.result(false, "取消选择", new ArrayList<>()))
                .show();
    }

    private static void collect(File dir, String[] extensions, List<String> paths) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, extensions, paths);
                continue;
            }
            for (String extension : extensions) {
                if (file.getName().toLowerCase().endsWith("." + extension)) {
                    paths.add(file.getAbsolutePath());
                    break;
                }
            }
        }
    }

    public interface OnPickListener {
        void result(boolean symbol, String message, List<String> list);
    }
}
