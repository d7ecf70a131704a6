package util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Amount text of the DCA lists. */
public final class TextUtils2 {

    /** Whole baht with grouping commas, for BigDecimal amounts. */
    public static final DecimalFormat amountFormat = new DecimalFormat("#,##0", new DecimalFormatSymbols(Locale.US));

    private TextUtils2() {
    }

    /** Whole baht with grouping commas: 12500 gives "12,500". */
    public static String formatAmount(long amount) {
        return new DecimalFormat("#,##0", new DecimalFormatSymbols(Locale.US)).format(amount);
    }
}
