/*
 * Replacement (stubs/) for the line chart library's SDK helper: written from the app's callers; the
 * chart library is not served.
 */
package com.github.mikephil.charting.utils;

import android.os.Build;

public abstract class Utils {
    /** The Android API level the app runs on. */
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
