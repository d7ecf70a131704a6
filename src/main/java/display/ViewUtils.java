package display;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Price helpers of the equity conditional order form. Comparisons work on the prices rounded to
 * six decimals, so 10.1 and 10.100000001 count as equal.
 */
public final class ViewUtils {

    /** A grouped price with the given number of decimals, e.g. 2 and 1234.5 give "1,234.50". */
    public static String formatPrice(int digits, double price) {
        StringBuilder pattern = new StringBuilder("#,##0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        return new DecimalFormat(pattern.toString()).format(price);
    }

    public static boolean isGreater(double value, double limit) {
        return round(value).compareTo(round(limit)) > 0;
    }

    public static boolean isLess(double value, double limit) {
        return round(value).compareTo(round(limit)) < 0;
    }

    /** A price held as an int with implied decimals, e.g. 1250 with 2 digits is 12.5. */
    public static double tickToPrice(int tick, byte digits) {
        return tick / Math.pow(10, digits);
    }

    /** The same as tickToPrice, for the older notification screens' price steps. */
    public static double normalizePrice(int tick, int digits) {
        return tick / Math.pow(10, digits);
    }

    /** The same as formatPrice, under the name the older notification criteria rows use. */
    public static String format(int digits, double price) {
        return formatPrice(digits, price);
    }

    static BigDecimal round(double value) {
        return BigDecimal.valueOf(value).setScale(6, RoundingMode.HALF_UP);
    }
}
