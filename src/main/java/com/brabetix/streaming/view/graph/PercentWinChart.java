/*
 * Draws a bar chart of win percentages on top of VolumeByPriceChart. Each MessageOptions entry in
 * data becomes one coloured bar with an optional text label below it, and a ticked value axis runs
 * down the left side. updateLayout chooses tickSize and volumeMax and derives leftOffset,
 * contentWidth, bottomY and the bar sizes, and updateBarWidth can later move the axis and
 * recompute the widths. onDraw draws bars, axis labels, vertical axis, zero line and bar labels in
 * that order, and every y position goes through priceToY plus getProbabilityLabelOffset. When data
 * is null, a no-data layout is inflated once and drawn instead.
 */
package com.brabetix.streaming.view.graph;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import app.model7.MessageOptions;
import app.theme.ThemeManager;

import com.brabetix.r2d2.message.OrderBookMessage3;
import com.brabetix.streaming.R;

public class PercentWinChart extends VolumeByPriceChart {
    /**
     * Screen width minus 25 dp, fixed at construction; updateLayout uses it as the content width
     * source when viewWidth is zero.
     */
    public final float chartWidth;
    /**
     * Inflated lazily on the first draw without data and reused on every later no-data draw.
     */
    private View noDataView;

    public PercentWinChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = context.getResources();
        TypedArray a = resources.obtainAttributes(attrs, R.styleable.AreaGraph);
        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 1:
                    a.getBoolean(attr, false);
                    break;
            }
        }
        // The TypedArray goes back to the pool here and must not be read afterwards.
        a.recycle();

        DisplayMetrics displaymetrics = getContext().getResources().getDisplayMetrics();
        // Width comes from the display rather than from measurement, e.g. 1080 px at density 3
        // gives 1080 - 75 = 1005 px.
        this.chartWidth = displaymetrics.widthPixels - dpToPx(25);

        // Because viewWidth is now non-zero, updateLayout takes its sized branch and sets
        // leftOffset to 10% of this width.
        this.viewWidth = chartWidth;

        // force pixel properties
        String h = attrs.getAttributeValue("http://schemas.android.com/apk/res/android",
                "layout_height").replace("dip", "").replace("dp", "");
        // The height attribute must be a number with an optional dp or dip suffix, e.g. "200dp"
        // becomes dpToPx(200); any other text makes parseFloat throw.
        this.viewHeight = dpToPx(Float.parseFloat(h));
        // Lays out once with a maximum of 0 so that offsets, tick size and bar widths exist before
        // the first draw.
        updateLayout(0);
    }

    @Override
    public final void drawVolumeBars(Canvas canvas) {
        // 绘制股票信息总额柱状图
        Paint.Style style = Paint.Style.FILL_AND_STROKE;
        Paint p = new Paint();
        p.setStyle(style);
        // Centres each bar in its slot: with slotStep 200 and barWidth 70, a 65 px gap sits on
        // each side.
        float marginTB = (slotStep - barWidth) / 2;


        // The baseline uses the same label offset that priceToY adds, so bars stand on the zero
        // line drawn by drawZeroLine.
        float layoutYPos = bottomY + getProbabilityLabelOffset();

        for (int i = 0; i < data.size(); i++) {
            float left = (leftOffset + i * slotStep) + marginTB; // slot-left
            float right = left + barWidth; // slot-right
            MessageOptions entry = (MessageOptions) data.get(i);

            // A set flag paints the bar in the gainer colour, otherwise in the loser colour.
            if (entry.flag) {
                p.setColor(ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.gainer));
            } else
                p.setColor(ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.loser));

            // Top edge of the bar, on the same scale as the tick labels.
            float height = priceToY(entry.quantity);
            float bottomVal = layoutYPos + 0;
            // Zero or negative quantities draw nothing, leaving their slot empty.
            if (entry.quantity > 0) {
                canvas.drawRect(left, height, right, bottomVal, p);
            }
        }
    }

    @Override
    public final void drawVolumeLabels(Canvas canvas) {
        // 标注 总额 文字说明
        Paint p;
        p = new Paint();
        p.setColor(ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.defaultText));
        p.setTextSize(dpToPx(8));
        p.setAntiAlias(true);
        p.setTypeface(VolumeByPriceChart.FONT);

        // Labels go below the baseline, pushed down by the text height and the label offset.
        float layoutYPos = bottomY;
        int marginTop = 0;

        for (int i = 0; i < data.size(); i++) {
            String volumeStr = ((MessageOptions) data.get(i)).text;
            // An entry without text gets no label, but later labels keep their positions because x
            // depends only on the index.
            if (volumeStr == null)
                continue;

            int textWidth = (int) textWidth(volumeStr, 8);
            int textHeight = (int) textHeight(volumeStr, 8 + 8);
            // Uses slotWidth while the bars use slotStep; both layout methods set the two to the
            // same value, so labels centre under bars, e.g. leftOffset 100, slotWidth 200, i 1 and
            // text width 40 give 100 + 200 + 100 - 20 = 380.
            float xPos = leftOffset + (i * slotWidth) + (slotWidth / 2) - textWidth / 2;  // center by slot
            float yPos = layoutYPos + textHeight + marginTop + getProbabilityLabelOffset();
            canvas.drawText(volumeStr, xPos, yPos, p);
        }
    }

    @Override
    public final void drawZeroLine(Canvas canvas) {
        // 绘制 0 刻度线
        String text;
        Paint fontPaint;
        fontPaint = new Paint();
        fontPaint.setColor(ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.defaultText));
        fontPaint.setTextSize(dpToPx(10));
        fontPaint.setAntiAlias(true);
        fontPaint.setTypeface(VolumeByPriceChart.FONT);

        int rightColor;
        rightColor = ThemeManager.getInstance().getUiColor(ThemeManager.UiColor.imageTintColor);
        // linePaint is shared with the other draw methods, so its colour is set again before each
        // use.
        linePaint.setColor(rightColor);

        // priceToY(0) is bottomY plus the label offset, the baseline on which the bars stand.
        float zeroY = priceToY(0);
        // draw from leftOffset across the content width
        canvas.drawLine(leftOffset, zeroY, leftOffset + contentWidth, zeroY, linePaint);
        text = "";
        canvas.drawText(text, leftOffset + contentWidth, zeroY, fontPaint);
    }

    @Override
    public final void drawAxisLabels(Canvas canvas) {
        Paint fontPaint = new Paint();
        fontPaint.setColor(ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.defaultText));
        fontPaint.setTextSize(dpToPx(12));
        fontPaint.setAntiAlias(true);
        fontPaint.setTypeface(VolumeByPriceChart.FONT);

        // 绘制刻度数值文字
        int size;
        long niceStep;
        String priceStr;
        float priceStrWidth;
        float priceStrHeight;
        float price; // px position of value
        float maxRange = volumeMax - 0;
        // updateLayout sets volumeMax to five ticks, so this gives six labels; with tickSize 20
        // and volumeMax 100 the labels are 0, 20, ... 100.
        size = (int) (maxRange / tickSize) + 1; // +1 - include zero
        // With the example above this passes 20 * 6 = 120 to updateUnit.
        niceStep = tickSize * size;
        updateUnit(niceStep);

        for (int i = 0; i < size; i++) {
            priceStr = formatValue(tickSize * i);
            priceStrWidth = textWidth(priceStr, 12);
            priceStrHeight = textHeight(priceStr, 12);
            price = priceToY(tickSize * i);
            // onDraw runs this method before drawVerticalAxis, so the axis reads the top-tick y
            // left here by the current draw.
            axisY = price;

            // Right-aligns each label 3 px left of the axis line.
            float labelX = leftOffset - priceStrWidth - 3;
            float labelY = price + priceStrHeight / 2; // center on axis Y
            canvas.drawText(priceStr, labelX, labelY, fontPaint);
        }
    }

    @Override
    public final void drawVerticalAxis(Canvas canvas) {
        // 绘制纵轴延伸线
        Paint fontPaint = new Paint();
        fontPaint.setColor(ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.defaultText));
        fontPaint.setTextSize(dpToPx(12));
        fontPaint.setAntiAlias(true);
        fontPaint.setTypeface(VolumeByPriceChart.FONT);

        int rightColor;
        rightColor = ThemeManager.getInstance().getUiColor(ThemeManager.UiColor.imageTintColor);
        linePaint.setColor(rightColor);

        float pixelY;

        // draw line from the bottom up to the highest tick
        pixelY = bottomY + getProbabilityLabelOffset();
        // axisY holds the top-tick y that drawAxisLabels stored earlier in this draw.
        canvas.drawLine(leftOffset, pixelY, leftOffset, axisY, linePaint);

        // 绘制y轴文字
        String text = "Probability Rate";
        float textHeight = textHeight(text, 10);

        float x = 0f;
        // The title sits 8 dp plus its own height above the top tick at the left edge;
        // getProbabilityLabelOffset reserves twice that space.
        float y = this.axisY - (int) (dpToPx(8) + textHeight);
        canvas.drawText(text, x, y, fontPaint);
    }

    @Override
    public final float priceToY(long value) {
        // Scales the value to 98% and rounds up, so the top tick (volumeMax) lands slightly below
        // topOffset; 100 maps to about 98.
        value = (long) Math.ceil(value * 0.98);

        float range;
        range = volumeMax - 0;
        // Fraction of the range: 0 at the baseline, near 0.98 at volumeMax.
        float denormalizedY = value / range;
        // Example: bottomY 500, topOffset 50, offset 60 and a fraction of 0.98 give 500 - 450 *
        // 0.98 + 60 = 119.
        return bottomY - ((bottomY - topOffset) * denormalizedY) + getProbabilityLabelOffset();
    }

    @Override
    public final void updateLayout(long maxVolume) {
        int rightColor;
        rightColor = getResources().getColor(R.color.txt);
        linePaint.setColor(rightColor);
        linePaint.setStrokeWidth(2);

        tickSize = niceStep(maxVolume);
        // volumeMax is always exactly five ticks, which drawAxisLabels relies on for its label
        // count.
        volumeMax = tickSize * 5; // ensure that highest price fit to new range

        int layoutYPos = getResources().getDimensionPixelOffset(
                R.dimen.volume_by_price_layout_y_pos);
        topOffset = layoutYPos;
        getResources().getDimensionPixelOffset(
                R.dimen.index_sum_layout_y_pos);
        layoutYPos = getResources().getDimensionPixelOffset(
                R.dimen.volume_by_price_layout_x_pos);
        leftOffset = layoutYPos;
        margin = 0;

        getResources().getDimensionPixelOffset(R.dimen.bottom_offsetY);

        // Falls back to the measured size when the fixed sizes are zero.
        if (viewWidth == 0) viewWidth = getWidth();
        if (viewHeight == 0) viewHeight = getHeight();

        // Only when the view still has no width do chartWidth and the area_graph_height dimension
        // set the layout; otherwise leftOffset is replaced by 10% of viewWidth, e.g. 100.5 px for
        // 1005.
        if (viewWidth == 0) {
            contentWidth = chartWidth - leftOffset - margin - (int) (dpToPx(8) + textWidth("", 8));
            bottomY = (float) getResources().getDimensionPixelOffset(R.dimen.area_graph_height)
                    - topOffset * 2 - getProbabilityLabelOffset();
        } else {
            leftOffset = viewWidth * 0.1f;
            contentWidth = viewWidth - leftOffset - margin - (int) (dpToPx(8) + textWidth("", 8));
            // Reserves topOffset twice and the title offset from the height; priceToY adds the
            // title offset back to every y.
            bottomY = viewHeight - topOffset * 2 - getProbabilityLabelOffset();
        }
        // A null or empty data list counts as one slot, so slotWidth is never divided by zero.
        int divider = (data != null) ? data.size() : 1;
        if (divider == 0) divider = 1; // avoid /0
        slotWidth = contentWidth / divider;
        // Example: 4 entries and contentWidth 800 give slotWidth 200 and barWidth 70, and 4 * 70 =
        // 280 fits, so the bar stays 70.
        if (divider > 5)  // reduce width if more slots
            barWidth = 50;
        else
            barWidth = 70;
        // Example: 10 entries and contentWidth 400 give slotWidth 40; 10 * 50 = 500 overflows, so
        // barWidth becomes 35.
        if ((barWidth * divider) > contentWidth)
            barWidth = slotWidth - 5; // 5=minimal gap
        // Keeps a visible bar when slotWidth is under 5 px.
        if (barWidth < 0) barWidth = 1;

        slotStep = slotWidth;

    }

    @Override
    public final void updateBarWidth(float axixYLayoutXPos) {
        float axisGap = 3;
        // Moves the plot to 3 px right of the given axis x and rebuilds the widths from viewWidth,
        // with no fallback to the measured size.
        leftOffset = axixYLayoutXPos + axisGap;

        contentWidth = viewWidth - leftOffset - margin - (int) (dpToPx(8) + textWidth("", 8));
        int divider = (data != null) ? data.size() : 1;
        if (divider == 0) divider = 1; // avoid /0
        slotWidth = contentWidth / divider;
        // Uses three width tiers (50, 70, 90) where updateLayout uses two, so the final bar width
        // depends on which method ran last.
        if (divider > 10) // reduce width if more slots
            barWidth = 50;
        else if (divider > 5)
            barWidth = 70;
        else
            barWidth = 90;
        if ((barWidth * divider) > contentWidth)
            barWidth = slotWidth - 5; // 5=minimal gap
        if (barWidth < 0) barWidth = 1;
        slotStep = slotWidth;
    }

    /**
     * Height reserved for the axis title: twice its text height plus 8 dp, e.g. a 12 px title and
     * 24 px of padding give 72.
     */
    public final int getProbabilityLabelOffset() {
        String probabilityLabel = "Probability Rate";
        float probabilityLabelHeight = textHeight(probabilityLabel, 10);
        int offset = (int) (probabilityLabelHeight + dpToPx(8));
        offset *= 2;
        return
                offset;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data != null) {
            // Bars draw first so the axis lines and labels paint over them; drawAxisLabels must
            // run before drawVerticalAxis because it sets axisY.
            drawVolumeBars(canvas);
            drawAxisLabels(canvas);
            drawVerticalAxis(canvas);
            drawZeroLine(canvas);
            drawVolumeLabels(canvas);
        } else {// No data exist
            if (noDataView == null)
                noDataView = inflate(getContext(), R.layout.rt_quote_no_data,
                        null);
            // The no-data view has no parent, so it is measured and laid out to this view's
            // current size by hand on every draw.
            noDataView.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY));
            noDataView.layout(0, 0, getWidth(), getHeight());
            noDataView.draw(canvas);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Requests a redraw after each layout pass so the chart follows new bounds.
        invalidate();
    }

    @Override
    public void setData(OrderBookMessage3 message) {
        super.setData(message);
    }
}
