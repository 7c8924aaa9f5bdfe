/*
 * Converts between epoch milliseconds, Date objects and date strings using SimpleDateFormat
 * templates or default-locale DateFormat instances, and compares two times. formatRelativeTime
 * turns a time into a relative label, and normalizeDateString applies it to strings that
 * isInFuture does not see as future. The string-based isBefore methods build their own formatter
 * on each call and parse both inputs. They return false when the first time is not strictly
 * earlier and also when a parse fails.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * Splits the gap between the two times into days, hours and minutes. For example, a gap of
     * 3,720,000 ms gives days 0, hours 1 and minutes 2, so the result is 1小时 followed by the
     * suffix. A gap of a day or more returns the absolute "yyyy-MM-dd HH:mm" time instead, and a
     * gap under one minute returns 刚刚.
     */
    public static String formatRelativeTime(long givenTime, long currentTime) {
        // Suffix for times at or after currentTime; the branch below switches it when givenTime is
        // earlier.
        String after_before = "后";
        long msec;
        if (givenTime < currentTime) {
            after_before = "前";
            msec = currentTime - givenTime;
        } else {
            msec = givenTime - currentTime;
        }
        // Each unit subtracts the larger units already counted, so hours stay within 0..23 and
        // minutes within 0..59.
        long days = msec / (1000 * 60 * 60 * 24);
        long hours = (msec / (60 * 60 * 1000)) - days * 24;
        long min = ((msec / (60 * 1000)) - days * 24 * 60 - hours * 60);
        long sec = (msec / 1000) - days * 24 * 60 * 60 - hours * 60 * 60
                - min * 60;
        if(days != 0){
            // If formatting throws, the exception is printed and the method falls through to the
            // hour and minute labels.
            try {
                return formatMillis(givenTime, "yyyy-MM-dd HH:mm");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if(hours!=0)
            return hours + "小时" + after_before;
        else if(min!=0)
            return min + "分钟" + after_before;
        else
            return "刚刚";
    }

    /**
     * isInFuture also answers false for text the default-locale format cannot parse, so such text
     * is parsed here with the given format too. If that parse fails, the original string is
     * returned unchanged.
     */
    public static String normalizeDateString(String dateStr, String format) {
        if (!isInFuture(dateStr)) {
            try {
                dateStr = formatRelativeTime(parseMillis(dateStr, format), System.currentTimeMillis());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return dateStr;
    }

    public static String formatDate(Date date, String templ) {
        return new SimpleDateFormat(templ).format(date);
    }

    public static String formatMillis(long time, String templ) throws ParseException {
        return formatDate(roundTripDate(time, templ), templ);
    }

    public static Date parseDate(String str, String templ) throws ParseException {
        return new SimpleDateFormat(templ).parse(str);
    }

    /**
     * Formatting and then reparsing drops any precision the template lacks; for example, with
     * "yyyy-MM-dd HH:mm" the seconds and milliseconds become zero.
     */
    public static Date roundTripDate(long time, String templ) throws ParseException {
        String formated = formatDate(new Date(time), templ);
        return parseDate(formated, templ);
    }

    /**
     * Returns 0 only when the parse yields null; text that cannot be parsed raises ParseException
     * instead.
     */
    public static long parseMillis(String s, String templ) throws ParseException {
        Date date = parseDate(s, templ);
        return date == null ? 0L : toMillis(date);
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    /**
     * Strict comparison at second precision in "yyyy-MM-dd HH:mm:ss"; equal times return false.
     */
    public static boolean isBeforeDateTime(String sourceDateStr, String contrastDateStr) {
        boolean isBeforeContrast = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date sourceDate = sdf.parse(sourceDateStr);
            Date contrastDate = sdf.parse(contrastDateStr);
            isBeforeContrast = sourceDate.before(contrastDate);
        } catch (ParseException e) {
            e.printStackTrace();
            System.out.print("[SYS] " + e.getMessage());
        }
        return isBeforeContrast;
    }
    
    public static boolean isBeforeMinute(String sourceDateStr, String contrastDateStr) {
        boolean isBeforeContrast = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date sourceDate = sdf.parse(sourceDateStr);
            Date contrastDate = sdf.parse(contrastDateStr);
            isBeforeContrast = sourceDate.before(contrastDate);
        } catch (ParseException e) {
            e.printStackTrace();
            System.out.print("[SYS] " + e.getMessage());
        }
        return isBeforeContrast;
    }

    /**
     * Parses the compact "yyyyMMddHHmmss" form, then formats and reparses each date through the
     * dashed seconds format, so both are compared at whole-second precision.
     */
    public static boolean isBeforeCompactTime(String sourceDateStr, String contrastDateStr) {
        boolean isBeforeContrast = false;
        try {
            SimpleDateFormat sdf_S = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat sdf_D = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date sourceDate = sdf_S.parse(sourceDateStr);
            Date contrastDate = sdf_S.parse(contrastDateStr);
            sourceDate = sdf_D.parse(sdf_D.format(sourceDate));
            contrastDate = sdf_D.parse(sdf_D.format(contrastDate));
            isBeforeContrast = sourceDate.before(contrastDate);
        } catch (ParseException e) {
            e.printStackTrace();
            System.out.print("[SYS] " + e.getMessage());
        }
        return isBeforeContrast;
    }

    /**
     * Same result as sourceDateLong < contrastDateLong; equal values give false.
     */
    public static boolean isBeforeMillis(long sourceDateLong, long contrastDateLong) {
        boolean isBeforeContrast = false;
        try {
            Date sourceDate = new Date();
            sourceDate.setTime(sourceDateLong);
            Date contrastDate = new Date();
            contrastDate.setTime(contrastDateLong);
            isBeforeContrast = sourceDate.before(contrastDate);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.print("[SYS] " + e.getMessage());
        }
        return isBeforeContrast;
    }

    public static boolean isBeforeDate(String sourceDateStr, String contrastDateStr) {
        boolean isBeforeContrast = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date sourceDate = sdf.parse(sourceDateStr);
            Date contrastDate = sdf.parse(contrastDateStr);
            isBeforeContrast = sourceDate.before(contrastDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isBeforeContrast;
    }

    /**
     * Parses with the default-locale date-time format, so strings in any other shape fail and
     * yield false.
     */
    public static boolean isInFuture(String sourceDateStr) {
        boolean isValue = false;
        try {
            Date currentDate = new Date();
            DateFormat fmtDateAndTime = DateFormat.getDateTimeInstance();
            isValue = currentDate.before(fmtDateAndTime.parse(sourceDateStr));
        } catch (ParseException e) {
            System.out.print("[SYS] " + e.getMessage());
        }
        return isValue;
    }
    
    /**
     * Truncates the current time to the minute and asks whether it is before sourceDateStr, which
     * must be in "yyyy-MM-dd HH:mm". A time within the current minute gives false.
     */
    public static boolean isInFutureMinute(String sourceDateStr) {
        Date currentDate = new Date();
        DateFormat fmtDateAndTime = DateFormat.getDateTimeInstance();
        return isBeforeMinute(formatDate(currentDate, "yyyy-MM-dd HH:mm"), sourceDateStr);
    }

    /**
     * Uses the default-locale date format, so the string shape it accepts depends on the device
     * locale.
     */
    public static boolean isBeforeDay(String sourceDateStr, String contrastDateStr) {
        boolean isBeforeContrast = false;
        try {
            DateFormat fmtDate = DateFormat.getDateInstance();
            Date sourceDate = fmtDate.parse(sourceDateStr);
            Date contrastDate = fmtDate.parse(contrastDateStr);
            isBeforeContrast = sourceDate.before(contrastDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isBeforeContrast;
    }
}
