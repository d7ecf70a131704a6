/*
 * Formats one quote session's streaming market data into Android TextViews. update merges each
 * incoming SessionMessage into currentMessage: sections the message lacks are carried over from
 * previousMessage, and bid/ask and the price band are clamped to portfolio.closePrice.
 * applyPending copies a pending currentMessage into previousMessage and resets the precision and
 * scale fields. Most show methods read currentMessage, divide raw integer values by the matching
 * scale, pick a color through setTrendColor or setChangeColor, and compare the same field in
 * previousMessage to decide whether to hand the view to highlighter for a blink. Show calls for a
 * frame belong after that frame's update, because the next update's applyPending overwrites
 * previousMessage.
 */
package com.brabetix.streaming.util;

import android.widget.TextView;

import app.alert.AppUtils;
import com.brabetix.r2d2.message.MarketDepth;
import com.brabetix.r2d2.message.ScaledPrices;
import com.brabetix.r2d2.message.SecurityDetail;
import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import app.theme.ThemeManager.QuoteColor;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class QuoteTextFormatter {

    /*
     * Properties
     */
    public String symbol;
    /**
     * Collects views for highlighting: show methods pass views whose value changed to
     * addBlinkView, showBidAskLevel also tags quantity views by direction, and clearHighlight
     * calls its startAnimation.
     */
    public final TextColorAnimator highlighter = new TextColorAnimator();

    /**
     * Snapshot of the message last copied by applyPending; show methods compare against it to
     * decide blinks, and update fills sections missing from an incoming message from it.
     */
    public SessionMessage previousMessage = new SessionMessage();
    /**
     * Merged state written by update and read by the show methods; after applyPending its section
     * objects are the same objects previousMessage refers to.
     */
    public SessionMessage currentMessage = new SessionMessage();
    /**
     * Set by update and cleared by applyPending; while true, currentMessage holds changes not yet
     * copied into previousMessage.
     */
    public boolean dirty;
    /**
     * False until the first update, which applies that message at once; setTrendColor shows the
     * default color while false, and reset clears it again.
     */
    public boolean initialized;
    /**
     * Price fraction digits come from the message's version field, and priceScale is 10 to that
     * power: a raw price of 12345 at precision 2 (scale 100) displays as 123.45.
     */
    public int pricePrecision;
    public double priceScale;
    /**
     * Volume digits come from flagQ; volumeScale is 10 to that power and divides values such as
     * portfolio.weightedPrice.
     */
    public int volumePrecision;
    public double volumeScale;
    /**
     * Amount digits come from flagR; amountScale is used only for bid/ask quantities at status -1
     * in showBidAskLevel.
     */
    public int amountPrecision;
    public double amountScale;

    /**
     * Fraction digits follow pricePrecision, set in applyPending or applyPrecision; until one of
     * them runs, this formatter keeps the digits of DecimalFormat's default pattern.
     */
    public final DecimalFormat priceFormat = new DecimalFormat();
    /**
     * Fixed two fraction digits, used for percentages, showUnderlying, showTheoPrice and
     * showValue.
     */
    public final DecimalFormat price2Format = new DecimalFormat();
    /**
     * No fraction digits; prints counts and volumes that are shown unscaled.
     */
    public final DecimalFormat integerFormat = new DecimalFormat();
    public final DecimalFormat fourDecimalFormat;
    /**
     * Fixed five fraction digits, used by showYield.
     */
    public final DecimalFormat fiveDecimalFormat;
    /**
     * Fraction digits follow volumePrecision.
     */
    public final DecimalFormat volumeFormat;
    /**
     * Fraction digits follow amountPrecision.
     */
    public final DecimalFormat amountFormat;

    /**
     * Sentinel for an absent int field; isValidInt and getIntLevel rely on it, so a real value
     * equal to Integer.MIN_VALUE would read as empty.
     */
    private static final int INT_EMPTY = Integer.MIN_VALUE;
    /**
     * Sentinel for an absent long field, returned by getLongLevel and tested in the volume
     * displays.
     */
    private static final long LONG_EMPTY = Long.MIN_VALUE;

    public final double millionScale = Math.pow(10, 6);


    /*
     * Constructors
     */
    public QuoteTextFormatter(String sessionId) {
        // Every formatter gets US symbols, so the decimal separator is '.' whatever the device
        // locale. Fraction digits for the price, volume and amount formats are left open here and
        // set later from the message.
        priceFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        priceFormat.setGroupingSize(3);
        price2Format.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        price2Format.setGroupingSize(3);
        price2Format.setMinimumFractionDigits(2);
        price2Format.setMaximumFractionDigits(2);
        integerFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        integerFormat.setGroupingSize(3);
        integerFormat.setMinimumFractionDigits(0);
        integerFormat.setMaximumFractionDigits(0);
        DecimalFormat millionVolumeFormat = new DecimalFormat();
        millionVolumeFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        millionVolumeFormat.setGroupingSize(3);
        millionVolumeFormat.setMinimumFractionDigits(0);
        millionVolumeFormat.setMaximumFractionDigits(0);
        fourDecimalFormat = new DecimalFormat();
        fourDecimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        fourDecimalFormat.setGroupingSize(3);
        fourDecimalFormat.setMinimumFractionDigits(4);
        fourDecimalFormat.setMaximumFractionDigits(4);
        fiveDecimalFormat = new DecimalFormat();
        fiveDecimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        fiveDecimalFormat.setGroupingSize(3);
        fiveDecimalFormat.setMinimumFractionDigits(5);
        fiveDecimalFormat.setMaximumFractionDigits(5);
        volumeFormat = new DecimalFormat();
        volumeFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        volumeFormat.setGroupingSize(3);
        amountFormat = new DecimalFormat();
        amountFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        amountFormat.setGroupingSize(3);
        // This session id must appear on every message passed to update.
        symbol = sessionId;
    }


    /*
     * Methods
     */

    public static int getIntLevel(MarketDepth account, boolean isBid, int level) {
        // Maps a zero-based level 0 to 9 onto the one-based fields bidPrice1..bidPrice10 or
        // offerPrice1..offerPrice10; for example, level 4 on the bid side reads bidPrice5.
        switch (level) {
            case 0:
                return account != null ? isBid ? account.bidPrice1 : account.offerPrice1 : INT_EMPTY;
            case 1:
                return account != null ? isBid ? account.bidPrice2 : account.offerPrice2 : INT_EMPTY;
            case 2:
                return account != null ? isBid ? account.bidPrice3 : account.offerPrice3 : INT_EMPTY;
            case 3:
                return account != null ? isBid ? account.bidPrice4 : account.offerPrice4 : INT_EMPTY;
            case 4:
                return account != null ? isBid ? account.bidPrice5 : account.offerPrice5 : INT_EMPTY;
            case 5:
                return account != null ? isBid ? account.bidPrice6 : account.offerPrice6 : INT_EMPTY;
            case 6:
                return account != null ? isBid ? account.bidPrice7 : account.offerPrice7 : INT_EMPTY;
            case 7:
                return account != null ? isBid ? account.bidPrice8 : account.offerPrice8 : INT_EMPTY;
            case 8:
                return account != null ? isBid ? account.bidPrice9 : account.offerPrice9 : INT_EMPTY;
            case 9:
                return account != null ? isBid ? account.bidPrice10 : account.offerPrice10 : INT_EMPTY;
        }
        // Reached only for a level outside 0 to 9; with a null account, the cases above already
        // return INT_EMPTY.
        return INT_EMPTY;
    }

    public static long getLongLevel(MarketDepth account, boolean isBid, int level) {
        // Same level mapping as getIntLevel, over the bidVolume/offerVolume fields, with
        // LONG_EMPTY for a null account or a level outside 0 to 9.
        switch (level) {
            case 0:
                return account != null ? isBid ? account.bidVolume1 : account.offerVolume1 : LONG_EMPTY;
            case 1:
                return account != null ? isBid ? account.bidVolume2 : account.offerVolume2 : LONG_EMPTY;
            case 2:
                return account != null ? isBid ? account.bidVolume3 : account.offerVolume3 : LONG_EMPTY;
            case 3:
                return account != null ? isBid ? account.bidVolume4 : account.offerVolume4 : LONG_EMPTY;
            case 4:
                return account != null ? isBid ? account.bidVolume5 : account.offerVolume5 : LONG_EMPTY;
            case 5:
                return account != null ? isBid ? account.bidVolume6 : account.offerVolume6 : LONG_EMPTY;
            case 6:
                return account != null ? isBid ? account.bidVolume7 : account.offerVolume7 : LONG_EMPTY;
            case 7:
                return account != null ? isBid ? account.bidVolume8 : account.offerVolume8 : LONG_EMPTY;
            case 8:
                return account != null ? isBid ? account.bidVolume9 : account.offerVolume9 : LONG_EMPTY;
            case 9:
                return account != null ? isBid ? account.bidVolume10 : account.offerVolume10 : LONG_EMPTY;
        }
        return LONG_EMPTY;
    }

    public static boolean isValidInt(int value) {
        return value != INT_EMPTY;
    }

    public static boolean isEmptyDouble(double value) {
        // A double counts as empty when it equals either sentinel after widening, so an int field
        // or a long field holding its MIN_VALUE marker is caught; NaN is not caught here.
        return (value == INT_EMPTY || value == LONG_EMPTY);
    }

    public static void setDefaultColor(TextView textView) {
        // Passes the name of QuoteColor.defaultText to UiUtils.setTextColor for the view.
        com.google.gson.internal.UiUtils.setTextColor(textView, QuoteColor.defaultText.toString());
    }

    public static boolean equalsNullable(Object obj1, Object obj2) {
        // Null-tolerant equality used for blink decisions: two nulls are equal, one null is not,
        // and boxed values compare by value, so two distinct Integer objects holding 1000 are
        // equal.
        if (obj1 == obj2) {
            return true;
        } else if (obj1 == null || obj2 == null) {
            return false;
        } else {
            return obj1.equals(obj2);
        }
    }

    public void update(SessionMessage sessionMessage) {
        // Rejects a message for another session; symbol is set by the constructor or by reset.
        if (!symbol.equals(sessionMessage.sessionId)) {
            throw new IllegalArgumentException("Expected "
                    + symbol
                    + " but received "
                    + sessionMessage.sessionId);
        }

        // Copies the previous update into previousMessage before merging. previousMessage then
        // holds what the last round of show calls displayed, and blink comparisons see only this
        // message's changes.
        if (dirty) {
            applyPending();
        }

        // Scalar fields are copied from the incoming message unconditionally, including version,
        // flagQ and flagR, which later set the precisions.
        currentMessage.sessionId = sessionMessage.sessionId;
        currentMessage.status = sessionMessage.status;
        currentMessage.reason = sessionMessage.reason;
        currentMessage.version = sessionMessage.version;
        currentMessage.flagQ = sessionMessage.flagQ;
        currentMessage.flagR = sessionMessage.flagR;
        // Each section (header, body, extraHolder, portfolio, account, settings) is taken from the
        // incoming message when present and otherwise carried over from previousMessage, so
        // partial messages keep earlier sections; only references are assigned.
        ScaledPrices prices = sessionMessage.header != null
                ? sessionMessage.header
                : previousMessage.header;
        currentMessage.header = prices;
        currentMessage.body = sessionMessage.body != null ? sessionMessage.body
                : previousMessage.body;
        currentMessage.extraHolder = sessionMessage.extraHolder != null
                ? sessionMessage.extraHolder : previousMessage.extraHolder;
        currentMessage.portfolio = sessionMessage.portfolio != null ? sessionMessage.portfolio
                : previousMessage.portfolio;
        currentMessage.account = sessionMessage.account != null ? sessionMessage.account
                : previousMessage.account;
        currentMessage.settings = sessionMessage.settings != null ? sessionMessage.settings
                : previousMessage.settings;

        // Status 3 skips all of the clamping below.
        if (sessionMessage.status != 3) {
            // When the portfolio has traded volume, header.bid is raised to at least closePrice
            // and header.ask lowered to at most closePrice, and empty values are replaced too.
            // closePrice 1000 with bid 990 and ask 1020 becomes bid 1000 and ask 1000; the header
            // object is changed in place.
            if (currentMessage.portfolio != null && prices != null
                    && currentMessage.portfolio.totalVolume != 0) {
                if (!isValidInt(prices.bid)
                        || (currentMessage.header.bid < currentMessage.portfolio.closePrice)) {
                    currentMessage.header.bid = currentMessage.portfolio.closePrice;
                }
                if (!isValidInt(currentMessage.header.ask)
                        || (currentMessage.header.ask > currentMessage.portfolio.closePrice)) {
                    currentMessage.header.ask = currentMessage.portfolio.closePrice;
                }
            }

            // The band in body (lastQty as floor, ceiling as top) is completed only when
            // closePrice is valid and totalVolume is not 0.
            if (currentMessage.body != null
                    && currentMessage.portfolio != null
                    && isValidInt(currentMessage.portfolio.closePrice)
                    && currentMessage.portfolio.totalVolume != 0) {
                // An empty floor becomes the smaller of closePrice and header.ask; with no header
                // it stays empty and the band step below is skipped.
                if (!isValidInt(currentMessage.body.lastQty)) {
                    if (currentMessage.header != null) {
                        currentMessage.body.lastQty = Math.min(currentMessage.portfolio.closePrice, currentMessage.header.ask);
                    }
                }
                // An empty ceiling becomes the larger of closePrice and header.bid.
                if (!isValidInt(currentMessage.body.ceiling)) {
                    if (currentMessage.header != null) {
                        currentMessage.body.ceiling = Math.max(currentMessage.portfolio.closePrice, currentMessage.header.bid);
                    }
                }
                // Example: floor 1050, ceiling 1200 and closePrice 1000 lie outside the band, so
                // currentMessage.body becomes a copy with floor 1000 and ceiling 1200, while the
                // original body object keeps 1050.
                if (isValidInt(currentMessage.body.lastQty) && isValidInt(currentMessage.body.ceiling)) {
                    int closePrice = currentMessage.portfolio.closePrice;
                    SecurityDetail body = currentMessage.body;
                    int floor = body.lastQty;
                    // Widen the price band on a copy so that it contains the close price
                    if (closePrice < floor || closePrice > body.ceiling) {
                        // The copy takes each field listed below before the band fields are
                        // widened; any SecurityDetail field not copied here is left at its default
                        // in the copy.
                        SecurityDetail widened = new SecurityDetail();
                        widened.name = body.name;
                        widened.code = body.code;
                        widened.category = body.category;
                        widened.ceiling = body.ceiling;
                        widened.lastQty = floor;
                        widened.ratio = body.ratio;
                        widened.lotSize = body.lotSize;
                        widened.tickSize = body.tickSize;
                        widened.parValue = body.parValue;
                        widened.multiplier = body.multiplier;
                        widened.issueDate = body.issueDate;
                        widened.maturityDate = body.maturityDate;
                        widened.expiryDate = body.expiryDate;
                        widened.underlying = body.underlying;
                        widened.settlementPrice = body.settlementPrice;
                        widened.exercisePrice = body.exercisePrice;
                        widened.conversionRatio = body.conversionRatio;
                        widened.marginRate = body.marginRate;
                        widened.currency = body.currency;
                        widened.note = body.note;
                        widened.flags = body.flags;
                        widened.label = body.label;
                        widened.isCall = body.isCall;
                        widened.tag = body.tag;
                        widened.rank = body.rank;
                        widened.title = body.title;
                        widened.level = body.level;
                        widened.aumSize = body.aumSize;
                        widened.marketCap = body.marketCap;
                        widened.count = body.count;
                        widened.memo = body.memo;
                        widened.underlyingCompany = body.underlyingCompany;
                        widened.extra = body.extra;
                        widened.detail = body.detail;
                        widened.isTfexCall = body.isTfexCall;
                        widened.tfexStrike = body.tfexStrike;
                        widened.remark = body.remark;
                        // The floor drops only when closePrice is lower and the ceiling rises only
                        // when closePrice is higher, so only the side that was violated moves.
                        widened.lastQty = Math.min(closePrice, floor);
                        widened.ceiling = Math.max(currentMessage.portfolio.closePrice, widened.ceiling);
                        currentMessage.body = widened;
                    }
                }
            }
        }
        // Marks the merge as pending. The very first message is applied at once, so
        // previousMessage matches currentMessage and the first render raises no blinks.
        dirty = true;
        if (!initialized) {
            applyPending();
            initialized = true;
        }
    }

    public void reset(String sessionId) {
        // Points the formatter at another session and drops both snapshots; precisions and scales
        // go to 0, while the formatters keep their fraction digits until the next applyPending.
        symbol = sessionId;
        previousMessage = new SessionMessage();
        currentMessage = new SessionMessage();
        dirty = false;
        initialized = false;
        pricePrecision = 0;
        priceScale = 0;
        volumePrecision = 0;
        volumeScale = 0;
        amountPrecision = 0;
        amountScale = 0;
    }

    public void applyPrecision() {
        // Sets the three precisions and scales from currentMessage without touching
        // previousMessage or dirty; applyPending does the same from the snapshot it has just
        // copied.
        if (currentMessage == null) {
            return;
        }
        // version, flagQ and flagR carry the fraction-digit counts; version 3 gives priceScale
        // 1000, so a raw 123456 shows as 123.456.
        pricePrecision = currentMessage.version;
        priceFormat.setMinimumFractionDigits(pricePrecision);
        priceFormat.setMaximumFractionDigits(pricePrecision);
        priceScale = Math.pow(10, pricePrecision);

        volumePrecision = currentMessage.flagQ;
        volumeFormat.setMinimumFractionDigits(volumePrecision);
        volumeFormat.setMaximumFractionDigits(volumePrecision);
        volumeScale = Math.pow(10, volumePrecision);

        amountPrecision = currentMessage.flagR;
        amountFormat.setMinimumFractionDigits(amountPrecision);
        amountFormat.setMaximumFractionDigits(amountPrecision);
        amountScale = Math.pow(10, amountPrecision);
    }

    public void applyPending() {
        // Does nothing unless update has left a merge pending.
        if (!dirty) {
            return;
        }
        // Save internal message
        previousMessage.sessionId = currentMessage.sessionId;
        // Copies field by field into the existing previousMessage object; afterwards both
        // snapshots point at the same header, body and other section objects until the next update
        // replaces them.
        previousMessage.status = currentMessage.status;
        previousMessage.reason = currentMessage.reason;
        previousMessage.version = currentMessage.version;
        previousMessage.flagQ = currentMessage.flagQ;
        previousMessage.flagR = currentMessage.flagR;
        previousMessage.header = currentMessage.header;
        previousMessage.body = currentMessage.body;
        previousMessage.extraHolder = currentMessage.extraHolder;
        previousMessage.portfolio = currentMessage.portfolio;
        previousMessage.account = currentMessage.account;
        previousMessage.settings = currentMessage.settings;
        // Cleared before the precision step, so a second call before the next update returns at
        // once.
        dirty = false;
        //Apply precision
        pricePrecision = previousMessage.version;
        // Minimum and maximum fraction digits are set equal, so at precision 2 a value of 5
        // renders as 5.00; the snapshot just copied equals currentMessage here.
        priceFormat.setMinimumFractionDigits(previousMessage.version);
        priceFormat.setMaximumFractionDigits(pricePrecision);
        priceScale = Math.pow(10, pricePrecision);

        volumePrecision = previousMessage.flagQ;
        volumeFormat.setMinimumFractionDigits(previousMessage.flagQ);
        volumeFormat.setMaximumFractionDigits(volumePrecision);
        volumeScale = Math.pow(10, volumePrecision);

        amountPrecision = previousMessage.flagR;
        amountFormat.setMinimumFractionDigits(previousMessage.flagR);
        amountFormat.setMaximumFractionDigits(amountPrecision);
        amountScale = Math.pow(10, amountPrecision);

    }

    public void clearHighlight() {
        // Delegates to highlighter.startAnimation; no field of this class changes.
        highlighter.startAnimation();
    }

    public String getTitle() {
        // Appends the portfolio symbol in parentheses when present and non-empty, so session X
        // with symbol Y gives "X (Y)"; otherwise returns only the session id.
        if (currentMessage.portfolio != null
                && currentMessage.portfolio.symbol != null
                && currentMessage.portfolio.symbol.length() > 0) {
            return currentMessage.sessionId +
                    " (" + currentMessage.portfolio.symbol + ")";
        } else {
            return currentMessage.sessionId;
        }
    }

    public void showLastPrice(TextView toWrite) {
        // Shows header.bid scaled by priceScale and colored by setChangeColor; an empty value
        // blanks the text but leaves the color as it was.
        if (currentMessage.header != null && isValidInt(currentMessage.header.bid)) {
            toWrite.setText(priceFormat.format(currentMessage.header.bid / priceScale));
            setChangeColor(currentMessage.header.bid, toWrite);
        } else {
            toWrite.setText("");
        }

        // Blinks whenever header.bid differs from the snapshot, including when the header appears
        // or disappears (null against a value).
        Integer previousVolume = previousMessage.header != null
                ? previousMessage.header.bid : null;
        Integer currentVolume = currentMessage.header != null
                ? currentMessage.header.bid : null;
        if (!equalsNullable(previousVolume, currentVolume)) {
            highlighter.addBlinkView(toWrite);
        }
    }

    public void showPercent(byte orderSide, TextView toWrite) {
        // Returns silently for a null view.
        if (toWrite == null) {
            return;
        }
        if (currentMessage.portfolio != null) {
            // orderSide picks the portfolio field: 0 referencePrice, 2 settlementPrice, 3
            // exercisePrice; any other side, including 1, leaves value 0.
            int value = 0;
            switch (orderSide) {
                case 0: {
                    value = currentMessage.portfolio.referencePrice;
                    break;
                }
                case 2: {
                    value = currentMessage.portfolio.settlementPrice;
                    break;
                }
                case 3: {
                    value = currentMessage.portfolio.exercisePrice;
                    break;
                }
            }
            // An empty field is shown as zero, for example "0.00" at precision 2, in the default
            // color; this method never blinks.
            value = value != INT_EMPTY ? value : 0;
            toWrite.setText(priceFormat.format(value / priceScale));
            setDefaultColor(toWrite);
        } else {
            toWrite.setText("");
        }
    }

    public void showLowPrice(TextView toWrite) {
        // Shows portfolio.closePrice with trend coloring, which follows the sign of
        // portfolio.change rather than this value.
        if (currentMessage.portfolio != null
                && isValidInt(currentMessage.portfolio.closePrice)) {
            toWrite.setText(priceFormat.format(currentMessage.portfolio.closePrice / priceScale));
            setTrendColor(toWrite);
        } else {
            toWrite.setText("");
        }

        Integer previousVolume = previousMessage.portfolio != null
                ? previousMessage.portfolio.closePrice : null;
        Integer currentVolume = currentMessage.portfolio != null
                ? currentMessage.portfolio.closePrice : null;
        if (!equalsNullable(previousVolume, currentVolume)) {
            highlighter.addBlinkView(toWrite);
        }
    }

    public void showUnderlying(TextView toWrite) {
        // portfolio.shortQty is divided by priceScale but printed with two fixed digits, so raw
        // 1234 at precision 3 shows as 1.23.
        if (currentMessage.portfolio != null
                && isValidInt(currentMessage.portfolio.shortQty)) {
            toWrite.setText(price2Format.format(currentMessage.portfolio.shortQty / priceScale));
        } else {
            toWrite.setText("");
        }

        Integer previousVolume = previousMessage.portfolio != null
                ? previousMessage.portfolio.shortQty : null;
        Integer currentVolume = currentMessage.portfolio != null
                ? currentMessage.portfolio.shortQty : null;
        if (!equalsNullable(previousVolume, currentVolume)) {
            highlighter.addBlinkView(toWrite);
        }
    }

    public void showWeightedPrice(TextView toWrite) {
        // Formats portfolio.weightedPrice with the volume precision, then colors it by comparing
        // its scaled value with the reference price scaled by priceScale.
        if (currentMessage.portfolio != null
                && isValidInt(currentMessage.portfolio.weightedPrice)) {
            toWrite.setText(volumeFormat.format(currentMessage.portfolio.weightedPrice / volumeScale));
            int weightedPrice = currentMessage.portfolio.weightedPrice;
            // Without a header, the text is set but its color is left unchanged.
            if (currentMessage.header != null) {
                // The reference is header.maxLot for statuses other than 0 and 3, otherwise
                // header.last; setTrendColor, setChangeColor and the change displays make the same
                // choice.
                int last = (currentMessage.status != 0 && currentMessage.status != 3)
                        ? currentMessage.header.maxLot
                        : currentMessage.header.last;
                String color;
                if (isValidInt(last)) {
                    // Zero on either side gives the default color. Example: weightedPrice 10150
                    // with volumeScale 100 is 101.5, and a reference of 1000 with priceScale 10 is
                    // 100.0, so the text gets gainer.
                    if (last != 0 && weightedPrice != 0) {
                        double price = weightedPrice / volumeScale;
                        double reference = last / priceScale;
                        color = price == reference ? QuoteColor.unchange.toString()
                                : price > reference ? QuoteColor.gainer.toString()
                                : QuoteColor.loser.toString();
                    } else {
                        color = QuoteColor.defaultText.toString();
                    }
                } else {
                    color = QuoteColor.defaultText.toString();
                }
                com.google.gson.internal.UiUtils.setTextColor(toWrite, color);
            }
        } else {
            toWrite.setText("");
        }

        Integer previousPrice = previousMessage.portfolio != null
                ? previousMessage.portfolio.weightedPrice : null;
        Integer currentPrice = currentMessage.portfolio != null
                ? currentMessage.portfolio.weightedPrice : null;
        if (!equalsNullable(previousPrice, currentPrice)) {
            highlighter.addBlinkView(toWrite);
        }
    }

    public void showChange(TextView toWrite) {
        // Needs both header and portfolio; otherwise the text is blanked.
        if (currentMessage.header != null && currentMessage.portfolio != null) {
            int prevClose = currentMessage.portfolio.closePrice;
            int last = (currentMessage.status != 0 && currentMessage.status != 3)
                    ? currentMessage.header.maxLot
                    : currentMessage.header.last;
            // A zero reference with a non-zero closePrice shows "N/A" in the default color and
            // returns before the blink check.
            if (last == 0 && prevClose != 0) {
                toWrite.setText("N/A");
                com.google.gson.internal.UiUtils.setTextColor(toWrite, QuoteColor.defaultText.toString());
                return;
            } else {
                if (isValidInt(currentMessage.portfolio.change)) {
                    // Only positive changes get an explicit "+", while negative ones carry the
                    // formatter's minus sign: change 250 at precision 2 shows "+2.50", -250 shows
                    // "-2.50", and 0 shows "0.00".
                    String sign = currentMessage.portfolio.change > 0 ? "+" : "";
                    toWrite.setText(AppUtils.newBuilder(sign)
                            .append(priceFormat.format(currentMessage.portfolio.change / priceScale))
                            .toString());
                    setTrendColor(toWrite);
                } else {
                    toWrite.setText("");
                }
            }
        } else {
            toWrite.setText("");
        }

        // Blinks when portfolio.change differs from the snapshot, or when the portfolio appears or
        // disappears.
        Integer previousVolume = previousMessage.portfolio != null
                ? previousMessage.portfolio.change
                : null;
        Integer currentVolume = currentMessage.portfolio != null ? currentMessage.portfolio.change
                : null;
        if (!equalsNullable(previousVolume, currentVolume)) {
            highlighter.addBlinkView(toWrite);
        }
    }

    public void showVolumeValue(TextView textViewToWrite) {
        // Status 0 reads portfolio.totalNetValue and status 3 reads netValue. Any other status
        // reads the int lendQty widened to long, with INT_EMPTY mapped to LONG_EMPTY on the
        // current side only.
        if (currentMessage.portfolio != null) {
            Long prevValue = null, currValue;
            switch (currentMessage.status) {
                case 0:
                    if (previousMessage.portfolio != null) {
                        prevValue = previousMessage.portfolio.totalNetValue;
                    }
                    currValue = currentMessage.portfolio.totalNetValue;
                    break;
                case 3:
                    if (previousMessage.portfolio != null) {
                        prevValue = previousMessage.portfolio.netValue;
                    }
                    currValue = currentMessage.portfolio.netValue;
                    break;
                default:
                    if (previousMessage.portfolio != null) {
                        prevValue = (long) previousMessage.portfolio.lendQty;
                    }
                    currValue = isValidInt(currentMessage.portfolio.lendQty)
                            ? (long) currentMessage.portfolio.lendQty : LONG_EMPTY;
                    break;
            }

            // Only a present value is shown and can blink; an absent one shows the default_zero
            // string without a blink check, and both paths end in the default color.
            if (currValue != LONG_EMPTY) {
                textViewToWrite.setText(integerFormat.format(currValue));
                if (!equalsNullable(prevValue, currValue)) {
                    highlighter.addBlinkView(textViewToWrite);
                }
            } else {
                textViewToWrite.setText(textViewToWrite.getContext().getString(R.string.default_zero));
            }
            setDefaultColor(textViewToWrite);
        } else {
            textViewToWrite.setText("");
        }
    }

    public void showQuoteValue(TextView textViewToWrite) {
        // Statuses other than 0 and 3 get the quote_value_deriv_mme label, followed by " (remark)"
        // when the portfolio has a remark; statuses 0 and 3 get quote_value_equity.
        if (currentMessage.status != 0 && currentMessage.status != 3) {
            textViewToWrite.setText(
                    textViewToWrite.getContext().getString(R.string.quote_value_deriv_mme)
                            + (currentMessage.portfolio != null && currentMessage.portfolio.remark != null
                            ? (" (" + currentMessage.portfolio.remark + ")") : "")
            );
        } else {
            textViewToWrite.setText(textViewToWrite.getContext().getString(R.string.quote_value_equity));
        }
    }

    public void showTheoPrice(TextView theoPrice) {
        // The display depends on portfolio.shortQty being valid, even though the value shown comes
        // from closeQty or settleQty.
        if (currentMessage.portfolio != null && isValidInt(currentMessage.portfolio.shortQty)) {
            double theo;
            // Status 0 uses closeQty, 1 and 2 use settleQty, and any other status uses 0, which
            // shows as "0.00".
            switch (currentMessage.status) {
                case 0:
                    theo = currentMessage.portfolio.closeQty;
                    break;
                case 1:
                case 2:
                    theo = currentMessage.portfolio.settleQty;
                    break;
                default:
                    theo = 0;
                    break;
            }

            // Divides by a fixed 100 rather than priceScale, so closeQty 12345 shows as "123.45"
            // whatever pricePrecision is; a MIN_VALUE marker of either width blanks the text.
            if (isEmptyDouble(theo)) {
                theoPrice.setText("");
            } else {
                theoPrice.setText(price2Format.format(theo / 100));
            }
        } else {
            theoPrice.setText("");
        }
    }

    public void showSymbol(StreamingTextView symbolTextView) {
        String fullSymbol = getTitle();
        // Only a title of exactly ".MAI" is lowered; with a portfolio suffix the title is left as
        // it is.
        if (".MAI".equals(fullSymbol)) {
            fullSymbol = ".mai";
        }
        symbolTextView.setText(fullSymbol);
        setTrendColor(symbolTextView);
    }

    public void showDescription(TextView textViewToWrite) {
        if (textViewToWrite == null) {
            return;
        }
        // The description is shown as given, in the default color.
        if (currentMessage.portfolio != null) {
            textViewToWrite.setText(currentMessage.portfolio.description);
            com.google.gson.internal.UiUtils.setTextColor(textViewToWrite,
                    QuoteColor.defaultText.toString());
        } else {
            textViewToWrite.setText("");
        }
    }

    public void setTrendColor(TextView toWrite) {
        // Without a header, the view's color is left unchanged.
        if (currentMessage.header == null) {
            return;
        }
        int last = (currentMessage.status != 0
                && currentMessage.status != 3)
                ? currentMessage.header.maxLot
                : currentMessage.header.last;

        String color;
        // Default color before the first update, without a portfolio, or when totalVolume is 0 or
        // negative.
        if (!initialized || currentMessage.portfolio == null
                || currentMessage.portfolio.totalVolume <= 0) {
            color = QuoteColor.defaultText.toString();
        } else if (last == 0 || !isValidInt(last)) {
            color = QuoteColor.defaultText.toString();
        } else {
            // Otherwise the sign of portfolio.change decides: 0 gives unchange, positive gives
            // gainer, negative gives loser; an empty change (Integer.MIN_VALUE) is negative and
            // gets loser.
            if (currentMessage.portfolio.change == 0) {
                color = QuoteColor.unchange.toString();
            } else {
                color = currentMessage.portfolio.change > 0 ? QuoteColor.gainer.toString()
                        : QuoteColor.loser.toString();
            }
        }
        com.google.gson.internal.UiUtils.setTextColor(toWrite, color);
    }

    public void setChangeColor(int priceLevel, TextView toWrite) {
        // Without a header, the view's color is left unchanged.
        if (currentMessage.header == null) {
            return;
        }
        int last = (currentMessage.status != 0
                && currentMessage.status != 3)
                ? currentMessage.header.maxLot
                : currentMessage.header.last;
        String color;
        // Compares the raw value with the raw reference at the same scale: with reference 1000,
        // 1010 is gainer, 1000 is unchange and 990 is loser. A 0 on either side, or an empty
        // reference, gives the default color.
        if (!isValidInt(last)) {
            color = QuoteColor.defaultText.toString();
        } else if (last == 0 || priceLevel == 0) {
            color = QuoteColor.defaultText.toString();
        } else {
            if (priceLevel == last) {
                color = QuoteColor.unchange.toString();
            } else {
                color = priceLevel > last
                        ? QuoteColor.gainer.toString()
                        : QuoteColor.loser.toString();
            }
        }
        com.google.gson.internal.UiUtils.setTextColor(toWrite, color);
    }

    public void showPercentFormatted(TextView toWrite, String format) {
        // One-argument variant: format receives one string built by AppUtils.appendFormatted from
        // price2Format, percentChange divided by 100 (125 becomes 1.25), a builder starting with
        // the sign, and "%".
        if (currentMessage.header != null && currentMessage.portfolio != null) {
            int prevClose = currentMessage.portfolio.closePrice;
            int last = (currentMessage.status != 0 && currentMessage.status != 3)
                    ? currentMessage.header.maxLot
                    : currentMessage.header.last;
            // The N/A case here uses setTrendColor, unlike showChange, which forces the default
            // color; it still returns before the blink check.
            if (last == 0 && prevClose != 0) {
                toWrite.setText("N/A");
                setTrendColor(toWrite);
                return;
            } else {
                // Validity and sign both come from portfolio.change, not from percentChange.
                if (isValidInt(currentMessage.portfolio.change)) {
                    String sign = currentMessage.portfolio.change > 0 ? "+" : "";
                    toWrite.setText(String.format(format, AppUtils.appendFormatted(
                            price2Format, currentMessage.portfolio.percentChange / 100d,
                            AppUtils.newBuilder(sign), "%")));
                    setTrendColor(toWrite);
                } else {
                    toWrite.setText("");
                }
            }
        } else {
            toWrite.setText("");
        }
        Integer previousVolume = previousMessage.portfolio != null
                ? previousMessage.portfolio.change
                : null;
        Integer currentVolume = currentMessage.portfolio != null
                ? currentMessage.portfolio.change
                : null;

        if (!equalsNullable(previousVolume, currentVolume)) {
            highlighter.addBlinkView(toWrite);
        }
    }

    public void showChangeFormatted(TextView toWrite, String format) {
        // Two-argument variant: format gets the signed, scaled change first and the signed
        // percentage second, both sharing one sign.
        if (currentMessage.header != null && currentMessage.portfolio != null) {
            int prevClose = currentMessage.portfolio.closePrice;
            int last = (currentMessage.status != 0 && currentMessage.status != 3)
                    ? currentMessage.header.maxLot
                    : currentMessage.header.last;
            if (last == 0 && prevClose != 0) {
                // format is given two arguments here, just as in the value branch below.
                toWrite.setText(String.format(format, "N/A", "N/A"));
                com.google.gson.internal.UiUtils.setTextColor(toWrite, QuoteColor.defaultText.toString());
                return;
            } else {
                if (isValidInt(currentMessage.portfolio.change)) {
                    String sign = currentMessage.portfolio.change > 0
                            ? "+"
                            : "";
                    toWrite.setText(String.format(format, AppUtils.newBuilder(sign).append(
                            priceFormat.format(currentMessage.portfolio.change / priceScale)).toString(),
                            AppUtils.appendFormatted(
                                    price2Format, currentMessage.portfolio.percentChange / 100d,
                                    AppUtils.newBuilder(sign), "%")));
                    setTrendColor(toWrite);
                } else {
                    toWrite.setText("");
                }
            }
        } else {
            toWrite.setText("");
        }

        Integer previousVolume = previousMessage.portfolio != null
                ? previousMessage.portfolio.change : null;
        Integer currentVolume = currentMessage.portfolio != null
                ? currentMessage.portfolio.change : null;
        if (!equalsNullable(previousVolume, currentVolume)) {
            highlighter.addBlinkView(toWrite);
        }
    }

    public void showOpenPrice(TextView openPrice) {
        // Shows portfolio.askQty as a scaled price, colored by setChangeColor, and blinks when it
        // differs from the snapshot.
        if (currentMessage.portfolio != null
                && isValidInt(currentMessage.portfolio.askQty)) {
            openPrice.setText(priceFormat.format(currentMessage.portfolio.askQty / priceScale));
            setChangeColor(currentMessage.portfolio.askQty, openPrice);
        } else {
            openPrice.setText("");
        }

        Integer previousOpenPrice = previousMessage.portfolio != null
                ? previousMessage.portfolio.askQty : null;
        Integer currentOpenPrice = currentMessage.portfolio != null
                ? currentMessage.portfolio.askQty : null;
        if (!equalsNullable(previousOpenPrice, currentOpenPrice)) {
            highlighter.addBlinkView(openPrice);
        }
    }

    public void showOpenInterest(TextView openInterest) {
        // Same handling for portfolio.bidQty.
        if (currentMessage.portfolio != null
                && isValidInt(currentMessage.portfolio.bidQty)) {
            openInterest.setText(priceFormat.format(currentMessage.portfolio.bidQty / priceScale));
            setChangeColor(currentMessage.portfolio.bidQty, openInterest);
        } else {
            openInterest.setText("");
        }

        Integer previousOpenInteres = previousMessage.portfolio != null
                ? previousMessage.portfolio.bidQty : null;
        Integer currentOpenInterest = currentMessage.portfolio != null
                ? currentMessage.portfolio.bidQty : null;
        if (!equalsNullable(previousOpenInteres, currentOpenInterest)) {
            highlighter.addBlinkView(openInterest);
        }
    }

    public void showFloorPrice(TextView floorPrice) {
        // Shows body.ceiling, the top of the band that update may have widened; hidden at status 3
        // and never blinks.
        if (currentMessage.body != null
                && isValidInt(currentMessage.body.ceiling)
                && (currentMessage.status != 3)) {
            floorPrice.setText(priceFormat.format(currentMessage.body.ceiling / priceScale));
            setChangeColor(currentMessage.body.ceiling, floorPrice);
        } else {
            floorPrice.setText("");
        }
    }

    public void showBidVolume(TextView bidPriceFloor) {
        // Shows body.lastQty, the floor of the band; hidden at status 3.
        if (currentMessage.body != null && isValidInt(currentMessage.body.lastQty)
                && (currentMessage.status != 3)
                ) {
            // With no header, the method returns and leaves the view's text untouched.
            if (currentMessage.header == null) {
                return;
            }
            // A zero floor is replaced by a valid header.ask, written into the body object itself,
            // so later reads of body.lastQty see the ask.
            if (currentMessage.body.lastQty == 0 && isValidInt(currentMessage.header.ask)) {
                currentMessage.body.lastQty = currentMessage.header.ask;
            }
            bidPriceFloor.setText(priceFormat.format(currentMessage.body.lastQty / priceScale));
            setChangeColor(currentMessage.body.lastQty, bidPriceFloor);
        } else {
            bidPriceFloor.setText("");
        }
    }

    public void showValue(TextView toWrite, double value) {
        // NaN or either MIN_VALUE marker shows the default_zero_00 string.
        if (Double.isNaN(value) || isEmptyDouble(value)) {
            toWrite.setText(toWrite.getContext().getString(R.string.default_zero_00));
        } else {
            // Zero shows default_zero_00 when the view already has text; on an empty view, zero
            // falls through and is formatted as "0.00".
            if ((value == 0) && !toWrite.getText().equals("")) {
                toWrite.setText(toWrite.getContext().getString(R.string.default_zero_00));
            } else {
                // Blinks only when the rendered text changes, comparing with the view's own
                // previous text rather than previousMessage.
                String prev = toWrite.getText().toString();
                toWrite.setText(price2Format.format(value));
                if (!prev.equals(toWrite.getText().toString())) {
                    highlighter.addBlinkView(toWrite);
                }
            }
        }
    }

    public void showYield(TextView yield) {
        // Hidden without a body or at status 3.
        if (currentMessage.body == null || currentMessage.status == 3) {
            yield.setText("");
        } else {
            String prev = yield.getText().toString();
            // body.exercisePrice is shown unscaled with five fraction digits, so 0.0325 renders as
            // "0.03250" and NaN shows "N/A"; a blink follows any change in the rendered text.
            double ratio = currentMessage.body.exercisePrice;
            yield.setText(Double.isNaN(ratio) ? "N/A" : fiveDecimalFormat.format(ratio));
            if (!prev.equals(yield.getText().toString())) {
                highlighter.addBlinkView(yield);
            }
        }
    }

    public void showTradeVolume(int orderSide, TextView textViewToWrite) {
        // orderSide 1 reads settings.price, 0 reads totalQty and 2 reads count; any other side
        // leaves 0.
        if (currentMessage.settings != null) {
            int currentVolume = 0;
            switch (orderSide) {
                case 1: {
                    currentVolume = currentMessage.settings.price;
                    break;
                }
                case 0: {
                    currentVolume = currentMessage.settings.totalQty;
                    break;
                }
                case 2: {
                    currentVolume = currentMessage.settings.count;
                    break;
                }
            }
            // Values are price-scaled and colored by setChangeColor. A zero value is then set to
            // the default color, which also covers a null header, where setChangeColor leaves the
            // color alone.
            if (isValidInt(currentVolume)) {
                double vol = currentVolume / priceScale;
                textViewToWrite.setText(priceFormat.format(vol));
                setChangeColor(currentVolume, textViewToWrite);
                if (currentVolume == 0) {
                    setDefaultColor(textViewToWrite);
                }
            } else {
                textViewToWrite.setText("");
            }
        } else {
            textViewToWrite.setText("");
        }
    }

    public void showProjectedVolume(TextView statusTextView) {
        if (statusTextView == null) {
            return;
        }
        if (currentMessage.settings != null) {
            // settings.refNo is printed unscaled with no fraction digits. The blink check below
            // also runs when settings is absent, so settings appearing or disappearing blinks too.
            statusTextView.setText(integerFormat.format(currentMessage.settings.refNo));
        } else {
            statusTextView.setText("");
        }

        Long prevReff = previousMessage.settings != null ? previousMessage.settings.refNo : null;
        Long currReff = currentMessage.settings != null ? currentMessage.settings.refNo : null;
        if (!equalsNullable(prevReff, currReff)) {
            highlighter.addBlinkView(statusTextView);
        }
    }

    public void showBidPrice(TextView bidPriceTextView) {
        // Status 3 shows default_zero_00 in the default color and skips the blink check.
        if (currentMessage.status == 3) {
            bidPriceTextView.setText(bidPriceTextView.getContext().getString(R.string.default_zero_00));
            setDefaultColor(bidPriceTextView);
        } else {
            // Otherwise header.bidVol is shown as a scaled price with reference coloring and
            // blinks when it differs from the snapshot.
            if (currentMessage.header != null && isValidInt(currentMessage.header.bidVol)) {
                bidPriceTextView.setText(priceFormat.format(currentMessage.header.bidVol / priceScale));
                setChangeColor(currentMessage.header.bidVol, bidPriceTextView);
            } else {
                bidPriceTextView.setText("");
            }

            Integer prevVol = previousMessage.header != null
                    ? previousMessage.header.bidVol : null;
            Integer currVol = currentMessage.header != null
                    ? currentMessage.header.bidVol : null;
            if (!equalsNullable(prevVol, currVol)) {
                highlighter.addBlinkView(bidPriceTextView);
            }
        }
    }

    public void showAskPrice(TextView askPriceTextView) {
        // Same handling as showBidPrice, for header.askVol.
        if (currentMessage.status == 3) {
            askPriceTextView.setText(askPriceTextView.getContext().getString(R.string.default_zero_00));
            setDefaultColor(askPriceTextView);
        } else {
            if (currentMessage.header != null && isValidInt(currentMessage.header.askVol)) {
                askPriceTextView.setText(priceFormat.format(currentMessage.header.askVol / priceScale));
                setChangeColor(currentMessage.header.askVol, askPriceTextView);
            } else {
                askPriceTextView.setText("");
            }

            Integer prevVol = previousMessage.header != null ? previousMessage.header.askVol : null;
            Integer currVol = currentMessage.header != null ? currentMessage.header.askVol : null;
            if (!equalsNullable(prevVol, currVol)) {
                highlighter.addBlinkView(askPriceTextView);
            }
        }
    }


    //---------------------------[BidAskLastHighlight]---------------------------//
    public void showBidAskLevel(TextView toWritePrice, TextView toWriteQuantity,
                                boolean isBid, int level) {
        // Status 3 blanks both cells without any blink.
        if (currentMessage.status == 3) {
            toWritePrice.setText("");
            toWriteQuantity.setText("");
        } else {

            // Reads the same level from both snapshots; an absent account or an out-of-range level
            // gives the sentinel on that side.
            int prevPriceValue = getIntLevel(previousMessage.account,
                    isBid,
                    level);
            long prevVolumeValue = getLongLevel(previousMessage.account,
                    isBid,
                    level);
            int currPriceValue = getIntLevel(currentMessage.account,
                    isBid,
                    level);
            long currVolumeValue = getLongLevel(currentMessage.account,
                    isBid,
                    level);

            // The order-type byte comes from account.priceScale for the bid side and
            // account.volumeScale for the offer side; with no account the type is 0, the plain
            // price.
            byte priceType = currentMessage.account == null ? 0
                    : isBid ? currentMessage.account.priceScale
                    : currentMessage.account.volumeScale;

            // Cases fall through to the plain price when the special order type does not apply
            switch (priceType) {
                // Each case repeats the same test, so when case 2 fails its test the later tests
                // fail too and control reaches default. Type 2 at level 0 with volume 500 shows
                // the ato label, while type 2 at level 1 shows the numeric price.
                case 2: {
                    if ((level == 0) && (currVolumeValue > 0)) {
                        toWritePrice.setText(toWritePrice.getContext().getString(R.string.ato));
                        setDefaultColor(toWritePrice);
                        break;
                    }
                }
                case 3: {
                    if ((level == 0) && (currVolumeValue > 0)) {
                        toWritePrice.setText(toWritePrice.getContext().getString(R.string.atc));
                        setDefaultColor(toWritePrice);
                        break;
                    }
                }
                case 1: {
                    if ((level == 0) && (currVolumeValue > 0)) {
                        toWritePrice.setText(toWritePrice.getContext().getString(R.string.mp));
                        setDefaultColor(toWritePrice);
                        break;
                    }
                }
                default: {
                    if (isValidInt(currPriceValue)) {
                        double price = currPriceValue / priceScale;
                        toWritePrice.setText(priceFormat.format(price));
                        // A level with zero volume shows its price in the default color instead of
                        // reference coloring.
                        if (currVolumeValue == 0) {
                            setDefaultColor(toWritePrice);
                        } else {
                            setChangeColor(currPriceValue, toWritePrice);
                        }
                    } else {
                        toWritePrice.setText("");
                    }
                }
            }

            // Quantity is printed raw with no decimals, except at status -1, where it is divided
            // by amountScale: 150000 at amount precision 2 shows as 1500.00.
            if ((currVolumeValue != LONG_EMPTY) && (currentMessage.status != -1)) {
                toWriteQuantity.setText(integerFormat.format(currVolumeValue));
            } else if ((currVolumeValue != LONG_EMPTY) && (currentMessage.status == -1)) {
                toWriteQuantity.setText(amountFormat.format(currVolumeValue / amountScale));
            } else {
                toWriteQuantity.setText("");
            }

            // Price and quantity blink independently and compare raw values, so a level going from
            // absent to present blinks as well.
            if (currPriceValue != prevPriceValue) {
                highlighter.addBlinkView(toWritePrice);
            }
            if (currVolumeValue != prevVolumeValue) {
                highlighter.addBlinkView(toWriteQuantity);
                // A larger quantity, including one appearing where the previous side was
                // LONG_EMPTY, is tagged gainer. A drop at level 0 while portfolio.totalVolume
                // changed is tagged as a match, and any other drop is tagged loser.
                if (currVolumeValue > prevVolumeValue) {
                    highlighter.addGainerView(toWriteQuantity);
                } else if (!(equalsNullable(previousMessage.portfolio != null ? previousMessage.portfolio.totalVolume : null, currentMessage.portfolio != null ? currentMessage.portfolio.totalVolume : null))
                        && (level == 0)) {
                    highlighter.addMatchView(toWriteQuantity);
                } else {
                    highlighter.addLoserView(toWriteQuantity);
                }
            }
        }
    }

    public void showDealVolume(TextView textViewToWrite) {

        // portfolio.totalVolume is printed raw; LONG_EMPTY or no portfolio blanks it.
        if ((currentMessage.portfolio != null)
                && (currentMessage.portfolio.totalVolume != LONG_EMPTY)) {
            textViewToWrite.setText(
                    integerFormat.format(currentMessage.portfolio.totalVolume));
        } else {
            textViewToWrite.setText("");
        }

        Long previousTotalVol = previousMessage.portfolio != null
                ? previousMessage.portfolio.totalVolume : null;
        Long currentTotalVol = currentMessage.portfolio != null
                ? currentMessage.portfolio.totalVolume : null;
        if (!equalsNullable(previousTotalVol, currentTotalVol)) {
            highlighter.addBlinkView(textViewToWrite);
        }
    }

    public void showTradeDescription(StreamingTextView tradeDescription) {
        // Shows body.name with trend coloring; hidden without a body or at status 3, and never
        // blinks.
        if (currentMessage.body == null
                || currentMessage.status == 3) {
            tradeDescription.setText("");
        } else {
            tradeDescription.setText(currentMessage.body.name);
            setTrendColor(tradeDescription);
        }
    }

    public void showAdjustedPrice(TextView adjostedPrice) {
        // Renders header.bid with the same scaling, coloring and blink rule as showLastPrice.
        if (currentMessage.header != null && isValidInt(currentMessage.header.bid)) {
            adjostedPrice.setText(priceFormat.format(currentMessage.header.bid / priceScale));
            setChangeColor(currentMessage.header.bid, adjostedPrice);
        } else {
            adjostedPrice.setText("");
        }

        Integer prevPrice = previousMessage.header != null ? previousMessage.header.bid : null;
        Integer currentPrice = currentMessage.header != null ? currentMessage.header.bid : null;
        if (!equalsNullable(prevPrice, currentPrice)) {
            highlighter.addBlinkView(adjostedPrice);
        }
    }

    public void showVersion(TextView textViewToWrite) {
        // The blink depends only on portfolio.symbol, so a change limited to the session id does
        // not blink.
        textViewToWrite.setText(getTitle());
        setTrendColor(textViewToWrite);

        String prevTitle = previousMessage.portfolio != null ? previousMessage.portfolio.symbol : null;
        String currentTitle = currentMessage.portfolio != null ? currentMessage.portfolio.symbol : null;
        if (!equalsNullable(prevTitle, currentTitle)) {
            highlighter.addBlinkView(textViewToWrite);
        }
    }

    public void showRefPrice(TextView toWrite) {
        // Shows header.ask; showHighPrice below renders the same field under the same rules.
        if (currentMessage.header != null && isValidInt(currentMessage.header.ask)) {
            toWrite.setText(priceFormat.format(currentMessage.header.ask / priceScale));
            setChangeColor(currentMessage.header.ask, toWrite);
        } else {
            toWrite.setText("");
        }

        Integer previousVolume = previousMessage.header != null ? previousMessage.header.ask : null;
        Integer currentVolume = currentMessage.header != null ? currentMessage.header.ask : null;
        if (!equalsNullable(previousVolume, currentVolume)) {
            highlighter.addBlinkView(toWrite);
        }
    }

    public void showHighPrice(TextView toWrite) {
        if (currentMessage.header != null && isValidInt(currentMessage.header.ask)) {
            toWrite.setText(priceFormat.format(currentMessage.header.ask / priceScale));
            setChangeColor(currentMessage.header.ask, toWrite);
        } else {
            toWrite.setText("");
        }

        Integer previousVolume = previousMessage.header != null ? previousMessage.header.ask : null;
        Integer currentVolume = currentMessage.header != null ? currentMessage.header.ask : null;
        if (!equalsNullable(previousVolume, currentVolume)) {
            highlighter.addBlinkView(toWrite);
        }
    }

    /**
     * The index session high from the portfolio section, for status 3 rows.
     */
    public void showIndexHigh(TextView toWrite) {
        if (currentMessage.portfolio != null && isValidInt(currentMessage.portfolio.highPrice)) {
            toWrite.setText(priceFormat.format(currentMessage.portfolio.highPrice / priceScale));
            setChangeColor(currentMessage.portfolio.highPrice, toWrite);
        } else {
            toWrite.setText("");
        }

        // Compares highPrice in both snapshots; an absent portfolio counts as null.
        Integer previousHigh = previousMessage.portfolio != null ? previousMessage.portfolio.highPrice : null;
        Integer currentHigh = currentMessage.portfolio != null ? currentMessage.portfolio.highPrice : null;
        if (!equalsNullable(previousHigh, currentHigh)) {
            highlighter.addBlinkView(toWrite);
        }
    }

    /**
     * The index session low from the portfolio section, for status 3 rows.
     */
    public void showIndexLow(TextView toWrite) {
        if (currentMessage.portfolio != null && isValidInt(currentMessage.portfolio.lowPrice)) {
            toWrite.setText(priceFormat.format(currentMessage.portfolio.lowPrice / priceScale));
            setChangeColor(currentMessage.portfolio.lowPrice, toWrite);
        } else {
            toWrite.setText("");
        }

        Integer previousLow = previousMessage.portfolio != null ? previousMessage.portfolio.lowPrice : null;
        Integer currentLow = currentMessage.portfolio != null ? currentMessage.portfolio.lowPrice : null;
        if (!equalsNullable(previousLow, currentLow)) {
            highlighter.addBlinkView(toWrite);
        }
    }

    public void showPrevClose(TextView toWrite) {
        if (currentMessage.header != null) {
            // The reference rule differs from setTrendColor: only status 0 uses header.last, and
            // every other status, including 3, uses header.maxLot. The value is shown in the
            // default color and never blinks.
            int prevClose = currentMessage.status == 0
                    ? currentMessage.header.last
                    : currentMessage.header.maxLot;
            if (isValidInt(prevClose)) {
                toWrite.setText(priceFormat.format(prevClose / priceScale));
                com.google.gson.internal.UiUtils.setTextColor(toWrite, QuoteColor.defaultText.toString());
            } else {
                toWrite.setText("");
            }
        } else {
            toWrite.setText("");
        }


    }

}
