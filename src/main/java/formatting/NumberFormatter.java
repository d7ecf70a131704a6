package formatting;

import com.brabetix.streaming.util.AmountFormatter;

/** Volume and contract counts with grouping, as the TFEX summary shows them ("1,234"). */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String formatNumber(long value) {
        return AmountFormatter.format(value);
    }
}
