/*
 * Converts epoch milliseconds into day, day-and-time and time text, and parses day text back into
 * a Calendar, all in the device's default time zone.
 */
package com.ixmelia.apiprostock.converter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimeFormat {

    public static String getDateFormat(long timeInMilliseconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        return formatter.format(timeInMilliseconds);
    }

    public static String getDateTimeFormat(long timeInMilliseconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        return formatter.format(timeInMilliseconds);
    }

    public static String getTimeFormat(long timeInMilliseconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(timeInMilliseconds);
    }

    /**
     * A new SimpleDateFormat is built on every call because a single instance must not be shared
     * across threads. If parsing fails, the stack trace is printed and the returned Calendar still
     * holds the current moment.
     */
    public static Calendar getCalendarMilliseconds(String dateInStringFormat) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        try {
            calendar.setTime(f.parse(dateInStringFormat));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }
}
