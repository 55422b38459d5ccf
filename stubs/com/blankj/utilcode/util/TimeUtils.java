/*
 * Stand-in for AndroidUtilCode's TimeUtils: "yyyy-MM-dd HH:mm:ss" to milliseconds, -1 when it
 * does not parse.
 */
package com.blankj.utilcode.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static long string2Millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }
}
