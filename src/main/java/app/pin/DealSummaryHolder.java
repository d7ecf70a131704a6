/*
 * Wraps one deal summary quote for a list row, with a US-locale two-decimal formatter per instance
 * and two shared marker instances for header and total rows.
 */
package app.pin;

import com.brabetix.r2d2.message.PriceQuote;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class DealSummaryHolder {
    public static final DealSummaryHolder HEADER = new DealSummaryHolder();
    public static final DealSummaryHolder TOTAL = new DealSummaryHolder();

    static {
        HEADER.header = true;
        HEADER.active = true;

        TOTAL.header = true;
        TOTAL.pending = true;
    }

    public final DecimalFormat formatter = new DecimalFormat();

    public boolean header;
    public boolean total;
    public boolean active;
    public boolean pending;

    public PriceQuote dealSummary;

    public DealSummaryHolder() {
        super();

        // US symbols keep '.' as the decimal point whatever the device locale. With exactly two
        // fraction digits, 2.5 formats as 2.50.
        DecimalFormatSymbols usSymbols = new DecimalFormatSymbols(Locale.US);
        formatter.setDecimalFormatSymbols(usSymbols);
        formatter.setGroupingSize(3);
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
    }

    @Override
    public final String toString() {
        // Reports header, total and the wrapped summary only; active and pending are left out.
        return "DealsumACSumValue{" +
                "header=" + header +
                ", total=" + total +
                ", dealSummary=" + dealSummary +
                '}';
    }
}
