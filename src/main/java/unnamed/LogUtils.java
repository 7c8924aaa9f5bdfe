/*
 * Static logging front end: every error-level call funnels into e(tag, msg) and debug calls go to
 * log, and each checks the shared enabled flag first, so one setLogEnabled(false) silences the
 * whole process.
 */
package unnamed;

import android.util.Log;

/**
 * The app's switchable log: every call writes to android.util.Log while logging is enabled.
 */
public class LogUtils {
    private static final String TAG = "Student_Service";
    /**
     * Starts true; being static, a change applies everywhere at once.
     */
    private static boolean enabled = true;

    public static void setLogEnabled(boolean logEnabled) {
        enabled = logEnabled;
    }

    public static void e() {
        e(TAG, "");
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        // String.valueOf turns a null msg into the text null instead of throwing.
        if (enabled) Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Object msg) {
        e(tag, msg);
    }

    public static void log(String tag, Object msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }
}
