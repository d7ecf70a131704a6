package ce;

import java.util.Calendar;

/**
 * Calendar helpers of the criterion date picker.
 */
public final class CalendarUtils {

    private CalendarUtils() {
    }

    /** Moves the calendar to the start of its day (00:00:00.000), in place. */
    public static void normalize(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
