/*
 * Keeps two snapshots of streaming quote data for one symbol and writes their fields into Android
 * text views. applyUpdate merges each incoming ResponseMessage into current, reuses the stored
 * parts for any part the message omits, sets the price and quantity digits and formats, and marks
 * an update pending. The next applyUpdate first calls refreshFormats, which copies current into
 * previous. Bind methods format a value from current, most colour the view through ThemeManager
 * against a reference price, and most queue the view on changeHighlighter when the value differs
 * from previous. resetHighlight then starts the queued blinks.
 */
package com.brabetix.streaming.util;

import android.widget.TextView;

import com.google.gson.internal.UiUtils;
import com.brabetix.r2d2.message.QuoteLevels;
import com.brabetix.r2d2.message.QuoteRecord;
import com.brabetix.r2d2.message.ResponseMessage;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.SmartTextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.theme.ThemeManager;

/**
 * One instance serves one symbol; applyUpdate throws for a message carrying any other symbol.
 */
public class QuoteFieldBinder {
    /**
     * Shown by the change binders when the reference price is 0 while statistics still hold a
     * nonzero bidPrice.
     */
    public static final String NOT_AVAILABLE = "N/A";

    /**
     * Holds the state from before the latest update, and binders compare it against current to
     * decide which views blink. Only refreshFormats writes it.
     */
    public final ResponseMessage previous = new ResponseMessage();
    /**
     * The latest merged state that the binders read; applyUpdate is its only writer.
     */
    public final ResponseMessage current = new ResponseMessage();
    public final String symbol;
    /**
     * Collects the views whose value changed since previous; resetHighlight starts their
     * animation.
     */
    public final TextColorAnimator changeHighlighter = new TextColorAnimator();

    /**
     * Becomes true at the end of the first applyUpdate; before that, isChangeAvailable reports
     * false for every status except 3.
     */
    public boolean initialized;
    /**
     * True between an applyUpdate and the refreshFormats that copies its result into previous.
     */
    public boolean pendingUpdate;
    public int quantityDigits;
    public int priceDigits;
    /**
     * Ten raised to priceDigits, used as the divisor for raw integer prices: 12345 with 2 digits
     * shows as 123.45. It is 0 until the first applyUpdate, so price binders need an update first.
     */
    public double priceScale;

    public final DecimalFormat priceFormat = new DecimalFormat();
    public final DecimalFormat percentFormat;
    public final DecimalFormat integerFormat;
    public final DecimalFormat quantityFormat;

    public QuoteFieldBinder(String symbol) {
        // Price
        priceFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        priceFormat.setGroupingSize(3);

        // Percent
        percentFormat = new DecimalFormat();
        percentFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        percentFormat.setGroupingSize(3);
        // Percentages always show exactly two decimals, so 2.5 becomes 2.50.
        percentFormat.setMinimumFractionDigits(2);
        percentFormat.setMaximumFractionDigits(2);

        // Integer
        integerFormat = new DecimalFormat();
        integerFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        integerFormat.setGroupingSize(3);
        // No fraction digits: volumes are shown as whole numbers.
        integerFormat.setMinimumFractionDigits(0);
        integerFormat.setMaximumFractionDigits(0);

        // Four decimal places (not kept)
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        decimalFormat.setGroupingSize(3);
        decimalFormat.setMinimumFractionDigits(4);
        decimalFormat.setMaximumFractionDigits(4);

        // Quantity
        this.quantityFormat = new DecimalFormat();
        quantityFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        // Fraction digits for quantities come from volumeScale on each update.
        quantityFormat.setGroupingSize(3);

        this.symbol = symbol;
    }

    /**
     * Only positive values get "+"; DecimalFormat already writes "-" for negatives, and zero gets
     * no sign.
     */
    public static String signPrefix(int value) {
        return value > 0 ? "+" : "";
    }

    /**
     * Shifts a scaled integer between digit counts. For example, 1234 from 2 to 4 digits becomes
     * 123400; from 4 to 2 digits it gives 12.34, which the int cast truncates to 12.
     */
    public static int scaleValue(int value, int oldDigits, int newDigits) {
        if (oldDigits == newDigits) return value;
        return (int) (Math.pow(10, newDigits - oldDigits) * value);
    }

    /**
     * Picks the bid or ask side of the book; levels must not be null.
     */
    public static int selectPrice(QuoteLevels levels, boolean bid) {
        return bid ? levels.bidPrice : levels.askPrice;
    }

    public static long selectQuantity(QuoteLevels levels, boolean bid) {
        // Volumes are widened to long so that callers compare them with 0 as long values.
        return bid ? (long) levels.bidVolume : (long) levels.askVolume;
    }

    /**
     * Colours a change field. With no trade volume, or with a reference price that is invalid or
     * 0, it uses the default colour. Otherwise the sign of netChanged chooses unchanged, gainer or
     * loser. currentPrice receives the reference price from applyQuoteColor.
     */
    public static void applyChangeColor(TextView validColor, int currentPrice, int netChanged, boolean hasTradeVolume) {
        String color;
        if (!hasTradeVolume) {
            color = ThemeManager.QuoteColor.defaultText.toString();
        } else if (isValidValue(currentPrice) && currentPrice != 0) {
            if (netChanged == 0) {
                color = ThemeManager.QuoteColor.unchange.toString();
            } else if (netChanged > 0) {
                color = ThemeManager.QuoteColor.gainer.toString();
            } else {
                color = ThemeManager.QuoteColor.loser.toString();
            }
        } else {
            color = ThemeManager.QuoteColor.defaultText.toString();
        }

        // StreamingTextView takes the colour by name; any other view gets the value that
        // ThemeManager parses from that name.
        if (validColor instanceof StreamingTextView) {
            ((StreamingTextView) validColor).setCurrentColor(color);
            return;
        }

        ThemeManager themeManager = ThemeManager.getInstance();
        int colorValue = themeManager.parseColorValue(color);
        (validColor).setTextColor(colorValue);
    }

    /**
     * Resets a view to the default quote colour, using the same split between StreamingTextView
     * and other views.
     */
    public static void applyDefaultColor(TextView target) {
        String color = ThemeManager.QuoteColor.defaultText.toString();
        if (target instanceof StreamingTextView) {
            ((StreamingTextView) target).setCurrentColor(color);
            return;
        }

        ThemeManager themeManager = ThemeManager.getInstance();
        int colorValue = themeManager.getQuoteColor(ThemeManager.QuoteColor.defaultText);
        (target).setTextColor(colorValue);
    }

    /**
     * Null-safe equality: two nulls are equal, one null is never equal, and boxed numbers compare
     * by value through equals.
     */
    public static boolean objectsEqual(Object a, Object b) {
        return a == b ? true : (a != null && b != null ? a.equals(b) : false);
    }

    /**
     * Integer.MIN_VALUE marks a missing price throughout this class.
     */
    public static boolean isValidValue(int value) {
        return value != Integer.MIN_VALUE;
    }

    /**
     * Sets the title text and blinks the view when the statistics symbol changed, for example when
     * a status tag appears.
     */
    public final void bindTitle(TextView target) {
        target.setText(this.buildTitle());
        if (!objectsEqual(previous.statistics != null ? previous.statistics.symbol : null, current.statistics != null ? current.statistics.symbol : null)) {
            changeHighlighter.addBlinkView(target);
        }
    }

    /**
     * Does nothing unless an update is pending. It copies every part of current into previous by
     * reference, so both snapshots then share the same sub-objects until the next message replaces
     * them.
     */
    public final void refreshFormats() {
        if (!pendingUpdate) return;

        previous.symbol = current.symbol;
        previous.status = current.status;
        previous.priceScale = current.priceScale;
        previous.statusDetail = current.statusDetail;
        previous.volumeScale = current.volumeScale;
        previous.quote = current.quote;
        previous.statistics = current.statistics;
        previous.levels = current.levels;
        previous.summary = current.summary;
        pendingUpdate = false;

        // Statuses 0 and 3 always use 2 price decimals; any other status uses the priceScale from
        // the message.
        priceDigits = previous.status == 0 || previous.status == 3 ? 2 : previous.priceScale;
        priceFormat.setMinimumFractionDigits(priceDigits);
        priceFormat.setMaximumFractionDigits(priceDigits);
        priceScale = Math.pow(10, priceDigits);

        quantityDigits = previous.volumeScale;
        quantityFormat.setMinimumFractionDigits(quantityDigits);
        quantityFormat.setMaximumFractionDigits(quantityDigits);
        Math.pow(10, quantityDigits);
    }

    public final void bindTradeVolume(TextView target) {
        // Long.MIN_VALUE marks a missing volume; in that case the text is cleared.
        if (current.statistics != null && (long) current.statistics.volume != Long.MIN_VALUE) {
            target.setText(integerFormat.format((long) current.statistics.volume));
            if (target instanceof StreamingTextView) {
                ((StreamingTextView) target).setCurrentColor(ThemeManager.QuoteColor.defaultText.toString());
            } else {
                ThemeManager themeManager = ThemeManager.getInstance();
                int colorValue = themeManager.parseColorValue(ThemeManager.QuoteColor.defaultText.toString());
                target.setTextColor(colorValue);
            }
        } else {
            target.setText("");
        }
        // The volumes are boxed here, so objectsEqual compares them by value and the view blinks
        // only on a real change.
        if (!objectsEqual(previous.statistics != null ? (long) previous.statistics.volume : null, current.statistics != null ? (long) current.statistics.volume : null)) {
            changeHighlighter.addBlinkView(target);
        }
    }

    /**
     * Writes the best bid or ask. Status 3 always shows "0.00" and queues no blink. Otherwise
     * current.levels and previous.levels must both be non-null.
     */
    public final void bindPrice(TextView target, boolean isBidPrice) {
        if (current.status == 3) {
            target.setText("0.00");
            applyDefaultColor(target);
        } else {
            int price = selectPrice(current.levels, isBidPrice);
            long quantity = selectQuantity(current.levels, isBidPrice);
            int previousPrice = selectPrice(previous.levels, isBidPrice);
            int priceType = isBidPrice ? current.levels.bidCount : current.levels.askCount;
            // Codes 2, 3 and 1 show the ato, atc and mp strings, but only while that side has
            // quantity; with zero quantity the numeric price is shown.
            if (priceType == 2 && quantity > 0) {
                target.setText(target.getContext().getString(R.string.ato));
                applyDefaultColor(target);
            } else if (priceType == 3 && quantity > 0) {
                target.setText(target.getContext().getString(R.string.atc));
                applyDefaultColor(target);
            } else if (priceType == 1 && quantity > 0) {
                target.setText(target.getContext().getString(R.string.mp));
                applyDefaultColor(target);
            } else if (isValidValue(price)) {
                // For example 10050 at 2 digits shows 100.50. With zero quantity the price keeps
                // the default colour instead of a trend colour.
                target.setText(priceFormat.format(price / priceScale));
                if (quantity == 0) {
                    applyDefaultColor(target);
                } else {
                    applyTrendColor(price, target);
                }
            } else {
                target.setText("");
            }
            // Compares the raw prices, so a move between an invalid price and a valid one also
            // blinks.
            if (price != previousPrice) {
                changeHighlighter.addBlinkView(target);
            }
        }
    }


    /**
     * Gives the same output as bindPrice, but returns early for status 3, so no blink is queued in
     * that case.
     */
    public final void bindPriceStrict(TextView target, boolean isBidPrice) {
        if (current.status == 3) {
            target.setText("0.00");
            applyDefaultColor(target);
            return;
        }
        int price = selectPrice(current.levels, isBidPrice);
        long quantity = selectQuantity(current.levels, isBidPrice);
        int previousPrice = selectPrice(previous.levels, isBidPrice);
        selectQuantity(previous.levels, isBidPrice);
        int priceType = isBidPrice ? current.levels.bidCount : current.levels.askCount;

        if (priceType == 2 && quantity > 0) {
            target.setText(target.getContext().getString(R.string.ato));
            applyDefaultColor(target);
        } else if (priceType == 3 && quantity > 0) {
            target.setText(target.getContext().getString(R.string.atc));
            applyDefaultColor(target);
        } else if (priceType == 1 && quantity > 0) {
            target.setText(target.getContext().getString(R.string.mp));
            applyDefaultColor(target);
        } else if (isValidValue(price)) {
            target.setText(priceFormat.format((double) price / priceScale));

            if (quantity == 0) {
                applyDefaultColor(target);
            } else {
                applyTrendColor(price, target);
            }
        } else {
            target.setText("");
        }
        if (price != previousPrice) {
            changeHighlighter.addBlinkView(target);
        }
    }

    /**
     * Starts the blink for every view queued by the binders since the last call.
     */
    public final void resetHighlight() {
        changeHighlighter.startAnimation();
    }

    /**
     * Shows the net change, which comes from statistics.askPrice. The N/A path returns before the
     * blink check.
     */
    public final void bindChange(TextView target) {
        if (current.quote != null && current.statistics != null) {
            // The reference price is quote.lastPrice for statuses 0 and 3 and quote.previousPrice
            // for any other status; later methods use the same choice.
            int lastPrice = current.status == 0 || current.status == 3 ? current.quote.lastPrice : current.quote.previousPrice;
            int tradeBidPrice = current.statistics.bidPrice;
            if (lastPrice == 0 && tradeBidPrice != 0) {
                target.setText(NOT_AVAILABLE);
                UiUtils.setTextColor(target, ThemeManager.QuoteColor.defaultText.toString());
                return;
            } else if (!isValidValue(current.statistics.askPrice)) {
                target.setText("");
            } else {
                // With askPrice 150 and 2 digits the text is "+1.50"; -150 gives "-1.50".
                target.setText("" + signPrefix(current.statistics.askPrice) + priceFormat.format((double) current.statistics.askPrice / priceScale));
                applyQuoteColor(target);
            }
        } else {
            target.setText("");
        }
        // The blink follows the change value, not the text, so the N/A and empty cases still blink
        // when it moves.
        if (!objectsEqual(previous.statistics != null ? Integer.valueOf(previous.statistics.askPrice) : null, current.statistics != null ? Integer.valueOf(current.statistics.askPrice) : null)) {
            changeHighlighter.addBlinkView(target);
        }
    }

    /**
     * Like bindChange, but it also appends the percent change, which comes from
     * statistics.lastPrice in hundredths.
     */
    public final void bindChangeWithPercent(TextView target) {
        if (current.quote != null && current.statistics != null) {
            int priceComparedWith = current.status == 0 || current.status == 3 ? current.quote.lastPrice : current.quote.previousPrice;
            int tradeBidPrice = current.statistics.bidPrice;
            if (priceComparedWith == 0 && tradeBidPrice != 0) {
                target.setText("N/A (N/A)");
                UiUtils.setTextColor(target, ThemeManager.QuoteColor.defaultText.toString());
                return;
            } else if (!isValidValue(current.statistics.askPrice)) {
                target.setText("");
            } else {
                String sign = signPrefix(current.statistics.askPrice);
                // With askPrice 150, lastPrice 125 and 2 digits the text is "+1.50 (+1.25%)".
                target.setText(sign + priceFormat.format((double) current.statistics.askPrice / priceScale) + " (" + sign + percentFormat.format(current.statistics.lastPrice / 100D) + "%)");
                applyQuoteColor(target);
            }
        } else {
            target.setText("");
        }
        if (!objectsEqual(previous.statistics != null ? Integer.valueOf(previous.statistics.askPrice) : null, current.statistics != null ? Integer.valueOf(current.statistics.askPrice) : null)) {
            changeHighlighter.addBlinkView(target);
        }
    }

    /**
     * Without a quote it falls back to the default colour; otherwise it colours value against the
     * reference price.
     */
    public final void applyTrendColor(int value, TextView target) {
        if (current.quote == null) {
            String color = ThemeManager.QuoteColor.defaultText.toString();
            if (target instanceof StreamingTextView) {
                ((StreamingTextView) target).setCurrentColor(color);
                return;
            }

            ThemeManager themeManager = ThemeManager.getInstance();
            int colorValue = themeManager.parseColorValue(color);
            target.setTextColor(colorValue);
            return;
        }

        int previousPrice = current.status == 0 || current.status == 3 ? current.quote.lastPrice : current.quote.previousPrice;
        applyTrendColorFor(target, value, previousPrice);
    }

    /**
     * Compares value with previousPrice: 10100 against 10000 gives gainer. An invalid reference,
     * or 0 on either side, gives the default colour.
     */
    public final void applyTrendColorFor(TextView target, int value, int previousPrice) {
        String color;
        if (current.quote == null) {
            color = ThemeManager.QuoteColor.defaultText.toString();
        } else if (!isValidValue(previousPrice)) {
            color = ThemeManager.QuoteColor.defaultText.toString();
        } else if (previousPrice != 0 && value != 0) {
            if (value == previousPrice) {
                color = ThemeManager.QuoteColor.unchange.toString();
            } else if (value > previousPrice) {
                color = ThemeManager.QuoteColor.gainer.toString();
            } else {
                color = ThemeManager.QuoteColor.loser.toString();
            }
        } else {
            color = ThemeManager.QuoteColor.defaultText.toString();
        }

        if (target instanceof StreamingTextView) {
            ((StreamingTextView) target).setCurrentColor(color);
            return;
        }

        ThemeManager themeManager = ThemeManager.getInstance();
        int colorValue = themeManager.parseColorValue(color);
        (target).setTextColor(colorValue);
    }

    /**
     * Colours by the sign of the net change, and only when isChangeAvailable says trading data
     * exists.
     */
    public final void applyQuoteColor(TextView target) {
        // With no quote or statistics the color is left as it was rather than reset.
        if (current.quote == null || current.statistics == null) return;
        int previousPrice = current.status == 0 || current.status == 3 ? current.quote.lastPrice : current.quote.previousPrice;
        applyChangeColor(target, previousPrice, current.statistics.askPrice, isChangeAvailable());
    }

    /**
     * Colours currentPrice against the reference price. Unlike applyTrendColorFor it does not
     * treat 0 as missing, but it uses the default colour whenever isChangeAvailable is false.
     */
    public final void applySmartColor(SmartTextView smart, int currentPrice) {
        String color;
        if (current.quote == null) {
            color = ThemeManager.QuoteColor.defaultText.toString();
        } else {
            int referencePrice = current.status == 0 || current.status == 3 ? current.quote.lastPrice : current.quote.previousPrice;
            if (!isChangeAvailable()) {
                color = ThemeManager.QuoteColor.defaultText.toString();
            } else {
                if (!isValidValue(referencePrice)) {
                    color = ThemeManager.QuoteColor.defaultText.toString();
                } else {
                    if (currentPrice == referencePrice) {
                        color = ThemeManager.QuoteColor.unchange.toString();
                    } else if (currentPrice > referencePrice) {
                        color = ThemeManager.QuoteColor.gainer.toString();
                    } else {
                        color = ThemeManager.QuoteColor.loser.toString();
                    }
                }
            }
        }

        if (smart != null) {
            smart.setCurrentColor(color);
            return;
        }
        ThemeManager themeManager = ThemeManager.getInstance();
        int colorValue = themeManager.parseColorValue(color);
        (smart).setTextColor(colorValue);
    }

    /**
     * Inserts the signed percent change into the format string; with "%s" and lastPrice 250 the
     * text is "+2.50%".
     */
    public final void bindFormattedChange(TextView target, String format) {
        if (current.quote != null && current.statistics != null) {
            int priceComparedWith = current.status == 0 || current.status == 3 ? current.quote.lastPrice : current.quote.previousPrice;
            int bidPrice = current.statistics.bidPrice;
            if (priceComparedWith == 0 && bidPrice != 0) {
                target.setText(NOT_AVAILABLE);
                // Unlike bindChange, the N/A text here gets the change colour rather than the
                // plain default.
                applyQuoteColor(target);
                return;
            } else if (!isValidValue(current.statistics.askPrice)) {
                target.setText("");
            } else {
                String signPrefix = signPrefix(current.statistics.askPrice);
                target.setText(String.format(format, signPrefix + percentFormat.format(current.statistics.lastPrice / 100D) + "%"));
                applyQuoteColor(target);
            }
        } else {
            target.setText("");
        }
        if (!objectsEqual(previous.statistics != null ? Integer.valueOf(previous.statistics.askPrice) : null, current.statistics != null ? Integer.valueOf(current.statistics.askPrice) : null)) {
            changeHighlighter.addBlinkView(target);
        }
    }

    /**
     * Appends the statistics symbol as a tag when it is non-empty. For status -1 the tag is
     * appended only if it is HALT or SP, so "XYZ" with HALT gives "XYZ (HALT)".
     */
    public final String buildTitle() {
        if (current.statistics != null && current.statistics.symbol != null && current.statistics.symbol.length() > 0) {
            if (current.status != -1) {
                return current.symbol + " (" + current.statistics.symbol + ")";
            }
            if (current.statistics.symbol.equals("HALT") || current.statistics.symbol.equals("SP")) {
                return current.symbol + " (" + current.statistics.symbol + ")";
            }
        }
        return current.symbol;
    }

    /**
     * For status 3, change data counts as available unless both high and low are 0. For any other
     * status it needs initialized and a positive statistics volume, and it reads
     * current.statistics without a null check.
     */
    public final boolean isChangeAvailable() {
        if (current.quote == null || (current.status == 3 ? current.quote.highPrice == 0 && current.quote.lowPrice == 0 : !initialized || current.statistics.volume <= 0)) {
            return false;
        }
        return true;
    }

    /**
     * High and low are coloured against the reference price with the same trend rules as the
     * order-book prices.
     */
    public final void bindHighPrice(TextView target) {
        if (current.quote == null || !isValidValue(current.quote.highPrice)) {
            target.setText("");
        } else {
            target.setText(priceFormat.format((double) current.quote.highPrice / priceScale));
            applyTrendColor(current.quote.highPrice, target);
        }
        if (!objectsEqual(previous.quote != null ? Integer.valueOf(previous.quote.highPrice) : null, current.quote != null ? Integer.valueOf(current.quote.highPrice) : null)) {
            changeHighlighter.addBlinkView(target);
        }
    }

    /**
     * The last traded price comes from statistics.bidPrice and is coloured by the net change, not
     * by comparison with the reference price.
     */
    public final void bindLastPrice(TextView target) {
        if (current.quote == null || current.statistics == null || !isValidValue(current.statistics.bidPrice)) {
            target.setText("");
        } else {
            target.setText(priceFormat.format((double) current.statistics.bidPrice / priceScale));
            applyQuoteColor(target);
        }
        if (!objectsEqual(previous.statistics != null ? Integer.valueOf(previous.statistics.bidPrice) : null, current.statistics != null ? Integer.valueOf(current.statistics.bidPrice) : null)) {
            changeHighlighter.addBlinkView(target);
        }
    }

    public final void bindLowPrice(TextView target) {
        if (current.quote == null || !isValidValue(current.quote.lowPrice)) {
            target.setText("");
        } else {
            target.setText(priceFormat.format((double) current.quote.lowPrice / priceScale));
            applyTrendColor(current.quote.lowPrice, target);
        }
        if (!objectsEqual(previous.quote != null ? Integer.valueOf(previous.quote.lowPrice) : null, current.quote != null ? Integer.valueOf(current.quote.lowPrice) : null)) {
            changeHighlighter.addBlinkView(target);
        }
    }



    /**
     * Only the label changes, so this view never blinks.
     */
    public final void bindOpenInterest(StreamingTextView target) {
        if (current.quote != null) {
            target.setText("OI(" + current.quote.symbol + ")");
        } else {
            target.setText("OI");
        }
    }

    /**
     * Shows quote.volume with grouping and no decimals; a change from previous queues a blink.
     */
    public final void bindTotalVolume(StreamingTextView target) {
        if (current.quote != null) {
            target.setText(integerFormat.format(current.quote.volume));
        } else {
            target.setText("");
        }
        if (!objectsEqual(previous.quote != null ? previous.quote.volume : null, current.quote != null ? current.quote.volume : null)) {
            changeHighlighter.addBlinkView(target);
        }
    }

    /**
     * The percent-only variant of bindFormattedChange.
     */
    public final void bindPercent(TextView target) {
        bindFormattedChange(target, "%s");
    }

    /**
     * Order matters: the pending state is copied to previous before current is overwritten, so
     * previous always holds the state from just before this message.
     */
    public final void applyUpdate(ResponseMessage message) {
        // A message with a null symbol also fails this check.
        if (!symbol.equals(message.symbol)) {
            throw new IllegalArgumentException("Expected " + symbol + " but received " + message.symbol);
        }
        if (pendingUpdate) {
            refreshFormats();
        }
        current.symbol = message.symbol;
        current.status = message.status;
        current.priceScale = message.priceScale;
        current.statusDetail = message.statusDetail;
        current.volumeScale = message.volumeScale;
        // A message part that is absent keeps the stored part from the last update, so partial
        // messages update only the parts they carry.
        current.quote = message.quote != null ? message.quote : previous.quote;
        current.statistics = message.statistics != null ? message.statistics : previous.statistics;
        current.levels = message.levels != null ? message.levels : previous.levels;
        current.summary = message.summary != null ? message.summary : previous.summary;

        // The digits are recomputed from current here because refreshFormats last computed them
        // from previous.
        priceDigits = current.status == 0 || current.status == 3 ? 2 : current.priceScale;
        priceFormat.setMinimumFractionDigits(priceDigits);
        priceFormat.setMaximumFractionDigits(priceDigits);
        priceScale = Math.pow(10, priceDigits);

        quantityDigits = current.volumeScale;
        quantityFormat.setMinimumFractionDigits(quantityDigits);
        quantityFormat.setMaximumFractionDigits(quantityDigits);
        Math.pow(10, quantityDigits);

        // Widen the high/low range so it contains the last traded price
        if (current.status != 3 && current.quote != null && current.statistics != null && isValidValue(current.quote.lowPrice) && isValidValue(current.quote.highPrice) && isValidValue(current.statistics.bidPrice) && (current.statistics.volume != 0 || current.statistics.askPrice != 0)) {
            // The last traded price is outside the high/low range. A new record is built so that
            // the quote from the message is left unchanged.
            int bidPrice = current.statistics.bidPrice;
            if (bidPrice < current.quote.lowPrice || bidPrice > current.quote.highPrice) {
                QuoteRecord adjusted = new QuoteRecord();
                adjusted.highPrice = current.quote.highPrice;
                adjusted.lowPrice = current.quote.lowPrice;
                adjusted.levels = current.quote.levels;
                adjusted.lastPrice = current.quote.lastPrice;
                adjusted.previousPrice = current.quote.previousPrice;
                adjusted.volume = current.quote.volume;
                adjusted.symbol = current.quote.symbol;
                adjusted.market = current.quote.market;
                adjusted.flags = current.quote.flags;
                adjusted.status = current.quote.status;
                adjusted.isSuspended = current.quote.isSuspended;
                adjusted.sequence = current.quote.sequence;
                // A low of 0 counts as unset. For example, with low 0, high 10500 and last 10600,
                // both low and high become 10600; with low 10000 only high moves to 10600.
                adjusted.lowPrice = adjusted.lowPrice != 0 ? Math.min(bidPrice, adjusted.lowPrice) : bidPrice;
                adjusted.highPrice = Math.max(current.statistics.bidPrice, adjusted.highPrice);
                current.quote = adjusted;
            }
        }
        // Left pending, so the next applyUpdate copies this state into previous first.
        pendingUpdate = true;
        // On the first message previous is filled at once; it then equals current and no view
        // blinks on the first bind.
        if (!initialized) {
            refreshFormats();
            initialized = true;
        }
    }

    /**
     * useTitle chooses the tagged title; otherwise the constructor symbol is shown without tags.
     * Both get the change colour.
     */
    public final void bindTitleOrSymbol(TextView target, boolean useTitle) {
        if (useTitle) {
            target.setText(this.buildTitle());
        } else {
            target.setText(this.symbol);
        }
        applyQuoteColor(target);
        if (!objectsEqual(previous.statistics != null ? previous.statistics.symbol : null, current.statistics != null ? current.statistics.symbol : null)) {
            changeHighlighter.addBlinkView(target);
        }
    }
}
