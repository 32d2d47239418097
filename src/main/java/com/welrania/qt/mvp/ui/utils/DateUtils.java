/*
 * Formats and parses dates in one fixed pattern, and writes parking durations given in minutes as
 * hours plus minutes.
 */
package com.welrania.qt.mvp.ui.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String formatDate(Date date) {
        return formatDate(date, PATTERN);
    }

    public static String formatDate(Date date, String pattern) {
        // A fresh SimpleDateFormat on each call means no formatter is shared across threads;
        // Locale.CHINA fixes the digits and symbols used.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(long millis) {
        return formatDate(new Date(millis));
    }

    public static Date parseDate(String text) throws ParseException {
        // Text not in yyyy-MM-dd HH:mm:ss form throws ParseException.
        return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(text);
    }

    /**
     * Parking times are in minutes: 135 gives "2小时15分".
     */
    public static String formatDuration(long minutes) {
        return formatHourPart(minutes) + formatMinutePart(minutes) + "分";
    }

    /**
     * "2小时" for 135 minutes, "" under an hour.
     */
    public static String formatHourPart(long minutes) {
        return minutes >= 60 ? minutes / 60 + "小时" : "";
    }

    public static String formatMinutePart(long minutes) {
        // This is the remainder within the hour: 135 gives "15" and 45 gives "45", so 45 minutes
        // show as "45分" with no hour part.
        return String.valueOf(minutes % 60);
    }
}
