package com.blankj.utilcode.util;

import android.app.Application;

/**
 * Replacement (stubs/) for blankj's utilcode Utils: written from the app's callers. Keeps the
 * application that the other util classes here use.
 */
public final class Utils {
    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    /** The application given to init, else the running one. */
    static Application getApp() {
        if (app != null) return app;
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Utils.init was not called", e);
        }
    }
}
