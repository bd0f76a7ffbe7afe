/*
 * Reads the device model, the brand and the Android release string from android.os.Build,
 * unchanged.
 */
package com.pelletro.documentass.Utils;

import android.os.Build;

/**
 * 手机信息
 */
public class PhoneUtil {
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
