// Stand-in for the youyi permission library (com.youyi.yypermissionlibrary), which no registry
// serves: asks the system whether the app holds a permission.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class YYPerUtils {
    private static Context context;

    /** The application hands its context over once at start. */
    public static void init(Context appContext) {
        context = appContext;
    }

    public static boolean checkHasPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCamera() {
        return checkHasPermission(Manifest.permission.CAMERA);
    }

    public static boolean hasSD() {
        return checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                && checkHasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
