/*
 * Draws a stacked volume bar chart with one column per order book level onto a canvas, or an
 * inflated no-data layout when there is nothing to show. setData stores the message's level list,
 * derives a price scale and the largest quantity, and calls updateLayout, which picks a rounded
 * tick size through niceStep and computes offsets, slot widths and bar widths. onDraw runs the
 * axis labels first. updateUnit, called from there, re-measures the top axis label and resizes
 * leftOffset and the bar slots through updateBarWidth. That pass also records axisY for the
 * vertical axis drawn after it. Every vertical position comes from priceToY, which scales a value
 * against volumeMax.
 */
package com.brabetix.streaming.view.graph;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.theme.ThemeManager;

import com.brabetix.r2d2.message.OrderBookMessage3;
import com.brabetix.r2d2.message.PriceLevel;
import com.brabetix.streaming.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;


public class VolumeByPriceChart extends View {

    /**
     * Levels shown on the chart, kept as the same list reference as the last message's levels;
     * null makes onDraw show the no-data layout instead of running the draw helpers.
     */
    public ArrayList<? extends PriceLevel> data;
    public OrderBookMessage3 snapshot;

    /**
     * Divisor 10^modeDetail applied to each level's price for the x-axis labels, e.g. modeDetail 2
     * gives 100, so price 12345 becomes 123.45.
     */
    public double priceScale;

    public float contentWidth;
    /**
     * Horizontal space per level, contentWidth divided by the level count; slotStep is kept equal
     * to it and spaces the bars.
     */
    public float slotWidth;
    /**
     * Canvas y of the value zero; priceToY maps 0 here and larger values upward towards topOffset.
     */
    public float bottomY;
    public float topOffset;
    public float leftOffset;
    public float margin;
    public float barWidth;
    public float slotStep;
    public float viewWidth;
    public float viewHeight;
    /**
     * Fixed extra x shift added to every bar, label and axis line.
     */
    public final float padding = 30f;
    public final DecimalFormat volumeFormat;

    public long tickSize; // Y-axis tick
    /**
     * Value mapped near the top of the plot, set to five ticks by updateLayout.
     */
    public float volumeMax;
    /**
     * Y of the highest axis tick, written by drawAxisLabels and read by drawVerticalAxis as the
     * line's top end.
     */
    public float axisY = 0.00f;
    /**
     * Shared by the zero line and the vertical axis; updateLayout sets its stroke width.
     */
    public final Paint linePaint = new Paint();
    private View noDataView;
    public final DecimalFormat labelFormat = new DecimalFormat("#,##0");

    public String formattedValue = "";
    public String unitSuffix = "";

    public static final Typeface FONT = Typeface.create("Helvetica", Typeface.NORMAL);

    public VolumeByPriceChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        DecimalFormat fmt = new DecimalFormat();
        fmt.setGroupingSize(3);
        fmt.setMinimumFractionDigits(0);
        fmt.setMaximumFractionDigits(0);

        volumeFormat = new DecimalFormat();
        volumeFormat.setGroupingSize(3);
        volumeFormat.setMinimumFractionDigits(2);
        volumeFormat.setMaximumFractionDigits(2);

        TypedArray a = context.getResources().obtainAttributes(attrs, R.styleable.AreaGraph);
        int attrCount = a.getIndexCount();
        for (int i = 0; i < attrCount; i++) {
            int attr = a.getIndex(i);

            if (attr == 1) {
                a.getBoolean(attr, false);
            }
        }

        a.recycle();
        // Starts at the screen width less 50 px; updateLayout only falls back to the measured
        // width when this is zero.
        this.viewWidth = this.getResources().getDisplayMetrics().widthPixels - 50;
        // Requires android:layout_height in the XML to be a literal dp value such as "200dp",
        // which becomes 200 once the unit is stripped; a missing attribute or a non-numeric value
        // makes this line or the parse below throw.
        final String height = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height").replace("dip", "").replace("dp", "");
        final float viewHeightDp = Float.parseFloat(height);
        this.viewHeight = dpToPx(viewHeightDp);


        // Lays out with a zero maximum before any data arrives, which gives tickSize 1 and
        // volumeMax 5; the view has no parent yet, so no layout params are set.
        updateLayout(0L);
    }

    /**
     * Rounds a fifth of value up to one significant digit to get a tick step, e.g. 12345: 12345/5
     * = 2469, unit 10^3, ceil(2.469) × 1000 = 3000, and 3000 × 5 covers 12345.
     */
    public static long niceStep(final long value) {
        long range = value;
        int divDigits = 5;
        // The long division happens first, so any value below 5 gives 0 and falls back to a unit
        // of 1; a value of 0 therefore returns 1.
        float coarseUnit = Math.abs(range / divDigits) > 0.01 ? (float) (range / divDigits) : 1f;
        float unit = (float)(int) Math.floor(Math.log10(coarseUnit));
        float tickSize = (float) (Math.ceil(coarseUnit / Math.pow(10, unit)) * Math.pow(10, unit));
        // When five rounded ticks still fall short of value, it retries with quarters rounded
        // down, e.g. 7: 7/5 = 1 gives 1 × 5 < 7, then 7/4 = 1 gives a step of 1.
        if(tickSize * divDigits < range)
        {
            divDigits = 4;
            coarseUnit =(float) (range / divDigits);
            unit = (float)(int) Math.floor(Math.log10(coarseUnit));
            tickSize = (float) (Math.floor(coarseUnit / Math.pow(10, unit)) * Math.pow(10, unit));
        }
        return (long) tickSize;
    }

    /**
     * Format volume value as string
     */
    public final String formatValue(long value) {
        formattedValue = "";
        if (!unitSuffix.equals(""))
        {
            if (unitSuffix.equals("B"))
            {
                formattedValue = labelFormat.format(value / 1000000000L);
            }
            else if (unitSuffix.equals("M"))
            {
                formattedValue = labelFormat.format(value / 1000000L);
            }
            else if (unitSuffix.equals("K"))
            {
                formattedValue = labelFormat.format(value / 1000L);
            }

            if(value > 0) {
                if (value == 1) {
                    formattedValue += " ";
                }
                formattedValue += unitSuffix;
            }
        }
        else if(value > 0) {
            formattedValue = labelFormat.format(value);
        }

        // The returned text is set here from value alone, grouped with no decimals, e.g. 15000
        // gives "15,000" in an English locale; zero then becomes an empty string, so the bottom
        // tick has no label.
        formattedValue = labelFormat.format(value);

        if (value == 0)
            formattedValue = "";

        return formattedValue;
    }

    /**
     * Draws one stacked column per level, walking the list from its last element, so slot 0 on
     * screen holds the final level; each column is three rectangles rising from bottomY, painted
     * tallest first so each shorter one covers the lower part of the one before.
     */
    public void drawVolumeBars(Canvas canvas) {
        Paint barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        float barLeft, offset;
        float barLeftActual, barWidth ;

        // center the bar inside its slot
        barLeftActual = (slotStep - this.barWidth) / 2;

        for (int i = 0; i < data.size(); i++) {
            long totalDividedByScale = (data.get(data.size() - i - 1).orderCount);
            long matchingTotalDividedByScale = (data.get(data.size() - i - 1).hiddenQuantity);
            long unmatchTotalDividedByScale = (data.get(data.size() - i - 1).orderVolume);
            int uncancelDividedByScale = (data.get(data.size() - i - 1).price);

            offset = (i * slotStep);
            // Example: leftOffset 40, slotStep 100 and barWidth 70 give a centring gap of 15, so
            // for i = 1 barLeft is 155 and, with padding, the rectangle spans x 185 to 255.
            barLeft = this.leftOffset + offset + barLeftActual;
            barWidth = this.barWidth;

            float barRight = barLeft + (barWidth) + padding;
            float barBottom = this.bottomY;

            // Front drawing ask bar
            barPaint.setColor((ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.volumeSell)));
            // The sell-coloured rectangle reaches the sum of all three quantities, so only its top
            // band, of height orderVolume, stays visible after the shorter bars are painted over
            // it.
            long endSellBar = totalDividedByScale + matchingTotalDividedByScale + unmatchTotalDividedByScale;
            float barTop = priceToY(endSellBar);
            if(unmatchTotalDividedByScale >0) canvas.drawRect(barLeft+padding, barTop, barRight, barBottom, barPaint);

            // Center drawing matching bar
            barPaint.setColor((ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.volumeNonSide)));
            long endMatchingBar = totalDividedByScale + matchingTotalDividedByScale;
            barTop = priceToY(endMatchingBar);
            if(matchingTotalDividedByScale > 0) canvas.drawRect(barLeft+padding, barTop, barRight, barBottom, barPaint);

            // Back drawing bid bar
            barPaint.setColor((ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.volumeBuy)));
            barTop = priceToY(totalDividedByScale);
            if(totalDividedByScale > 0) canvas.drawRect(barLeft+padding, barTop, barRight, barBottom, barPaint);
        }
    }

    /**
     * Writes each level's scaled price under its slot, in the same reversed order as the bars, and
     * skips a label that would crowd the last one drawn.
     */
    public void drawVolumeLabels(Canvas canvas) {
        Paint labelPaint = new Paint();

        labelPaint.setColor((ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.defaultText)));
        labelPaint.setTextSize(dpToPx(12));
        labelPaint.setAntiAlias(true);
        labelPaint.setTypeface(FONT);

        String label;

        // Add labels
        ArrayList<String> volumeList = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {

                long uncancelDividedByScale = (data.get(data.size() - i - 1).price);
                // Divides by priceScale and formats with volumeFormat, whose fraction digits
                // setData sets to modeDetail.
                double value = uncancelDividedByScale/this.priceScale;
                volumeList.add(volumeFormat.format(value));
            }
        }

        float bottom = this.bottomY;
        float previousPos = 0;
        for (int i = 0; i < volumeList.size(); i++) {
            label = volumeList.get(i);
            if (label != null) {
                int labelWidth = (int) textWidth(label, 12);
                int labelHeight = (int) textHeight(label, 16);
                float nextX = ((slotWidth * i) + (slotWidth / 2 + leftOffset)) - (labelWidth / 2);
                // Checked against the last drawn label, e.g. slotWidth 50, leftOffset 60 and label
                // width 60 put label 0 at nextX 55 and previousPos at 95; label 1 at nextX 105
                // fails 95 < 75 and is skipped; label 2 at 155 passes 95 < 125.
                if (previousPos < nextX-(labelWidth / 2)) {
                    // Adding the measured text height to bottomY places the text below the zero
                    // line.
                    canvas.drawText(label, padding+(nextX), labelHeight + bottom, labelPaint);
                    previousPos = nextX +(labelWidth / 2) + 10;
                }
            }
        }
    }

    public void drawZeroLine(Canvas canvas) {
        int lineColor = (ThemeManager.getInstance().getUiColor(ThemeManager.UiColor.imageTintColor));
        Paint paint = this.linePaint;
        paint.setColor(lineColor);

        // priceToY(0) is bottomY, so the line marks the base of every bar across the content
        // width.
        float posY = priceToY(0L);
        canvas.drawLine((leftOffset+padding), posY, (leftOffset + contentWidth+padding), posY, paint);
    }

    public void drawAxisLabels(Canvas canvas) {
        Paint textPaint = new Paint();

        textPaint.setColor((ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.defaultText)));
        textPaint.setTextSize(dpToPx(12));
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(FONT);

        float botomY = 0.0f;
        // E.g. tickSize 3000 and volumeMax 15000 give six labels, from 0 to 15000.
        int ticks = (int)((volumeMax - botomY) / tickSize) + 1;
        long tickValue;
        String label;

        // value in K,M,B depend on volume value
        long maxValue = tickSize * ticks;
        // updateUnit also measures the label for maxValue and resets leftOffset, contentWidth and
        // the bar slots through updateBarWidth, so every later drawing in this pass uses that
        // geometry; e.g. six ticks of 3000 measure "18,000".
        updateUnit(maxValue);

        for (int i = 0; i < ticks; i++) {
            tickValue = i * tickSize;
            label = formatValue(tickValue);
            float labelWidth = textWidth(label, 12);
            float labelHeight = textHeight(label, 12);
            float labelY = priceToY(i * tickSize) + (labelHeight / 2);
            this.axisY = priceToY(i * tickSize); // hint for draw vertical axis
            // Right-aligns the label so that it ends 3 px left of the axis at leftOffset +
            // padding.
            canvas.drawText(label, (leftOffset - labelWidth - 3.0f)+padding, labelY, textPaint);
        }

    }

    public void drawVerticalAxis(Canvas canvas) {

        int lineColor = ThemeManager.getInstance().getUiColor(ThemeManager.UiColor.imageTintColor);
        Paint paint = this.linePaint;
        paint.setColor(lineColor);

        float posX = leftOffset+padding;
        float posY = this.bottomY;
        // Runs after drawAxisLabels, which leaves axisY at the top tick; before any axis pass
        // axisY is 0, the top of the canvas.
        canvas.drawLine(posX, posY, posX, this.axisY, paint);
    }

    /**
     * Measure text height by specified font size
     */
    public final float textHeight(String text, float sp) {
        Paint measure = new Paint();
        measure.setTextSize(dpToPx(sp));
        Rect bounds = new Rect();
        measure.getTextBounds(text, 0, text.length(), bounds);
        // Height of the tight bounding box of these characters, so it varies with the text as well
        // as the size.
        return bounds.height();
    }

    /**
     * Measure text width by specified font size
     */
    public final float textWidth(String text, float sp) {
        Paint measure = new Paint();
        measure.setTextSize(dpToPx(sp));
        Rect bounds = new Rect();
        measure.getTextBounds(text, 0, text.length(), bounds);
        // add a little extra space
        return bounds.width() + dpToPx(3);
    }

    public float priceToY(long v) {
        double MAX_VALUE_RATION = 0.98;
        float MIN_Y = 0.0f;
        float MAX_Y = volumeMax;

        // Values are scaled by 0.98 and rounded up before mapping, so volumeMax lands slightly
        // below topOffset: bottomY 400, topOffset 20, volumeMax 15000 and v 15000 give 14700 and y
        // = 400 − 380 × 0.98 = 27.6; values above volumeMax map above topOffset.
        long ceilVal = (long)Math.ceil(v * MAX_VALUE_RATION);
        return bottomY - (bottomY - topOffset) * ((ceilVal - MIN_Y) / (MAX_Y - MIN_Y));
    }

    /**
     * Recomputes tick size, offsets and bar geometry for a largest value max; drawAxisLabels later
     * replaces leftOffset and the slot sizes through updateUnit.
     */
    public void updateLayout(long max) {
        Resources res = getResources();
        int lineColor = res.getColor(R.color.txt);
        Paint paint = this.linePaint;
        paint.setColor(lineColor);
        paint.setStrokeWidth(2.0f); // slightly thicker axis line

        this.tickSize = niceStep(max);
        // The axis top is five rounded ticks, e.g. max 12345 gives tickSize 3000 and volumeMax
        // 15000.
        this.volumeMax = tickSize * 5;

        this.topOffset = res.getDimensionPixelOffset(R.dimen.volume_by_price_layout_y_pos);
        res.getDimensionPixelOffset(R.dimen.index_sum_layout_y_pos);
        this.leftOffset = res.getDimensionPixelOffset(R.dimen.volume_by_price_layout_x_pos);
        this.margin = res.getDimensionPixelOffset(R.dimen.volume_by_price_margin);
        res.getDimensionPixelOffset(R.dimen.bottom_offsetY);

        // data
        if(viewWidth == 0){
            viewWidth = getWidth();
        }
        if(viewHeight == 0){
            viewHeight = getHeight();
        }
        if(viewWidth == 0){
            this.contentWidth = getContext().getResources().getDisplayMetrics().widthPixels - this.leftOffset - margin;
            this.bottomY = dpToPx(res.getDimension(R.dimen.area_graph_height)) - this.topOffset * 2;

        }else{
            // A known width replaces the resource leftOffset with 10% of that width.
            this.leftOffset = 0.1f * viewWidth;
            this.contentWidth = viewWidth - this.leftOffset - margin;
            this.bottomY = viewHeight - this.topOffset * 2;

        }

        // Null or empty data counts as one slot, so the division below never divides by zero.
        int nData = data != null ? data.size() : 1;
        if (nData == 0) {
            nData = 1;
        }

        this.slotWidth = this.contentWidth / nData;
        if(nData > 5){
            this.barWidth = 50.0f;
        }else{
            this.barWidth = 70.0f;
        }
        // Preset bars that don't fit shrink to the slot less 5 px, e.g. contentWidth 600 and 20
        // levels give slot 30, and 50 × 20 > 600, so barWidth becomes 25.
        if( (barWidth * nData) > contentWidth){
            this.barWidth = slotWidth - 5.0f;
        }

        if (this.barWidth < 0.0f) {
            this.barWidth = 1.0f; // ensure positive width
        }
        this.slotStep = slotWidth;

        // Raises the height to at least a fifth of the screen height.
        int metrics = getResources().getDisplayMetrics().heightPixels / 5;
        if (metrics > viewHeight) {
            this.viewHeight = metrics;
        }
        final int width = getResources().getDisplayMetrics().widthPixels;
        final int height = (int) this.viewHeight;

        // The width is the full screen width; for a parent of any other type the layout params
        // stay unchanged.
        if (this.getParent() instanceof FrameLayout) {
            this.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        } else if (this.getParent() instanceof LinearLayout) {
            this.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        } else if (this.getParent() instanceof RelativeLayout) {
            this.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        }

    }

    public final void updateUnit(long value) {

        unitSuffix = "";
        // Picks the suffix: 100,000,000,000 and up gives B, 100,000,000 and up M, 100,000 and up
        // K, and anything lower none.
        if (value >= 100000000000L) {
            unitSuffix = "B";
        }
        else if (value >= 100000000) {
            unitSuffix = "M";
        }
        else if (value >= 100000) {
            unitSuffix = "K";
        }

        int i = 12;
        // The width of this text at 12 sp becomes the left margin through updateBarWidth.
        float px = textWidth(formatValue(value), i);
        updateBarWidth(px);
    }

    public final float dpToPx(float dp) {
        Resources r = getResources();
        // Multiplies by display density, e.g. 12 dp at density 2.0 is 24 px.
        return dp * r.getDisplayMetrics().density;
    }

    public void updateBarWidth(float width) {
        // The left margin is the measured label width plus 3 px, e.g. viewWidth 1000, width 80 and
        // margin 20 leave contentWidth 897.
        this.leftOffset = width + 3;
        this.contentWidth = this.viewWidth - this.leftOffset - margin;

        int nData = data != null ? data.size() : 1;
        if (nData == 0) {
            nData = 1;
        }

        this.slotWidth = this.contentWidth / nData;
        // Preset widths grow as the levels get fewer: above 10 levels 50 px, 6 to 10 levels 70 px,
        // otherwise 110 px; the same fit and minimum rules as updateLayout then apply.
        if(nData > 10){
            this.barWidth = 50.0f;
        }else if (nData > 5) {
            this.barWidth = 70.0f;
        }
        else {
            this.barWidth = 110.0f;
        }
        if( (barWidth * nData) > contentWidth){
            this.barWidth = slotWidth - 5.0f;
        }

        if (this.barWidth < 0.0f) {
            this.barWidth = 1.0f; // ensure positive width
        }
        this.slotStep = slotWidth;

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.data != null) {
            // Order matters: the axis labels go first because they reset the bar geometry and
            // axisY that the later calls use.
            drawAxisLabels(canvas);
            drawVolumeLabels(canvas);
            drawVerticalAxis(canvas);
            drawZeroLine(canvas);
            drawVolumeBars(canvas);
        } else {
            // The no-data layout is inflated once, then measured and laid out exactly to this
            // view's size on every draw.
            if (noDataView == null)
                noDataView = View.inflate(getContext(), R.layout.rt_quote_no_data, null);
            noDataView.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY));
            noDataView.layout(0, 0, getWidth(), getHeight());
            noDataView.draw(canvas);
        }

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Forces a redraw after every layout pass, including one triggered by setLayoutParams in
        // updateLayout.
        invalidate();

    }

    public void setData(OrderBookMessage3 z) {
        if (z == null) {
            this.snapshot = null;
            this.data = null;
            return;
        }

        this.snapshot = z;
        this.data = z.levels;

        // The largest quantity over all levels sets the axis range; an empty list is cleared like
        // null below.
        long max = Long.MIN_VALUE;
        long v = 0L;

        if (this.data != null && this.data.size() != 0) {
            for (int i = 0; i < this.data.size(); i++) {
                v = this.data.get(i).quantity;
                if (v > max) {
                    max = v;
                }
            }

            // Modes 0 and 3 force two decimals by writing modeDetail back into the passed message.
            if(z.mode == 0 || z.mode == 3){
                z.modeDetail = 2;
            }

            this.priceScale = Math.pow(10, z.modeDetail);

            byte scaleVol = z.modeDetail;
            volumeFormat.setMaximumFractionDigits(scaleVol);
            volumeFormat.setMinimumFractionDigits(scaleVol);


            updateLayout(max);
        }else {
            this.snapshot = null;
            this.data = null;
            return;
        }
    }

}
