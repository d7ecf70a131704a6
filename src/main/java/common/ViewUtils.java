package common;

/**
 * Text helpers of the option screens.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** The value with the given number of decimals. */
    public static String formatDecimal(int digits, double value) {
        return androidx.emoji2.text.QuoteHelpers.formatDecimals(digits, value);
    }
}
