/*
 * Static helpers only, and the many names map onto a few checks: empty text and collections, blank
 * text, a regex each for phone numbers and amounts, a running-service lookup and one HTML
 * unescape. The aliases call the base check, so changing isPhoneNumber, isValidAmount or
 * decodeHtml changes all their aliases too.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * The app's checks on text and lists (empty, phone number, money amount) and the unescaping of the
 * HTML the server sends escaped. Several names stand for one check.
 */
public class CollectionUtils {
    /**
     * "13800000000" passes; "12800000000" fails on the second digit, and any 10- or 12-digit
     * string fails on length.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * "0.50" and "12" pass; "12.345", ".5" and "-1" fail.
     */
    private static final Pattern MONEY = Pattern.compile("^\\d+(\\.\\d{1,2})?$");

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean hasText(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Unlike isEmpty, text of only spaces counts here: "  " gives true from isBlank and false from
     * isEmpty.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean hasItems(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isMobileNumber(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isPhone(String phone) {
        return isPhoneNumber(phone);
    }

    /** An amount in yuan: digits with at most two decimals, e.g. "12" or "0.5". */
    public static boolean isValidAmount(String amount) {
        return amount != null && MONEY.matcher(amount).matches();
    }

    public static boolean isMoney(String amount) {
        return isValidAmount(amount);
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches the full class name exactly, so a short name never matches.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE))
            if (info.service.getClassName().equals(className)) return true;
        return false;
    }

    /** The HTML text the server sends with its markup escaped, unescaped; null gives "". */
    public static String decodeHtml(String html) {
        if (html == null) return "";
        // &amp; is replaced last so that each entity is decoded only once: "&amp;lt;" becomes
        // "&lt;", not "<".
        return html.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    public static String toHtml(String html) {
        return decodeHtml(html);
    }

    public static String sanitize(String html) {
        return decodeHtml(html);
    }

    public static String formatHtml(String html) {
        return decodeHtml(html);
    }

    public static String normalizeHtml(String html) {
        return decodeHtml(html);
    }
}
