package formatter;

/** Amounts of the DCA back test: two decimals with grouping commas (1234.5 gives "1,234.50"). */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    public static String format(double value) {
        return com.brabetix.streaming.util.NumberFormatter.amountFormat.format(value);
    }
}
