/*
 * Mutable holder of price points from open through avg, boolean flags for buy, sell, enabled,
 * hidden and dirty state, and a free-form tag.
 */
package app.pin;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class PriceFlags {

    public double open, high, low, close, bid, ask, vwap, avg;
    public boolean buyFlag, sellFlag, enabled, hidden, dirty;
    public String tag;

    static {
        PriceFlags buy = new PriceFlags();
        PriceFlags sell = new PriceFlags();
        buy.buyFlag = true;
        sell.sellFlag = true;
    }


    public PriceFlags() {
        super();
        DecimalFormat formatter = new DecimalFormat();
        DecimalFormatSymbols usSymbols = new DecimalFormatSymbols(Locale.US);
        formatter.setDecimalFormatSymbols(usSymbols);
        formatter.setGroupingSize(3);
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        // Each new instance starts with dirty explicitly false, the same value as the field
        // default.
        dirty = false;
    }
}
