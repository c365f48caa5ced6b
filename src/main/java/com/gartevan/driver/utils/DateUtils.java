/*
 * Static helpers that turn numbers and numeric strings into display text. Durations are split into
 * minutes and seconds with zero padding. Timestamps go through SimpleDateFormat, and values that
 * look like seconds are first scaled to milliseconds.
 */
package com.gartevan.driver.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * @return format "01m 02s"
     */

    public static String formatDuration(long from, long to)
    {
        // The order of the arguments does not matter; from 0 to 125 gives 125, which is 2 minutes
        // and 5 seconds, shown as "02m 05s".
        long duration = Math.abs(from - to);
        long min  = duration / 60;
        long sec  = duration % 60;
        return String.format(Locale.ENGLISH, "%02dm %02ds", min, sec);
    }

    /**
     * @param timeInMillis values below 10^12 are taken as seconds and converted to milliseconds
     */
    public static String formatTimestamp(long timeInMillis, String pattern)
    {
        String dateStr = "";

        // Zero or negative input returns the empty string without formatting anything.
        if (timeInMillis > 0) {

            if (timeInMillis < 1000000000000L) {
                // For example, 1600000000 is below the threshold and becomes 1600000000000
                // milliseconds.
                timeInMillis *= 1000;
            }

            // Uses the device's default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);

            dateStr = sdf.format(timeInMillis);
        }

        return dateStr;
    }



    public static String formatMinutesSeconds(String format, long millis){

        // Converts to whole seconds first, so 125000 ms gives 125, then hh = 2 and mm = 5, which
        // are passed to the caller's format in that order.
        long min = TimeUnit.MILLISECONDS.toSeconds(millis);
        long hh = min / 60;
        long mm = min % 60;

        return String.format(Locale.ENGLISH, format, hh, mm);
    }



    public static String parseAndFormat(String timestamp, String pattern) {
        long duration = 0;
        if ((timestamp != null) && (timestamp.length() > 0)) {
            try {
                // An unparsable string only prints its stack trace and leaves duration at 0, so
                // formatTimestamp returns an empty string.
                duration = Long.parseLong(timestamp);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return formatTimestamp(duration, pattern);
    }

    /**
     * Format as calendar settings + convert from UTC
     *
     * @param timeInSeconds in UTC
     */
    public static String formatUtc(long timeInSeconds, String pattern) {

        Calendar cal = Calendar.getInstance(Locale.ENGLISH);

        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Seconds are scaled to milliseconds to fix the instant; the formatter's zone below
        // decides the wall time shown.
        cal.setTimeInMillis(timeInSeconds * 1000);

        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.ENGLISH);
        // Output is rendered in the device's default time zone, not UTC.
        formatter.setTimeZone(TimeZone.getDefault());

        return formatter.format(cal.getTime());
    }
}
