package com.brabetix.streaming.mymenu.stockscreener.utils;

import app.data.DateFormats;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the criterion edit screen, shown as dd/MM/yyyy (DateFormats.DATE_FORMAT).
 */
public final class DateFormatUtils {

    private DateFormatUtils() {
    }

    /** A null date gives "". */
    public static String formatDisplayDate(Date date) {
        return date == null ? "" : DateFormats.DATE_FORMAT.format(date);
    }

    /** The shown date as a calendar; text that is not such a date gives the current date. */
    public static Calendar parseDisplayDate(String text) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        try {
            calendar.setTime(DateFormats.DATE_FORMAT.parse(text));
        } catch (ParseException e) {
            // Left at the current date.
        }
        return calendar;
    }

    /** A copy of the calendar at the end of its day, so the whole day stays selectable. */
    public static Calendar formatDate(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 23);
        day.set(Calendar.MINUTE, 59);
        day.set(Calendar.SECOND, 59);
        day.set(Calendar.MILLISECOND, 999);
        return day;
    }
}
