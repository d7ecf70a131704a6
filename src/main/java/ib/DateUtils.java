package ib;

import app.data.DateFormats;

import java.text.DateFormat;

/**
 * Date format of the criterion editor's date field: dd/MM/yyyy (DateFormats.DATE_FORMAT).
 */
public final class DateUtils {
    public static final DateFormat dateFormat = DateFormats.DATE_FORMAT;

    private DateUtils() {
    }
}
