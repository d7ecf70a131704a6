package ui2;

import java.util.Calendar;

/**
 * Date helpers for the date pickers.
 */
public final class CalendarUtil {

    private CalendarUtil() {
    }

    /**
     * Moves calendar to midnight of its own day, keeping its date and time zone.
     */
    public static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
