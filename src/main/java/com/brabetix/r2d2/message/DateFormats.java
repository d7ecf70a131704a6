/*
 * Holds one shared US-locale formatter for day-and-abbreviated-month text such as "05 Mar".
 */
package com.brabetix.r2d2.message;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    public static final SimpleDateFormat DAY_MONTH_FORMAT = new SimpleDateFormat("dd MMM", Locale.US);
}
