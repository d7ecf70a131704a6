/*
 * Four shared SimpleDateFormat instances fixed to Locale.US: compact date-time and date stamps, a
 * day-month-year display form and a 12-hour clock with AM/PM.
 */
package com.brabetix.streaming.notification.data;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    public static final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.US);
}
