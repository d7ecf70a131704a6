/*
 * Computes the price-axis scale and layout offsets for an intraday chart from a list of
 * IntradayChart data sets, and can also build a fixed session timeline. insertEntry places a set
 * into entries, adding compact copies where needed, then calls computeAxisScale. computeAxisScale
 * scans every non-compact set for the value range and a common tick interval, then derives tick
 * bounds and label positions. Results stay in public fields for drawing code to read, next to
 * colours filled by loadColors. decimalPlaces, density, maxTicks and the edge offsets are read by
 * computeAxisScale without checks, so they need to be set before it runs.
 */
package chart;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.emoji2.text.QuoteHelpers;

import app.theme.ThemeManager;

import com.brabetix.r2d2.message.IntradayChartPoint;
import com.brabetix.r2d2.message.IntradayChart;

import java.util.ArrayList;

public final class ChartLayout {
    public double maxValue;
    public double minValue;
    public int volume;
    public float labelOffsetX;
    /**
     * Base step taken from the first entry's spread. It becomes -1 when a non-compact entry's
     * spread is smaller by more than 1e-6, which sends computeAxisScale to its size-based table.
     */
    public double tickInterval;
    /**
     * Tick spacing actually used: a whole multiple of tickInterval, held as a float.
     */
    public float tickStep;
    /**
     * Upper and lower axis bounds rounded to tickStep; computeAxisScale traces the cases.
     */
    public double tickMax;
    public double tickMin;
    public int pricePrecision;
    /**
     * Only the value 3 is tested: it picks the shorter label sample in computeAxisScale and the
     * text colour in loadColors.
     */
    public int decimalPlaces;
    public float priceLabelWidth;
    public float height;
    public float density;
    public float barBottom;
    public float barLeft;
    public float labelX;
    public float labelY;
    public int gainerColor;
    public int loserColor;
    public int unchangedColor;
    public int tintColor;
    public int altTintColor;
    public int textColor;
    public int defaultColor;
    public int[] primaryColors;
    public int[] secondaryColors;
    public LinearGradient gradient;
    public float top;
    public float bottom;
    public float left;
    public float labelWidth;
    public float textHeight;
    /**
     * Largest tick count allowed. The step in computeAxisScale grows until the range divided by
     * the step, truncated to int, is no more than this.
     */
    public int maxTicks;
    /**
     * Cleared by buildTradingSchedule; no other method here reads or sets it.
     */
    public boolean dirty;
    /**
     * Data sets in drawing order; compact entries are skipped when the range and interval are
     * scanned.
     */
    public ArrayList<IntradayChart> entries;

    /**
     * Recomputes range, interval, tick bounds and label positions from entries. It returns early
     * and leaves earlier results in place on a null or empty list. It also returns early, after
     * text sizes are set, when the first entry has no points.
     */
    public final void computeAxisScale() {

        if (this.entries == null || this.entries.size() == 0) {
            return;
        }

        // The first entry seeds the interval. The volume is read only from this entry. The range
        // is seeded by the first entry that is not compact, when there is one.
        IntradayChart entry = (IntradayChart) this.entries.get(0);
        IntradayChart rangeSeed = entry;
        // The loop runs only while the seed is still compact, so it stops at the first non-compact
        // entry. When all entries are compact the seed stays the first entry, and its high and low
        // still seed the range.
        for (int position = 0; rangeSeed.isCompact && position < this.entries.size(); position++) {
            if (!((IntradayChart) this.entries.get(position)).isCompact) {
                rangeSeed = (IntradayChart) this.entries.get(position);
            }
        }

        this.pricePrecision = getDigits(entry);
        this.maxValue = QuoteHelpers.toDecimal(rangeSeed.high, getDigits(rangeSeed));
        this.minValue = QuoteHelpers.toDecimal(rangeSeed.low, getDigits(rangeSeed));
        this.volume = entry.pointCount;
        // The first entry's spread is scaled by its own priceDigit, not by getDigits, and becomes
        // the candidate common interval.
        this.tickInterval = QuoteHelpers.toDecimal(entry.spread, entry.priceDigit);

        for (int position = 0; position < this.entries.size(); position++) {
            IntradayChart item = (IntradayChart) this.entries.get(position);
            if (item.isCompact) {
                continue;
            }

            // High and low go through getDigits, so entries whose chartType is not 0 or 3 are
            // scaled with 2 digits.
            this.minValue = Math.min(this.minValue, QuoteHelpers.toDecimal(item.low, getDigits(item)));
            this.maxValue = Math.max(this.maxValue, QuoteHelpers.toDecimal(item.high, getDigits(item)));
            // Only an entry whose spread is smaller than the current interval, by more than 1e-6,
            // drops the interval to -1. Once it is -1, later spreads above -1 cannot trigger this
            // again.
            if (this.tickInterval - QuoteHelpers.toDecimal(item.spread, item.priceDigit) > 1.0E-6) {
                this.tickInterval = -1.0;
            }
        }

        // Text height is the bounds of the sample "10" at a size of 12 times density, plus 20
        // percent: a 20-pixel bounds gives 24.
        Paint localPaint = new Paint();
        localPaint.setTextSize(12.0F * this.density);
        Rect sampleBounds = new Rect();
        localPaint.getTextBounds("10", 0, 2, sampleBounds);
        this.textHeight = ((float) sampleBounds.height() * 1.2F);
        QuoteHelpers.formatDecimals(this.pricePrecision, this.maxValue);
        // A decimalPlaces of 3 selects the six-character sample and any other value the
        // eight-character one. Both widths include the padding that measureTextWidth adds.
        if (this.decimalPlaces == 3) {
            this.priceLabelWidth = this.measureTextWidth("000.00");
        } else {
            this.priceLabelWidth = this.measureTextWidth("00000.00");
        }

        this.decimalPlaces = this.decimalPlaces;

        // volume is the first entry's point count. When it is zero or less, tick bounds and label
        // positions keep their previous values.
        if (this.volume <= 0) {
            return;
        }

        // Without a common interval, pick one from the size of the highest value.
        if ((this.tickInterval < 1.0E-8D)) {
            // Example: a highest value of 150 falls in the under-200 band and gets a 0.5 interval;
            // any value of 400 or more gets 2.0.
            double upper = this.maxValue;
            if ((upper < 2.0)) {
                this.tickInterval = 0.01;
            } else if ((upper < 5.0)) {
                this.tickInterval = 0.02;
            } else if ((upper < 10.0)) {
                this.tickInterval = 0.05;
            } else if ((upper < 25.0)) {
                this.tickInterval = 0.1;
            } else if ((upper < 100.0)) {
                this.tickInterval = 0.25;
            } else if ((upper < 200.0)) {
                this.tickInterval = 0.5;
            } else if ((upper < 400.0)) {
                this.tickInterval = 1.0;
            } else {
                this.tickInterval = 2.0;
            }
        }

        // A flat range is widened by whole intervals so the axis has height.
        if ((this.maxValue - this.minValue) < 1.0E-6D) {
            double interval = this.tickInterval;
            // Example with interval 0.5: a flat value of 10 becomes 9.5 to 11.5. A flat 0.2 cannot
            // go below zero, so min stays 0.2 and max becomes 2.2.
            double lowered = this.minValue - interval;
            if ((lowered >= 0.0D)) {
                this.maxValue += interval * 3.0D;
                this.minValue = lowered;
            } else {
                this.maxValue += interval * 4.0D;
            }
        }

        // Narrowed to float, so tickMax and tickMin can differ slightly from exact multiples of
        // tickInterval.
        this.tickStep = (float) this.tickInterval;

        // Grow the step until the range fits into the allowed number of ticks.
        while (true) {
            double step = this.tickStep;
            // Example with interval 5 and maxTicks 4 over 100 to 130: 30/5 is 6, too many, so the
            // step becomes 10, and 30/10 is 3, which fits. The loop ends only when the count fits,
            // so maxTicks must be at least zero and the interval above zero.
            if (((int) ((this.maxValue - this.minValue) / step)) <= this.maxTicks) {
                double upper = this.maxValue;
                // A max already on a step gets a full step of headroom: 130 with step 10 gives
                // 140.
                if ((upper % step == 0.0d)) {
                    this.tickMax = upper + step;
                } else {
                    // Otherwise the max rounds up to the next multiple: 133 with step 10 gives
                    // ceil(13.3) times 10, which is 140.
                    this.tickMax = (float) (Math.ceil(upper / step) * (double) this.tickStep);
                }

                double lower = this.minValue;
                step = this.tickStep;

                // A min on a step moves one step lower, but not below zero: 100 gives 90, while 10
                // with step 10 gives 0.
                if ((lower % step == 0.0d)) {
                    this.tickMin = ((this.minValue - (double) this.tickStep) > 0.0d ? this.minValue - (double) this.tickStep : 0.0d);
                } else {
                    // Otherwise the min rounds down: 104 with step 10 gives 100. A negative min
                    // rounds further from zero.
                    this.tickMin = (float) (Math.floor(lower / step) * (double) this.tickStep);
                }

                // These layout fields are set only on this path, after the tick bounds fit.
                this.labelX = this.labelOffsetX + this.priceLabelWidth;
                this.barBottom = this.bottom - this.top;
                this.barLeft = this.left;
                this.labelY = this.height - (this.labelWidth + this.textHeight);
                return;
            }
            // Steps grow by whole tickInterval amounts: the interval, then twice it, three times,
            // and so on.
            this.tickStep = (float) (step + this.tickInterval);
        }
    }

    /**
     * Returns a new compact data set whose points form a three-minute timeline from 09:30 to 12:30
     * and from 14:00 to 17:30, 132 points in all. It does not add the set to entries.
     */
    public final IntradayChart buildTradingSchedule() {
        IntradayChart position = new IntradayChart();

        // The flag is set on 09:30, on each whole hour, on 12:30 and on 17:30. Whole hours from 10
        // on also carry the hour as their first string.
        ArrayList<IntradayChartPoint> items = new ArrayList<IntradayChartPoint>();
        items.add(new IntradayChartPoint("", "09:30", 1, true));
        items.add(new IntradayChartPoint("", "09:33", 3, false));
        items.add(new IntradayChartPoint("", "09:36", 3, false));
        items.add(new IntradayChartPoint("", "09:39", 3, false));
        items.add(new IntradayChartPoint("", "09:42", 3, false));
        items.add(new IntradayChartPoint("", "09:45", 3, false));
        items.add(new IntradayChartPoint("", "09:48", 3, false));
        items.add(new IntradayChartPoint("", "09:51", 3, false));
        items.add(new IntradayChartPoint("", "09:54", 3, false));
        items.add(new IntradayChartPoint("", "09:57", 3, false));
        items.add(new IntradayChartPoint("10", "10:00", 3, true));
        items.add(new IntradayChartPoint("", "10:03", 3, false));
        items.add(new IntradayChartPoint("", "10:06", 3, false));
        items.add(new IntradayChartPoint("", "10:09", 3, false));
        items.add(new IntradayChartPoint("", "10:12", 3, false));
        items.add(new IntradayChartPoint("", "10:15", 3, false));
        items.add(new IntradayChartPoint("", "10:18", 3, false));
        items.add(new IntradayChartPoint("", "10:21", 3, false));
        items.add(new IntradayChartPoint("", "10:24", 3, false));
        items.add(new IntradayChartPoint("", "10:27", 3, false));
        items.add(new IntradayChartPoint("", "10:30", 3, false));
        items.add(new IntradayChartPoint("", "10:33", 3, false));
        items.add(new IntradayChartPoint("", "10:36", 3, false));
        items.add(new IntradayChartPoint("", "10:39", 3, false));
        items.add(new IntradayChartPoint("", "10:42", 3, false));
        items.add(new IntradayChartPoint("", "10:45", 3, false));
        items.add(new IntradayChartPoint("", "10:48", 3, false));
        items.add(new IntradayChartPoint("", "10:51", 3, false));
        items.add(new IntradayChartPoint("", "10:54", 3, false));
        items.add(new IntradayChartPoint("", "10:57", 3, false));
        items.add(new IntradayChartPoint("11", "11:00", 3, true));

        items.add(new IntradayChartPoint("", "11:03", 3, false));
        items.add(new IntradayChartPoint("", "11:06", 3, false));
        items.add(new IntradayChartPoint("", "11:09", 3, false));
        items.add(new IntradayChartPoint("", "11:12", 3, false));
        items.add(new IntradayChartPoint("", "11:15", 3, false));
        items.add(new IntradayChartPoint("", "11:18", 3, false));
        items.add(new IntradayChartPoint("", "11:21", 3, false));
        items.add(new IntradayChartPoint("", "11:24", 3, false));
        items.add(new IntradayChartPoint("", "11:27", 3, false));
        items.add(new IntradayChartPoint("", "11:30", 3, false));
        items.add(new IntradayChartPoint("", "11:33", 3, false));
        items.add(new IntradayChartPoint("", "11:36", 3, false));
        items.add(new IntradayChartPoint("", "11:39", 3, false));
        items.add(new IntradayChartPoint("", "11:42", 3, false));
        items.add(new IntradayChartPoint("", "11:45", 3, false));
        items.add(new IntradayChartPoint("", "11:48", 3, false));
        items.add(new IntradayChartPoint("", "11:51", 3, false));
        items.add(new IntradayChartPoint("", "11:54", 3, false));
        items.add(new IntradayChartPoint("", "11:57", 3, false));
        items.add(new IntradayChartPoint("12", "12:00", 3, true));

        items.add(new IntradayChartPoint("", "12:03", 3, false));
        items.add(new IntradayChartPoint("", "12:06", 3, false));
        items.add(new IntradayChartPoint("", "12:09", 3, false));
        items.add(new IntradayChartPoint("", "12:12", 3, false));
        items.add(new IntradayChartPoint("", "12:15", 3, false));
        items.add(new IntradayChartPoint("", "12:18", 3, false));
        items.add(new IntradayChartPoint("", "12:21", 3, false));
        items.add(new IntradayChartPoint("", "12:24", 3, false));
        items.add(new IntradayChartPoint("", "12:27", 3, false));

        // No points fall between 12:30 and 14:00, so the timeline skips that span.
        items.add(new IntradayChartPoint("", "12:30", 3, true));
        items.add(new IntradayChartPoint("14", "14:00", 3, true));
        items.add(new IntradayChartPoint("", "14:03", 3, false));
        items.add(new IntradayChartPoint("", "14:06", 3, false));
        items.add(new IntradayChartPoint("", "14:09", 3, false));
        items.add(new IntradayChartPoint("", "14:12", 3, false));
        items.add(new IntradayChartPoint("", "14:15", 3, false));
        items.add(new IntradayChartPoint("", "14:18", 3, false));
        items.add(new IntradayChartPoint("", "14:21", 3, false));
        items.add(new IntradayChartPoint("", "14:24", 3, false));
        items.add(new IntradayChartPoint("", "14:27", 3, false));
        items.add(new IntradayChartPoint("", "14:30", 3, false));
        items.add(new IntradayChartPoint("", "14:33", 3, false));
        items.add(new IntradayChartPoint("", "14:36", 3, false));
        items.add(new IntradayChartPoint("", "14:39", 3, false));
        items.add(new IntradayChartPoint("", "14:42", 3, false));
        items.add(new IntradayChartPoint("", "14:45", 3, false));
        items.add(new IntradayChartPoint("", "14:48", 3, false));
        items.add(new IntradayChartPoint("", "14:51", 3, false));
        items.add(new IntradayChartPoint("", "14:54", 3, false));
        items.add(new IntradayChartPoint("", "14:57", 3, false));
        items.add(new IntradayChartPoint("15", "15:00", 3, true));

        items.add(new IntradayChartPoint("", "15:03", 3, false));
        items.add(new IntradayChartPoint("", "15:06", 3, false));
        items.add(new IntradayChartPoint("", "15:09", 3, false));
        items.add(new IntradayChartPoint("", "15:12", 3, false));
        items.add(new IntradayChartPoint("", "15:15", 3, false));
        items.add(new IntradayChartPoint("", "15:18", 3, false));
        items.add(new IntradayChartPoint("", "15:21", 3, false));
        items.add(new IntradayChartPoint("", "15:24", 3, false));
        items.add(new IntradayChartPoint("", "15:27", 3, false));
        items.add(new IntradayChartPoint("", "15:30", 3, false));
        items.add(new IntradayChartPoint("", "15:33", 3, false));
        items.add(new IntradayChartPoint("", "15:36", 3, false));
        items.add(new IntradayChartPoint("", "15:39", 3, false));
        items.add(new IntradayChartPoint("", "15:42", 3, false));
        items.add(new IntradayChartPoint("", "15:45", 3, false));
        items.add(new IntradayChartPoint("", "15:48", 3, false));
        items.add(new IntradayChartPoint("", "15:51", 3, false));
        items.add(new IntradayChartPoint("", "15:54", 3, false));
        items.add(new IntradayChartPoint("", "15:57", 3, false));
        items.add(new IntradayChartPoint("16", "16:00", 3, true));

        items.add(new IntradayChartPoint("", "16:03", 3, false));
        items.add(new IntradayChartPoint("", "16:06", 3, false));
        items.add(new IntradayChartPoint("", "16:09", 3, false));
        items.add(new IntradayChartPoint("", "16:12", 3, false));
        items.add(new IntradayChartPoint("", "16:15", 3, false));
        items.add(new IntradayChartPoint("", "16:18", 3, false));
        items.add(new IntradayChartPoint("", "16:21", 3, false));
        items.add(new IntradayChartPoint("", "16:24", 3, false));
        items.add(new IntradayChartPoint("", "16:27", 3, false));
        items.add(new IntradayChartPoint("", "16:30", 3, false));
        items.add(new IntradayChartPoint("", "16:33", 3, false));
        items.add(new IntradayChartPoint("", "16:36", 3, false));
        items.add(new IntradayChartPoint("", "16:39", 3, false));
        items.add(new IntradayChartPoint("", "16:42", 3, false));
        items.add(new IntradayChartPoint("", "16:45", 3, false));
        items.add(new IntradayChartPoint("", "16:48", 3, false));
        items.add(new IntradayChartPoint("", "16:51", 3, false));
        items.add(new IntradayChartPoint("", "16:54", 3, false));
        items.add(new IntradayChartPoint("", "16:57", 3, false));
        items.add(new IntradayChartPoint("17", "17:00", 3, true));

        items.add(new IntradayChartPoint("", "17:03", 3, false));
        items.add(new IntradayChartPoint("", "17:06", 3, false));
        items.add(new IntradayChartPoint("", "17:09", 3, false));
        items.add(new IntradayChartPoint("", "17:12", 3, false));
        items.add(new IntradayChartPoint("", "17:15", 3, false));
        items.add(new IntradayChartPoint("", "17:18", 3, false));
        items.add(new IntradayChartPoint("", "17:21", 3, false));
        items.add(new IntradayChartPoint("", "17:24", 3, false));
        items.add(new IntradayChartPoint("", "17:27", 3, false));
        items.add(new IntradayChartPoint("", "17:30", 3, true));

        position.valueList.addAll(items);

        // pointCount follows the list size, 132, so insertEntry does not reject the result.
        position.pointCount = items.size();
        position.spread = 1;
        position.priceDigit = 2;
        // Marked compact, so computeAxisScale leaves this set out of its range scan.
        position.isCompact = true;
        this.dirty = false;
        return position;
    }

    /**
     * Returns the position of the entry with the greatest stored high, compared without getDigits
     * scaling. Ties keep the earlier position, and a list of zero or one entry gives 0.
     */
    public final int findLargestIndex() {
        int index = 0;
        if (this.entries.size() < 2) {
            return 0;
        }

        for (int position = 0; position < this.entries.size(); position++) {
            IntradayChart item = (IntradayChart) this.entries.get(position);
            if (item.high > ((IntradayChart) this.entries.get(index)).high) {
                index = position;
            }
        }
        return index;
    }

    /**
     * Returns the width of the text at a size of 12 times density, plus a padding of 3 times
     * density. With density 2 the size is 24 and the padding is 6 pixels. A new Paint is created
     * on each call.
     */
    public final float measureTextWidth(String text) {

        float width;

        Paint bounds = new Paint();
        bounds.setTextSize(12.0F * this.density);
        Rect rect = new Rect();
        bounds.getTextBounds(text, 0, text.length(), rect);
        width = (float) rect.width() + 3.0F * this.density;

        return width;
    }

    /**
     * Fills colour fields from the theme. decimalPlaces must already be set, since a value of 3
     * selects the default text colour for textColor and any other value selects the unchanged
     * colour.
     */
    public final void loadColors() {

        ThemeManager.getInstance().parseColorValue(ThemeManager.QuoteColor.defaultText.toString());
        ThemeManager.getInstance().parseColorValue(ThemeManager.QuoteColor.defaultText.toString());
        this.unchangedColor = ThemeManager.getInstance().parseColorValue(ThemeManager.QuoteColor.unchange.toString());
        ThemeManager.getInstance().parseColorValue(ThemeManager.QuoteColor.defaultText.toString());
        this.tintColor = ThemeManager.getInstance().parseColorValue(ThemeManager.UiColor.imageTintColor.toString());
        this.altTintColor = ThemeManager.getInstance().parseColorValue(ThemeManager.UiColor.imageTintColor.toString());
        if (this.decimalPlaces == 3) {
            this.textColor = ThemeManager.getInstance().parseColorValue(ThemeManager.QuoteColor.defaultText.toString());
        } else {
            this.textColor = ThemeManager.getInstance().parseColorValue(ThemeManager.QuoteColor.unchange.toString());
        }

        this.defaultColor = ThemeManager.getInstance().parseColorValue(ThemeManager.QuoteColor.defaultText.toString());
        // Both colour pairs hold the series colour first and the underlying colour second.
        this.primaryColors = new int[2];
        this.primaryColors[0] = ThemeManager.getInstance().parseColorValue(ThemeManager.QuoteColor.series.toString());
        this.primaryColors[1] = ThemeManager.getInstance().parseColorValue(ThemeManager.QuoteColor.underlying.toString());
        this.secondaryColors = new int[2];
        this.secondaryColors[0] = ThemeManager.getInstance().parseColorValue(ThemeManager.QuoteColor.series.toString());
        this.secondaryColors[1] = ThemeManager.getInstance().parseColorValue(ThemeManager.QuoteColor.underlying.toString());
        // Gain and loss colours come from getQuoteColor rather than from parsing the colour name.
        this.gainerColor = ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.gainer);
        this.loserColor = ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.loser);
    }

    /**
     * Returns the digit count used for price scaling: the entry's own priceDigit for chartType 0
     * or 3, otherwise 2, and 2 for null. Example: chartType 1 with priceDigit 4 gives 2.
     */
    public static int getDigits(final IntradayChart entry) {
        if ((entry == null) || (entry.chartType != 0 && entry.chartType != 3)) {
            return 2;
        }
        return entry.priceDigit;
    }

    /** Drops every data set, so the chart draws nothing until data is inserted again. */
    public final void clear() {
        // Derived fields are not reset, and a later computeAxisScale on the empty list returns at
        // once and keeps them.
        if (this.entries != null) {
            this.entries.clear();
        }
    }

    /**
     * Puts entry at position index, adding compact copies of it where needed, then recomputes the
     * scale. A null entry, or one with no points, is ignored and leaves everything unchanged.
     */
    public final void insertEntry(final IntradayChart entry, final int index) {
        if ((entry == null) || (entry.pointCount == 0)) {
            return;
        }

        if ((this.entries == null)) {
            this.entries = new ArrayList();
        }
        // The size is read before the loop, so copies appended during it do not change which
        // positions count as existing.
        final int entryCount = this.entries.size();
        // Example on an empty list with index 2: positions 0, 1 and 2 are all past the end, so
        // three compact copies are appended. The copy at 2 is then replaced by entry, giving copy,
        // copy, entry.
        for (int i = 0; i <= index; i++) {
            if (i < entryCount) {
                IntradayChart existing = (IntradayChart) this.entries.get(i);
                // An existing compact entry whose point count differs from the new one causes
                // another compact copy to be appended at the end; the existing entry stays in
                // place.
                if (((existing.isCompact == true) && (existing.pointCount != entry.pointCount))) {
                    try {
                        IntradayChart copy = (IntradayChart) entry.clone();
                        copy.isCompact = true;
                        this.entries.add(copy);
                    } catch (Exception ex) {
                        // If cloning fails, the trace is printed and no copy is added for that
                        // position.
                        ex.printStackTrace();
                    }
                }
            } else {
                try {
                    IntradayChart copy = (IntradayChart) entry.clone();
                    copy.isCompact = true;
                    this.entries.add(copy);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Removing and then adding at index replaces whatever sits there, a copy or an older
        // entry, and leaves later positions where they were.
        this.entries.remove(index);
        this.entries.add(index, entry);
        // Every insert rescans all entries, so the scale reflects the new set at once.
        this.computeAxisScale();
    }
}
