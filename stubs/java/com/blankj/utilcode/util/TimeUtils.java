package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.util.Date;

/**
 * Replacement (stubs/) for blankj's utilcode TimeUtils: written from the app's callers.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }
}
