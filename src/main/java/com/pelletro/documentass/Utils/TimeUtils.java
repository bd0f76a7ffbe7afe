/*
 * Formats a date as year-month-day with 24-hour time in the default locale, building a new
 * formatter on each call.
 */
package com.pelletro.documentass.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * 格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTimeByDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }
}
