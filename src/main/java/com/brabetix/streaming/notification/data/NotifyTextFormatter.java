package com.brabetix.streaming.notification.data;

import java.text.ParseException;

/**
 * Display text of a notification's dates, read and written with the shared DateFormats.
 */
final class NotifyTextFormatter {

    private NotifyTextFormatter() {
    }

    /**
     * A "yyyyMMdd" date as "dd MMM yyyy", e.g. 20240105 becomes 05 Jan 2024.
     */
    static String formatDateText(String text) throws ParseException {
        return DateFormats.displayDateFormat.format(DateFormats.dateFormat.parse(text));
    }

    /**
     * A "yyyyMMddHHmm" time as "hh:mm aa", e.g. 202401051430 becomes 02:30 PM.
     */
    static String formatTime(String text) throws ParseException {
        return DateFormats.timeFormat.format(DateFormats.dateTimeFormat.parse(text));
    }
}
