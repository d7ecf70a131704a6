package format;

import java.util.Locale;

/** Text of the DCA order form. */
public final class DcaTextUtil {

    private static final String[] DAYS = {"mon", "tue", "wed", "thu", "fri"};

    private DcaTextUtil() {
    }

    /** "mon" gives 1 up to "fri" 5 (any case); any other day gives 0. */
    public static int dayOfWeekIndex(String day) {
        for (int i = 0; i < DAYS.length; i++) {
            if (DAYS[i].equalsIgnoreCase(day)) {
                return i + 1;
            }
        }
        return 0;
    }

    /** "monthly" gives "Monthly"; null or empty gives "". */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return text.substring(0, 1).toUpperCase(Locale.US) + text.substring(1);
    }

    /** A day of the month with its suffix: "1" gives "1st", "22" "22nd", "3" "3rd", "15" "15th". */
    public static String formatDayOfMonth(String date) {
        switch (date) {
            case "1":
            case "21":
            case "31":
                return date + "st";
            case "2":
            case "22":
                return date + "nd";
            case "3":
            case "23":
                return date + "rd";
            default:
                return date + "th";
        }
    }
}
