package com.cy.ychat.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing. Every time value is in milliseconds since the epoch.
 */
public class BDateUtils {

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** The time formatted with pattern, e.g. "yyyy-MM-dd HH:mm". */
    public static String getStrTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** The text parsed with pattern; null when it does not parse. */
    public static Date stringToDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The text parsed with pattern in milliseconds; 0 when it does not parse. */
    public static long getLongTimeFromString(String text, String pattern) {
        Date d = stringToDate(text, pattern);
        return d == null ? 0 : d.getTime();
    }

    /** Minutes from start to end (negative when end is earlier); 0 if either is null. */
    public static long compareMin(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        return (end.getTime() - start.getTime()) / 60000L;
    }

    /** {year, month (1-12), day of month}. */
    public static int[] getIntDate(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String convertTimeStr(long time) {
        return getStrTime(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * A chat-style time: "HH:mm" today, "昨天" yesterday, the weekday within the week, else the
     * date. Unless abbreviate, the time of day is added to the older forms.
     */
    public static String getTimeShowString(long time, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar today = (Calendar) now.clone();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long dayStart = today.getTimeInMillis();
        String hm = getStrTime(time, "HH:mm");
        String day;
        if (time >= dayStart) {
            return hm;
        } else if (time >= dayStart - 86400000L) {
            day = "昨天";
        } else if (time >= dayStart - 6 * 86400000L) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time);
            day = WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
        } else {
            day = getStrTime(time, "yyyy-MM-dd");
        }
        return abbreviate ? day : day + " " + hm;
    }
}
