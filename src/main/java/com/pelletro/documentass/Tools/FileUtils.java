/*
 * Deletes a file by path and returns false when nothing was deleted.
 */
package com.pelletro.documentass.Tools;

import java.io.File;

public class FileUtils {
    /**
     * 删除文件
     */
    public static boolean delete_File(String path) {
        return new File(path).delete();
    }
}
