/*
 * Reads the installed versionName from the package manager and compares dotted version strings
 * part by part as integers.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed version and the comparison with the version the server offers.
 */
public class VersionUtils {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string is returned when the package is not found, which compareVersion
            // treats as version 0.
            return "";
        }
    }

    /**
     * Compares dotted versions part by part as numbers: 1 when server is newer than local, -1 when
     * older, 0 when equal ("1.10" is newer than "1.9"; a missing part counts as 0).
     */
    public static int compareVersion(String server, String local) {
        // A null version gives no parts, so it acts like 0: compareVersion("1.0", null) is 1.
        String[] s = server == null ? new String[0] : server.split("\\.");
        String[] l = local == null ? new String[0] : local.split("\\.");
        // Example: "1.10" against "1.9" gives 1=1, then 10>9, so the result is 1. "2.0" against
        // "2" takes two rounds, with 0 against the missing 0, so the result is 0.
        for (int i = 0; i < Math.max(s.length, l.length); i++) {
            int a = i < s.length ? number(s[i]) : 0;
            int b = i < l.length ? number(l[i]) : 0;
            if (a != b) return a > b ? 1 : -1;
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            // Non-numeric parts such as "3-beta" count as 0, so "1.3-beta" equals "1.0".
            return 0;
        }
    }
}
