package com.fenlato.cookbook.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd HH:mm:ss" text.
 */
public class DateUtil {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The current time as text.
     */
    public static String getStringDate() {
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date());
    }

    /**
     * Seconds from the first time to the second: negative when the second comes first.
     */
    public static long getTwoSec(String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.US);
        try {
            return (format.parse(to).getTime() - format.parse(from).getTime()) / 1000;
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a " + PATTERN + " time: " + e.getMessage(), e);
        }
    }
}
