/*
 * Wraps one quote detail as a display row. It formats change and last values into TextViews with a
 * sign prefix and gain/loss colouring, optionally registers views for blinking, computes long or
 * short profit, and orders rows by symbol then name. The order field must be set before any
 * display, profit or comparison method is called, since each reads its fields directly. The
 * instance initializers run in declaration order at construction, building three US-locale number
 * formats and the animator.
 */
package app.pin;

import app.alert.AppUtils;
import app.theme.ThemeManager;
import android.widget.TextView;

import com.google.gson.internal.UiUtils;
import com.brabetix.r2d2.message.QuoteDetail;
import com.brabetix.r2d2.message.QuoteRecord;
import com.brabetix.streaming.util.TextColorAnimator;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class OrderRow implements Comparable {
    /**
     * Fixed at two decimals; used by showPrice and showCost.
     */
    public final DecimalFormat priceFormat = new DecimalFormat();

    public final DecimalFormat wholeFormat;

    public final DecimalFormat quantityFormat;

    public final TextColorAnimator styler;
    /**
     * showStyle gates blink registration in applyStyle.
     */
    public boolean showStyle, highlighted;
    public QuoteDetail order;
    public QuoteRecord orderStatus;

    {
        SimpleDateFormat dateFormat0 = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat timeFormat0 = new SimpleDateFormat("HH:mm");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    }

    {
        orderStatus = null;
    }


    {
        DecimalFormatSymbols usSymbols2 = new DecimalFormatSymbols(Locale.US);
        priceFormat.setDecimalFormatSymbols(usSymbols2);
        priceFormat.setGroupingSize(3);
        priceFormat.setMinimumFractionDigits(2);
        priceFormat.setMaximumFractionDigits(2);
        wholeFormat = new DecimalFormat();
        wholeFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        wholeFormat.setGroupingSize(3);
        wholeFormat.setMinimumFractionDigits(0);
        wholeFormat.setMaximumFractionDigits(0);
        // Only symbols and grouping size are set here, so quantityFormat keeps DecimalFormat's
        // default fraction digits.
        quantityFormat = new DecimalFormat();
        quantityFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        quantityFormat.setGroupingSize(3);
    }

    public String note;

    /**
     * Returns '+' only for strictly positive values. Negatives get their '-' from the formatter,
     * and zero and NaN get no sign.
     */
    public static String plusSign(double value) {
        return (value > 0) ? "+" : "";
    }


    {
        styler = new TextColorAnimator();
    }

    /**
     * Zero maps to the unchanged colour, positive to gainer and negative to loser. NaN is neither
     * zero nor positive, so it also gets loser. The enum's string name is what is passed on.
     */
    public static void setChangeColor(TextView textView, double value) {
        ThemeManager.QuoteColor color
                = (value == 0) ? ThemeManager.QuoteColor.unchange
                    : (value > 0) ? ThemeManager.QuoteColor.gainer
                       : ThemeManager.QuoteColor.loser;
        UiUtils.setTextColor(textView, color.toString());
    }

    /**
     * Registers the view with this row's animator only when showStyle is set; otherwise the view
     * is left untouched.
     */
    public final void applyStyle(TextView textView) {
        if (showStyle) {
            styler.addBlinkView(textView);
        }
    }

    /**
     * Profit is the price difference times bidVolume, rounded to cents, then multiplied by volume.
     * For example, Long with avgPrice 10, last10Day 9.5, bidVolume 100 and volume 2 gives
     * roundTo2(0.5*100) = 50.0, times 2 = 100.0. 'Long' must match case exactly while 'Short'
     * matches in any case, and any other side returns Double.MIN_VALUE.
     */
    public final double calcSideProfit(String side, double last10Day, double avgPrice) {
        double profit = Double.MIN_VALUE;
        if (("Long").equals(side)) {
            profit = roundTo2((avgPrice - last10Day) * order.bidVolume) * order.volume;
        } else if (("Short").equalsIgnoreCase(side)) {
            profit = roundTo2((last10Day - avgPrice) * order.bidVolume) * order.volume;
        }
        return profit;
    }

    /**
     * Rounds half-even to two decimals through a BigDecimal built from the exact binary double.
     * For example, 2.675 is stored slightly below 2.675 and so yields 2.67.
     */
    public static double roundTo2(double value) {
        BigDecimal valueBD = new BigDecimal(value);
        return valueBD.setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
    }

    /**
     * Same shape as calcSideProfit, but both side names match case-insensitively. When currency is
     * not THB, including when it is null, the last price is first multiplied by exchangeRate and
     * rounded to cents. For example, Short with currency USD, last10Day 3, rate 33.5, avgPrice
     * 100, bidVolume 1 and volume 1 gives roundTo2(100.5 - 100) = 0.5.
     */
    public final double calcProfitInCurrency(double last10Day, double avgPrice, double exchangeRate, String nameSide) {
        double profit = Double.MIN_VALUE;
        if (("Long").equalsIgnoreCase(nameSide)) {
            if (!("THB").equalsIgnoreCase(order.currency)) {
                profit = roundTo2((avgPrice - roundTo2(last10Day * exchangeRate)) * order.bidVolume) * order.volume;
            } else {
                profit = roundTo2((avgPrice - last10Day) * order.bidVolume) * order.volume;
            }
        } else if (("Short").equalsIgnoreCase(nameSide)) {
            if (!("THB").equalsIgnoreCase(order.currency)) {
                profit = roundTo2((roundTo2(last10Day * exchangeRate) - avgPrice) * order.bidVolume) * order.volume;
            } else {
                profit = roundTo2((last10Day - avgPrice) * order.bidVolume) * order.volume;
            }
        }
        return profit;
    }


    /**
     * Shows changePercent with a '+' when positive, colours it by sign, then may register it for
     * blinking; for example, 1.5 shows '+1.50'.
     */
    public final void showPrice(TextView textView) {
        textView.setText(AppUtils.newBuilder(plusSign(order.changePercent))
                            .append(priceFormat.format(order.changePercent)).toString());
        setChangeColor(textView, order.changePercent);
        applyStyle(textView);
    }

    /**
     * Same as showPrice but for last, so the colour follows the sign of last itself.
     */
    public final void showCost(TextView textView) {
        textView.setText(AppUtils.newBuilder(plusSign(order.last))
                            .append(priceFormat.format(order.last)).toString());
        setChangeColor(textView, order.last);
        applyStyle(textView);
    }

    /**
     * Abbreviates exactly 'Long' and 'Short' to L and S; any other name, including other casings,
     * is shown unchanged.
     */
    public final void showSide(TextView textView) {
        String label;
        if ("Long".equals(order.name)) {
            label = "L";
        } else if ("Short".equals(order.name)) {
            label = "S";
        } else {
            label = order.name;
        }
        textView.setText(label);
    }

    /**
     * Appends the note in parentheses only when it is non-null and non-empty; for example, symbol
     * ABC with note X shows 'ABC (X)'.
     */
    public final void showSymbol(TextView textView) {
        textView.setText(order.symbol);
        if (note != null && note.length() != 0) {
            textView.setText(textView.getText() + " (" + note + ")");
        }
    }

    /**
     * Orders by symbol, then by name. If this row's order or symbol is null, the result stays -1
     * without comparing. A tied symbol with a null name also gives -1, so such a row is reported
     * as smaller whatever the other row holds.
     */
    @Override
    public final int compareTo(Object o) {
        final OrderRow that = (OrderRow) o;
        int result = -1;
        if (this.order != null && this.order.symbol != null) {
            result = this.order.symbol.compareTo(that.order.symbol);
        }
        if (result == 0) {
            if (this.order != null && this.order.name != null) {
                result = this.order.name.compareTo(that.order.name);
            } else {
                result = -1;
            }
        }
        return result;
    }
}
