/*
 * Builds ListItemText cells for the ask or bid side from the current and previous snapshots held
 * by QuoteFieldBinder. Price cells carry a change color; quantity cells carry a rise or fall flag.
 * Two further values combine the quote's sequence with a price. Colors come from the ThemeManager
 * singleton, by comparing a price with the one getReferencePrice picks.
 */
package app.settrade.pricing;

import app.theme.ThemeManager;

import com.brabetix.streaming.util.QuoteFieldBinder;

import java.util.Locale;

import app.table.ListItemText;

public final class PriceChangeFormatter extends QuoteFieldBinder {
    public PriceChangeFormatter(String exchange) {
        super(exchange);
    }

    public ListItemText buildChangeDisplay(boolean isAsk) {
        int color;
        // Status 3 returns a fixed "0.00" cell in the default color with flag 0, without reading
        // any levels.
        if (current.status == 3) {
            return new ListItemText(0.0F, "0.00", defaultColor(), 0);
        }
        int price = selectPrice(current.levels, isAsk);
        long quantity = selectQuantity(current.levels, isAsk);
        int prevPrice = selectPrice(previous.levels, isAsk);
        byte side = isAsk ? current.levels.askCount : current.levels.bidCount;
        // flag is 1 whenever the price differs from the previous snapshot's price on the same
        // side: 1250 then 1260 gives 1, and 1260 then 1260 gives 0.
        int flag = (price == prevPrice) ? 0 : 1;

        // These reread the same side as price, quantity and side above, so the color branches and
        // the text branches test the same values.
        int marketPrice = selectPrice(current.levels, isAsk);
        long marketQty = selectQuantity(current.levels, isAsk);
        byte marketSide = isAsk ? current.levels.askCount : current.levels.bidCount;

        // A zero price with a positive quantity and side code 2, 3 or 1 is shown as a label below,
        // not a number. So it keeps the default color, as does a zero quantity or an invalid
        // price.
        if (isValidValue(marketPrice) && marketSide == 2 && marketQty > 0L && marketPrice == 0) {
            color = defaultColor();
        } else if (isValidValue(marketPrice) && marketSide == 3 && marketQty > 0L && marketPrice == 0) {
            color = defaultColor();
        } else if (isValidValue(marketPrice) && marketSide == 1 && marketQty > 0L && marketPrice == 0) {
            color = defaultColor();
        } else if (isValidValue(marketPrice) && marketQty == 0L) {
            color = defaultColor();
        } else if (isValidValue(marketPrice)) {
            // Only here is the price compared with the reference: higher gives gainer, lower gives
            // loser, equal gives unchange.
            color = colorForChange(getReferencePrice(), marketPrice);
        } else {
            color = defaultColor();
        }

        String display;
        Float floatValue = null;
        // When the price is zero and the quantity positive, side codes 2, 3 and 1 give the labels
        // ATO, ATC and MP, and the cell's numeric value stays null.
        if (isValidValue(price) && side == 2 && quantity > 0L && price == 0) {
            display = "ATO";
        } else if (isValidValue(price) && side == 3 && quantity > 0L && price == 0) {
            display = "ATC";
        } else if (isValidValue(price) && side == 1 && quantity > 0L && price == 0) {
            display = "MP";
        } else if (isValidValue(price) && quantity == 0L) {
            // Both numeric branches format price divided by priceScale and keep that as the cell's
            // value; a zero quantity doesn't change the text.
            display = priceFormat.format(floatValue = (float) (price / priceScale));
        } else if (isValidValue(price)) {
            display = priceFormat.format(floatValue = (float) (price / priceScale));
        } else {
            display = "";
        }
        return new ListItemText(floatValue, display, color, flag);
    }

    /**
     * Apart from status 3, which gives an empty cell with value 0, the cell's value is the raw
     * quantity as a float, even when the text is blank.
     */
    public ListItemText buildVolumeDisplay(boolean isAsk) {
        int flag = 0;
        int color;
        if (current.status == 3) {
            return new ListItemText(0.0F, "", defaultColor(), 0);
        }
        int price = selectPrice(current.levels, isAsk);
        long quantity = selectQuantity(current.levels, isAsk);
        long prevQuantity = selectQuantity(previous.levels, isAsk);
        byte side = isAsk ? current.levels.askCount : current.levels.bidCount;

        // flag 2 marks a rise and 3 a fall against the previous snapshot's quantity, and equal
        // stays 0: 500 after 300 gives 2.
        if (quantity > prevQuantity) {
            flag = 2;
        } else if (quantity < prevQuantity) {
            flag = 3;
        }

        // Every cell past this point uses the unchange color, whatever its flag.
        color = ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.unchange);
        String display = "";
        // Side code 2 with a zero price keeps the quantity hidden. Codes 3 and 1 and any other
        // valid price show it with comma grouping, so 1234567 becomes "1,234,567". An invalid
        // price leaves the text empty.
        if (isValidValue(price) && side == 2 && quantity > 0L && price == 0) {
            display = "";
        } else if (isValidValue(price) && side == 3 && quantity > 0L && price == 0) {
            display = String.format(Locale.US, "%,d", quantity);
        } else if (isValidValue(price) && side == 1 && quantity > 0L && price == 0) {
            display = String.format(Locale.US, "%,d", quantity);
        } else if (isValidValue(price) && quantity == 0L) {
            display = String.format(Locale.US, "%,d", quantity);
        } else if (isValidValue(price)) {
            display = String.format(Locale.US, "%,d", quantity);
        }
        return new ListItemText((float) quantity, display, color, flag);
    }

    public ListItemText getStopPriceDisplay() {
        // Returns null when either snapshot has no quote, or when the last price fails
        // isValidValue.
        if (current.quote == null || previous.quote == null) {
            return null;
        }
        boolean flag = current.quote.isSuspended;
        short sequence = current.quote.sequence;
        int raw = current.statistics.lastPrice;
        if (!isValidValue(raw)) {
            return null;
        }
        float price = (float) (raw / priceScale);
        // isSuspended picks the sign: the sequence plus the scaled price when set, the sequence
        // minus it otherwise.
        float value = flag ? sequence + price : sequence - price;
        // The decimals follow current.priceScale. A value of 2 builds "%,.02f", so 1234.5 prints
        // as "1,234.50".
        String display = String.format(Locale.US, "%,.0" + current.priceScale + "f", value);
        return new ListItemText(value, display, defaultColor(), 0);
    }

    public ListItemText buildStopDisplay(Float price) {
        if (current.quote == null) {
            return null;
        }
        boolean flag = current.quote.isSuspended;
        short sequence = current.quote.sequence;
        // The result is clamped at zero. With sequence 10 and price 12.5, isSuspended true gives
        // 2.5 ("2.50") and false gives 0 ("0.00"). A null price throws when it is unboxed.
        float value = flag ? Math.max(price - (float) sequence, 0.0F) : Math.max((float) sequence - price, 0.0F);
        String display = String.format(Locale.US, "%,.02f", value);
        return new ListItemText(value, display, defaultColor(), 0);
    }

    /**
     * Returns Integer.MIN_VALUE when there is no quote. Otherwise status 0 or 3 uses lastPrice,
     * and any other status uses previousPrice.
     */
    public int getReferencePrice() {
        if (current.quote == null) {
            return Integer.MIN_VALUE;
        }
        byte status = current.status;
        return (status != 0 && status != 3) ? current.quote.previousPrice : current.quote.lastPrice;
    }

    /**
     * A zero or invalid price on either side gives the default color. With reference 100, a
     * current price of 105 gives gainer and 95 gives loser.
     */
    public static int colorForChange(int referencePrice, int currentPrice) {
        if (referencePrice == 0 || currentPrice == 0 || !isValidValue(referencePrice) || !isValidValue(currentPrice)) {
            return defaultColor();
        }
        if (currentPrice == referencePrice) {
            return ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.unchange);
        }
        return currentPrice > referencePrice
                ? ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.gainer)
                : ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.loser);
    }

    /**
     * Only the sign of the given change matters. A false condition, or a zero or invalid
     * reference, gives the default text color, and the change itself is never checked with
     * isValidValue.
     */
    public static int colorForChangeWithFlag(int referencePrice, int change, boolean condition) {
        if (!condition) {
            return ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.defaultText);
        }
        if (referencePrice == 0 || !isValidValue(referencePrice)) {
            return ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.defaultText);
        }
        if (change == 0) {
            return ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.unchange);
        }
        return change > 0
                ? ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.gainer)
                : ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.loser);
    }

    public static int defaultColor() {
        return ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.defaultText);
    }
}
