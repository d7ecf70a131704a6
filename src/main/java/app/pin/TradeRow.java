/*
 * Wraps one portfolio position as a sortable, serializable display row, with US-locale price and
 * whole-number formats, a blink animator and selection flags. Natural ordering is by symbol, then
 * by the NVDR flag. The trade field must be set before hasChange, compareTo or toString is used,
 * since each reads it directly.
 */
package app.pin;

import app.theme.ThemeManager;

import com.brabetix.r2d2.message.PortfolioPosition;
import com.brabetix.r2d2.message.QuoteRecord;
import com.brabetix.streaming.util.TextColorAnimator;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class TradeRow implements Comparable, Serializable {
    public final DecimalFormat priceFormat = new DecimalFormat();
    public final DecimalFormat wholeFormat;
    public final TextColorAnimator styler;
    public PortfolioPosition trade;
    public String symbolKey, code, label;
    public boolean hiddenRow, selected;
    public QuoteRecord orderStatus;


    {
        DecimalFormatSymbols usSymbols1 = new DecimalFormatSymbols(Locale.US);
        priceFormat.setDecimalFormatSymbols(usSymbols1);
        priceFormat.setGroupingSize(3);
        priceFormat.setMinimumFractionDigits(2);
        priceFormat.setMaximumFractionDigits(2);
        wholeFormat = new DecimalFormat();
        wholeFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        wholeFormat.setGroupingSize(3);
        wholeFormat.setMinimumFractionDigits(0);
        wholeFormat.setMaximumFractionDigits(0);
    }

    {
        styler = new TextColorAnimator();
    }

    {
        orderStatus = null;
    }

    /**
     * Returns the theme colour name for a value's sign: zero is unchanged, positive is gainer, and
     * negative or NaN is loser.
     */
    public static String trendOf(double value) {
        if (value == 0) {
            return ThemeManager.QuoteColor.unchange.toString();
        } else if (value > 0) {
            return ThemeManager.QuoteColor.gainer.toString();
        } else {
            return ThemeManager.QuoteColor.loser.toString();
        }
    }

    /**
     * True only when the position is not marked N/A and its market price is more than 0.00001 away
     * from zero, so tiny floating remnants count as no change.
     */
    public final boolean hasChange() {
        return !trade.showNA && Math.abs(trade.marketPrice) > 1e-05;
    }


    /**
     * If this row's trade or symbol is null, the result stays -1 without comparing. A tied symbol
     * with a null nvdrFlag also gives -1.
     */
    @Override
    public final int compareTo(Object o) {
        final TradeRow that = (TradeRow) o;
        int result = -1;
        if (this.trade != null && this.trade.symbol != null) {
            result = this.trade.symbol.compareTo(that.trade.symbol);
        }
        if (result == 0) {
            if (this.trade != null && this.trade.nvdrFlag != null) {
                result = this.trade.nvdrFlag.compareTo(that.trade.nvdrFlag);
            } else {
                result = -1;
            }
        }
        return result;
    }

    /**
     * Delegates to the wrapped position, so a row without a trade throws NullPointerException
     * here.
     */
    @Override
    public final String toString() {
        return trade.toString();
    }

}
