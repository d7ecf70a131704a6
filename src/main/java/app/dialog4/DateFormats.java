/*
 * Holds one shared US-locale formatter for slash-separated day, month and year dates.
 */
package app.dialog4;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyy", Locale.US);
}
