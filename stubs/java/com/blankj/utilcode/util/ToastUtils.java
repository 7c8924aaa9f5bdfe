package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.Toast;

/**
 * Replacement (stubs/) for blankj's utilcode ToastUtils: written from the app's callers. Callable
 * from any thread: the toast is shown from the main looper.
 */
public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(final CharSequence text) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Earlier toasts are not cancelled, unlike utilcode's ToastUtils, which cancels
                // its previous toast before showing a new one.
                Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Shows the given layout as a short toast. */
    public static void showCustomShort(final int layoutId) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = new Toast(Utils.getApp());
                toast.setView(LayoutInflater.from(Utils.getApp()).inflate(layoutId, null));
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
}
