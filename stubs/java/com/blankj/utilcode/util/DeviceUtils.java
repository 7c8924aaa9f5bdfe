package com.blankj.utilcode.util;

import android.provider.Settings;

/**
 * Replacement (stubs/) for blankj's utilcode DeviceUtils: written from the app's callers.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The device's ANDROID_ID, "" when it has none. */
    public static String getAndroidID() {
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
