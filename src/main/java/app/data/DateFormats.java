/*
 * Shared day/month/year date formatter with a fixed US locale, independent of the device language.
 */
package app.data;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    public static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("dd/MM/yyyy", Locale.US);
}
