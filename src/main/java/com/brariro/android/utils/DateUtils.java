/*
 * Static helpers that move between API text, display text and Date values, and do simple
 * arithmetic on dates.
 */
package com.brariro.android.utils;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final String API_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    public static Date getEndTime(Date startTime, int minutes) {
        // The long literal makes the product a long, so large minute counts cannot overflow int;
        // for example, 90 minutes adds 5,400,000 ms.
        return new Date(startTime.getTime() + minutes * 60_000L);
    }

    public static Date startOfTheDay(Date date) {
        // Uses the default time zone, so the result is local midnight of that day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static String formatDateTime(Date date) {
        // Medium date and short time in the default locale; a null date gives empty text instead
        // of throwing.
        return date == null ? "" : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
    }

    /**
     * Reads a date and time in the API's form; null when the text is missing or not in that form.
     */
    public static Date parseApiDateTime(String text) {
        // A new SimpleDateFormat on each call avoids sharing a formatter, since SimpleDateFormat
        // is not thread-safe.
        return text == null ? null : new SimpleDateFormat(API_DATE_TIME_FORMAT, Locale.US).parse(text, new ParsePosition(0));
    }
}
