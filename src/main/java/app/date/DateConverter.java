/*
 * Reformats a day/month/year date string into year-month-day form, and hands back the input
 * unchanged when it can't be parsed.
 */
package app.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateConverter {

    @Deprecated
    public static String convertDate(String currentFormatDate) {
        // SimpleDateFormat is lenient by default, so an out-of-range day rolls over: "31/02/2021"
        // becomes "2021-03-03" instead of failing.
        DateFormat currentDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        DateFormat requiredDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            return requiredDateFormat.format(currentDateFormat.parse(currentFormatDate));
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that doesn't begin with a slash-separated date, such as "today", comes back as
            // "today".
            return currentFormatDate;
        }
    }
}
