/*
 * Reads a whole file as UTF-8 text, and replaces a file's content with UTF-8 text, reporting the
 * outcome through a callback.
 */
package com.pelletro.documentass.Utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 文件读写
 */
public class ReadWriteFile {
    public static String readTxt(Context context, String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed read returns the empty string, so callers cannot tell it apart from an
            // empty file.
            return "";
        }
    }

    /**
     * 用 text 替换文件内容，并回调是否成功
     */
    public static void write(String path, String text, OnWriteListener listener) {
        try {
            // Creates the file if it is absent and truncates it otherwise; the listener then runs
            // once, on this thread.
            Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
            listener.result(true);
        } catch (IOException e) {
            e.printStackTrace();
            listener.result(false);
        }
    }

    public interface OnWriteListener {
        void result(boolean isSuccess);
    }
}
