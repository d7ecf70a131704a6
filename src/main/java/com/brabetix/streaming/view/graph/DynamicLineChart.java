/*
 * Draws one or two intraday price series from a shared ChartLayout as an Android View, with axis
 * labels, guide lines, optional area or gradient fills and marked zones. The setters put series
 * into the layout's slots and set its decimalPlaces field. onDraw uses that field as a mode
 * switch: 0 is a single price line, 1 is a price chart with up to two series, 2 is two percent
 * series around zero, and 3 is a gridded line. Each draw first copies the view size into the
 * layout and recomputes its axis scale, then maps every point through indexToX and valueToY. The
 * path loops join consecutive points whose chartDataType is 1 into one run and close the run at
 * its last such point.
 */
package com.brabetix.streaming.view.graph;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.emoji2.text.QuoteHelpers;

import app.session2.SettingManager;
import app.session2.Session;

import chart.ChartLayout;

import com.brabetix.r2d2.message.IntradayChart;
import com.brabetix.r2d2.message.IntradayChartPoint;
import com.brabetix.streaming.R;

import java.util.ArrayList;
import java.util.List;

public class DynamicLineChart extends View {
    /**
     * Taken from styleable attribute index 0, but onDraw overwrites it with the stored chart style
     * after each pass, so the XML value only governs the first draw. In decimalPlaces mode 0, 1
     * adds a flat area and 2 a gradient fill.
     */
    public int displayMode;
    /**
     * Taken from styleable attribute index 1 and copied into data.decimalPlaces at construction. 3
     * also narrows the price label and picks backTestColor for the line, and 1 colors guides and
     * labels per slot.
     */
    public int chartType;
    public final SettingManager settings;
    public final ChartLayout data;

    /**
     * Only read by drawPriceLine when chartType is 3. Until this is called the field holds 0,
     * which as an ARGB color is fully transparent.
     */
    public void setBackTestColor(int color) {
        backTestColor = color;
    }
    public int backTestColor;

    public DynamicLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.displayMode = 0;
        this.chartType = 0;
        this.settings = Session.getInstance().settings;
        this.data = new ChartLayout();
        if (3 == chartType) {
            data.density = context.getResources().getDisplayMetrics().density;
            data.labelOffsetX = context.getResources().getDimensionPixelOffset(R.dimen.chart_offset_left);
            data.top = context.getResources().getDimensionPixelOffset(R.dimen.chart_offset_right);
            data.labelWidth = context.getResources().getDimensionPixelOffset(R.dimen.index_sum_layout_y_pos);
            data.left = context.getResources().getDimensionPixelOffset(R.dimen.index_sum_layout_top_y_pos);
            data.priceLabelWidth = 40.0f;
            data.textHeight = 30.0f;
            data.maxTicks = 3;
            data.decimalPlaces = 3;
            data.loadColors();
            data.gradient = new LinearGradient(0, 0, 0, 0, new int[]{0, 0}, null, Shader.TileMode.CLAMP);
            IntradayChart intradayChart = data.buildTradingSchedule();
            data.insertEntry(intradayChart, 0);
        } else {
            // Sizes, offsets and colors must be set before buildTradingSchedule and insertEntry
            // run, since the layout is used to build the initial series.
            data.density = context.getResources().getDisplayMetrics().density;
            data.labelOffsetX = context.getResources().getDimensionPixelOffset(R.dimen.chart_offset_left);
            data.top = context.getResources().getDimensionPixelOffset(R.dimen.chart_offset_right);
            data.labelWidth = context.getResources().getDimensionPixelOffset(R.dimen.index_sum_layout_y_pos);
            data.left = context.getResources().getDimensionPixelOffset(R.dimen.index_sum_layout_top_y_pos);
            // Room reserved left of the plot for price labels; drawValueLabel and the tick labels
            // in onDraw right-align text against labelOffsetX plus this width.
            data.priceLabelWidth = 80.0f;
            data.textHeight = 30.0f;
            data.maxTicks = 3;
            data.decimalPlaces = 0;
            data.loadColors();
            data.gradient = new LinearGradient(0, 0, 0, 0, new int[]{0, 0}, null, Shader.TileMode.CLAMP);
            // Slot 0 holds the built schedule series before any setter runs, so the draw code that
            // reads entries.get(0) has something to read.
            IntradayChart intradayChart = data.buildTradingSchedule();
            data.insertEntry(intradayChart, 0);
        }

        // Only indices this layout actually set are returned by getIndexCount and getIndex, so
        // unset attributes keep the defaults assigned above.
        TypedArray arr = context.getResources().obtainAttributes(attrs, R.styleable.DynamicLineChart);
        int count = arr.getIndexCount();
        for (int i = 0; i < count; ++i) {
            int attr = arr.getIndex(i);
            // getIndex yields the position within the DynamicLineChart styleable array, so 0 and 1
            // are the first two attributes declared there.
            switch (attr) {
                case 0:
                    displayMode = arr.getInt(attr, 0);
                    break;
                case 1:
                    chartType = arr.getInt(attr, 0);
                    break;
                default:
                    break;
            }
        }
        // A TypedArray must be recycled once read, and no values may be read from it after this.
        arr.recycle();
        // The XML chart type is only known here, so the narrow 40-pixel label width for type 3 is
        // applied after the attribute loop.
        if (3 == chartType) {
            data.priceLabelWidth = 40.0f;
        }
        // The chart type becomes the initial draw mode. For example, chartType 1 from XML makes
        // onDraw take the two-slot price branch until setPercentChartData or setPriceChartData
        // replaces the value.
        data.decimalPlaces = chartType;
    }

    /**
     * Clearing dirty stops onDraw from painting axis and tick labels until a setter sets it again.
     */
    public final void resetData() {
        data.dirty = false;

        IntradayChart intradayChart = data.buildTradingSchedule();
        // A new list is created, so any slot 1 series is dropped and only the rebuilt schedule
        // remains in slot 0.
        data.entries = new ArrayList<>();
        data.insertEntry(intradayChart, 0);
    }


    /**
     * Fills each run of type-1 points down to the labelY baseline, so the closed polygon is the
     * area under the line. It is skipped for empty or compact series.
     */
    public final void drawArea(Canvas canvas, int dataSetIndex) {
        // Build a new paint
        int color = (dataSetIndex % 2 == 0) ? data.primaryColors[0] : data.primaryColors[1];
        // Draw modes 0 and 3 ignore the per-slot palette and use the chart_index resource color.
        if (0 == data.decimalPlaces || 3 == data.decimalPlaces) {
            color = getResources().getColor(R.color.chart_index);
        }

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // Alpha is set after setColor because setColor replaces the whole ARGB value. 150 of 255
        // leaves the fill about 59 percent opaque.
        paint.setAlpha(150);

        // Some shortcuts
        IntradayChart intradayChart = data.entries.get(dataSetIndex);
        List<IntradayChartPoint> valueList = intradayChart.valueList;
        int valueCount = valueList.size();
        if (0 >= valueCount || intradayChart.isCompact) {
            return;
        }

        // Where are we going to start?
        int startX = 0;
        boolean traversing = false;
        Path aPath = new Path();
        while (startX < valueCount) {
            IntradayChartPoint line = valueList.get(startX);
            int curX = startX + 1;

            // Despite its name, nextIsBreak is true when the following point is type 1, meaning
            // the run continues. At the last index it stays false, so the run is closed there.
            boolean nextIsBreak = false;
            if (curX < valueCount) {
                IntradayChartPoint nextLine = valueList.get(curX);
                nextIsBreak = (1 == nextLine.chartDataType);
            }

            // A run starts with a vertical edge from the baseline up to the first point. A lone
            // type-1 point is drawn as that single edge and the path is cleared at once.
            if (!traversing && 1 == line.chartDataType) {
                float consideredX = indexToX(startX);
                double lastValue = QuoteHelpers.toDecimal(line.price, ChartLayout.getDigits(intradayChart));
                float consideredY = (float) valueToY(lastValue);

                aPath.moveTo(consideredX, (float) data.labelY);
                aPath.lineTo(consideredX, consideredY);

                if (!nextIsBreak) {
                    canvas.drawPath(aPath, paint);
                    aPath.reset();
                } else {
                    traversing = true;
                }
            } else if (traversing && !nextIsBreak) {
                float consideredX = indexToX(startX);
                double lastValue = QuoteHelpers.toDecimal(line.price, ChartLayout.getDigits(intradayChart));
                float consideredY = (float) valueToY(lastValue);

                aPath.lineTo(consideredX, consideredY);
                aPath.lineTo(consideredX, (float) data.labelY);

                canvas.drawPath(aPath, paint);
                aPath.reset();

                traversing = false;
            } else {
                // This branch is reached for the middle points of a run, and also for non-type-1
                // points outside any run; the type check keeps the latter from adding segments.
                if (1 == line.chartDataType) {
                    // Just draw a line
                    float consideredX = indexToX(startX);
                    double lastValue = QuoteHelpers.toDecimal(line.price, ChartLayout.getDigits(intradayChart));
                    float consideredY = (float) valueToY(lastValue);
                    aPath.lineTo(consideredX, consideredY);
                }
            }

            startX = curX;
        }
    }

    /**
     * Strokes each run of consecutive type-1 points as one 1dp anti-aliased polyline, using the
     * same run rules as drawArea but without the baseline edges.
     */
    public final void drawPriceLine(Canvas canvas, int dataSetIndex) {
        // Build a new paint
        Paint paint = new Paint();
        // The color depends on chartType rather than the draw mode, so a backtest chart keeps its
        // color whichever mode setters choose.
        if( chartType == 3){
            paint.setColor(backTestColor);
        }else{
            paint.setColor(data.defaultColor);
        }
        paint.setStrokeWidth(dpToPx(1f));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        // Some shortcuts
        IntradayChart intradayChart = data.entries.get(dataSetIndex);
        List<IntradayChartPoint> valueList = intradayChart.valueList;
        int valueCount = valueList.size();
        if (0 >= valueCount || intradayChart.isCompact) {
            return;
        }

        // Where are we going to start?
        int startX = 0;
        boolean traversing = false;
        Path aPath = new Path();
        while (startX < valueCount) {
            IntradayChartPoint line = valueList.get(startX);
            int nextValue = line.price;

            int curX = startX + 1;

            boolean nextIsBreak = false;
            if (curX < valueCount) {
                IntradayChartPoint nextLine = valueList.get(curX);
                nextIsBreak = (1 == nextLine.chartDataType);
            }

            if (!traversing && 1 == line.chartDataType) {
                float consideredX = indexToX(startX);
                double consideredValue = QuoteHelpers.toDecimal(line.price, ChartLayout.getDigits(intradayChart));
                float consideredY = (float) valueToY(consideredValue);
                aPath.moveTo(consideredX, consideredY);

                // The path stays open only when the next point is also type 1, so a lone type-1
                // point leaves a bare moveTo that is never stroked.
                traversing = nextIsBreak;
            } else if (traversing && !nextIsBreak) {
                float consideredX = indexToX(startX);
                double consideredValue = QuoteHelpers.toDecimal(line.price, ChartLayout.getDigits(intradayChart));
                float consideredY = (float) valueToY(consideredValue);
                aPath.lineTo(consideredX, consideredY);

                canvas.drawPath(aPath, paint);
                aPath.reset();

                traversing = false;
            } else {
                if (1 == line.chartDataType) {
                    // Just draw a line
                    float consideredX = indexToX(startX);
                    double consideredValue = QuoteHelpers.toDecimal(line.price, ChartLayout.getDigits(intradayChart));
                    float consideredY = (float) valueToY(consideredValue);
                    aPath.lineTo(consideredX, consideredY);
                }
            }

            startX = curX;
        }
    }

    /**
     * Draws a dashed horizontal line at value 0 across the plot from labelX to barBottom. Percent
     * mode uses it as the zero reference for each series.
     */
    public final void drawDashedLine(Canvas canvas, int dataSetIndex) {
        // Build a new paint
        Paint paint = new Paint();
        paint.setStrokeWidth(dpToPx(0.6f));
        // Dash and gap lengths of 12 and 8 are in pixels and are not scaled by dpToPx, unlike the
        // stroke width.
        DashPathEffect dashPath = new DashPathEffect(new float[]{12, 8}, 0);
        paint.setPathEffect(dashPath);
        if (1 == chartType) {
            paint.setColor(data.primaryColors[dataSetIndex]);
        } else {
            paint.setColor(data.textColor);
        }

        // Some shortcuts
        float startY = (float) valueToY(0);
        measureTextHeight("0", 12);
        canvas.drawLine(data.labelX, startY, data.barBottom, startY, paint);
    }

    /**
     * Writes the series' previous close in the price label column at that price's height,
     * formatted with the series' own digit count.
     */
    public final void drawValueLabel(Canvas canvas, int dataSetIndex) {
        // Build a new paint
        Paint paint = new Paint();
        paint.setTextSize(dpToPx(12));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        if (1 == chartType) {
            paint.setColor(data.primaryColors[dataSetIndex]);
        } else {
            paint.setColor(data.textColor);
        }

        // Some shortcuts
        int digits = 2;
        double prevValue = Double.MIN_VALUE;
        IntradayChart entry = data.entries.get(dataSetIndex);
        if (null != entry) {
            digits = ChartLayout.getDigits(entry);
            prevValue = QuoteHelpers.toDecimal(entry.prevClose, digits);
        }

        // Let's calculate the starting coords
        if (0 <= prevValue) {
            float startY = (float) valueToY(prevValue);
            String centerValue = QuoteHelpers.formatDecimals(digits, prevValue);
            float centerHeight = measureTextHeight(centerValue, 12);
            float centerWidth = measureTextWidth(centerValue);

            // Make sure we don't overlap with the other parasites
            if (1 == dataSetIndex && !data.entries.get(0).isCompact) {
                IntradayChart first = data.entries.get(0);
                int firstDigits = ChartLayout.getDigits(first);
                double firstPrevValue = QuoteHelpers.toDecimal(first.prevClose, firstDigits);
                float firstY = (float) valueToY(firstPrevValue);
                float prevTop = startY + (centerHeight / 2);
                float firstTop = firstY + (centerHeight / 2);
                if (prevTop < firstTop + centerHeight && prevTop > firstTop - centerHeight) {
                    return;
                }
            }

            // With center alignment, the x of labelOffsetX + priceLabelWidth - width/2 - 2dp puts
            // the text's right edge 2dp inside the label column. The baseline is shifted down half
            // a text height so the text centers on the price line.
            canvas.drawText(
                    centerValue, data.labelOffsetX + data.priceLabelWidth - centerWidth / 2 - dpToPx(2), startY + (centerHeight / 2), paint);
        }
    }

    /**
     * Draws the dashed guide at the series' previous close, spanning the plot horizontally, with
     * the same paint as drawDashedLine.
     */
    public final void drawDashedGuide(Canvas canvas, int dataSetIndex) {
        // Build a new paint
        Paint paint = new Paint();
        paint.setStrokeWidth(dpToPx(0.6f));
        DashPathEffect dashPath = new DashPathEffect(new float[]{12, 8}, 0);
        paint.setPathEffect(dashPath);
        if (1 == chartType) {
            paint.setColor(data.primaryColors[dataSetIndex]);
        } else {
            paint.setColor(data.textColor);
        }

        // Let's get the reference price
        double prevValue = Double.MIN_VALUE;
        IntradayChart entry = data.entries.get(dataSetIndex);
        if (null != entry) {
            int digits = ChartLayout.getDigits(entry);
            prevValue = QuoteHelpers.toDecimal(entry.prevClose, digits);
        }

        // Let's calculate the starting coords
        if (0 <= prevValue) {
            float startY = (float) valueToY(prevValue);
            canvas.drawLine(data.labelX, startY, data.barBottom, startY, paint);
        }
    }

    /**
     * Builds a vertical fill shader for gradient mode that fades from the gain or loss color at
     * the chart extreme toward transparency at the reference line. Because x is 0 at both ends,
     * color varies only with y, and CLAMP extends the end colors past the two points.
     */
    public final LinearGradient createGradient(double lastValue, double refValue) {
        LinearGradient gradient;
        // Below the reference, the gradient runs from minValue's height, near the bottom, up to
        // the reference line in the loser color.
        if (lastValue < refValue) {
            // Negative
            gradient =
                    new LinearGradient(
                            0,
                            (int) (valueToY(data.minValue)),
                            0,
                            (int) (valueToY(refValue)),
                            new int[]{data.loserColor, getResources().getColor(R.color.transparent)},
                            null,
                            Shader.TileMode.CLAMP);
        } else if (lastValue > refValue) {
            // Positive
            gradient =
                    new LinearGradient(
                            0,
                            (int) (valueToY(data.maxValue)),
                            0,
                            (int) (valueToY(refValue)),
                            new int[]{data.gainerColor, getResources().getColor(R.color.transparent)},
                            null,
                            Shader.TileMode.CLAMP);
        } else {
            // No change
            gradient =
                    new LinearGradient(
                            0,
                            0,
                            0,
                            (int) ((valueToY(refValue))),
                            new int[]{getResources().getColor(R.color.transparent), getResources().getColor(R.color.transparent)},
                            null,
                            Shader.TileMode.CLAMP);
        }
        return gradient;
    }

    /**
     * Returns the height of the glyphs' tight bounding box, so it varies with the actual
     * characters. The size is scaled by display density through dpToPx.
     */
    public final float measureTextHeight(String text, float sp) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(dpToPx(sp));
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * Always measures at 12dp and adds 3dp of padding. For example, text 40 pixels wide at density
     * 2 returns 46.
     */
    public final float measureTextWidth(String text) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(dpToPx(12));
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        return (bounds.width() + dpToPx(3));
    }

    /**
     * Maps a point index linearly across the plot: index 0 lands on labelX and index data.volume -
     * 1 on barBottom. With labelX 50, barBottom 1050 and data.volume 201, each step is 5 pixels
     * and index 10 lands at x 100.
     */
    public final float indexToX(int volume) {
        return (float) ((data.barBottom - data.labelX) / (data.volume - 1) * volume + data.labelX);
    }

    /**
     * Maps a value onto the tick range: tickMin lands on labelY, tickMax on barLeft, and larger
     * values sit higher. With tickMin 100, tickMax 200, labelY 500 and barLeft 100, the value 150
     * maps to y 300.
     */
    public final float valueToY(double value) {
        double max = data.tickMax;
        double min = data.tickMin;
        return (float) (data.labelY - ((value - min) / (max - min) * (data.labelY - data.barLeft)));
    }

    /**
     * Returns true as soon as any slot holds a non-compact series, and false for an empty list.
     */
    public final boolean hasVisibleData() {
        boolean found = false;
        if (0 < data.entries.size()) {
            for (int i = 0; i < data.entries.size(); ++i) {
                IntradayChart intradayChart = data.entries.get(i);
                if (!intradayChart.isCompact) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Multiplies by the display density, so 12dp becomes 24 pixels at density 2.
     */
    public final float dpToPx(float dps) {
        float factor = getResources().getDisplayMetrics().density;
        return dps * factor;
    }

    // ********************************************
    // Drawing
    // ********************************************
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Refresh dynamic content
        data.bottom = getWidth();
        data.height = getHeight();
        data.computeAxisScale();
        data.loadColors();

        // Don't bother to draw anything for an empty slot
        if (data.entries != null && 0 < data.entries.size()) {
            // Axis labels are drawn only after a setter has marked the layout dirty; resetData
            // turns them off again.
            if (data.dirty) {
                // Draw the titles/labels
                Paint textPaint = new Paint();
                textPaint.setColor(data.defaultColor);
                textPaint.setTextSize(dpToPx(12));
                textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                IntradayChart entry = data.entries.get(0);
                List<IntradayChartPoint> valueList = entry.valueList;
                // X labels come from slot 0's points. Each is shifted left by half its measured
                // width to center it under its index, and drawn 16dp below labelY; blank labels
                // are skipped.
                for (int i = 0; i < valueList.size(); ++i) {
                    IntradayChartPoint line = valueList.get(i);

                    // Let's calculate the starting coords
                    String centerValue = line.labelStr;
                    float centerWidth = measureTextWidth(centerValue);

                    // Draw only if the label is not blank
                    if (centerValue.length() != 0) {
                        canvas.drawText(centerValue, indexToX(i) - (centerWidth / 2), (float) data.labelY + dpToPx(16), textPaint);
                    }
                }

                textPaint = new Paint();
                textPaint.setColor(data.defaultColor);
                textPaint.setTextSize(dpToPx(12));
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                // One label per tick step, inclusive of both ends. With tickMin 0, tickMax 10 and
                // tickStep 2.5, the count is 5 and the labels read 0, 2.5, 5, 7.5 and 10.
                int stepCount = (int) ((data.tickMax - data.tickMin) / data.tickStep) + 1;
                for (int i = 0; i < stepCount; ++i) {
                    double value = data.tickMin + i * data.tickStep;

                    // Draw the labels
                    String centerValue = QuoteHelpers.formatDecimals(data.pricePrecision, value);
                    // In percent mode the zero tick uses unchangedColor. The paint is recolored
                    // for every tick, because a color set once would persist into later labels.
                    if (2 == data.decimalPlaces) {
                        // For percent-mode, let's mark the label with a percent mark
                        centerValue = centerValue + "%";
                        if (0 == value) {
                            textPaint.setColor(data.unchangedColor);
                        } else {
                            textPaint.setColor(data.defaultColor);
                        }
                    }
                    float centerWidth = measureTextWidth(centerValue);
                    float centerHeight = measureTextHeight(centerValue, 12);
                    float startX = data.labelOffsetX + data.priceLabelWidth - centerWidth / 2 - dpToPx(2);
                    float startY = (float) valueToY(value);

                    // Make sure we don't overlap with the other parasites
                    boolean noOverlap = true;
                    // A tick label is dropped when it falls within one previous-close label height
                    // of any slot's previous close, so it never covers the labels that
                    // drawValueLabel writes there.
                    for (int j = 0; j < data.entries.size(); ++j) {
                        IntradayChart parasite = data.entries.get(j);
                        int digits = ChartLayout.getDigits(parasite);
                        double prevValue = QuoteHelpers.toDecimal(parasite.prevClose, digits);
                        float prevHeight = measureTextHeight(QuoteHelpers.formatDecimals(2, prevValue), 13);
                        float prevY = (float) valueToY(prevValue);
                        // The half heights on both sides cancel, so this tests whether the tick
                        // and the previous close are less than prevHeight apart vertically.
                        if (startY + (centerHeight / 2) < prevY + (centerHeight / 2) + prevHeight && startY + (centerHeight / 2) > prevY + (centerHeight / 2) - prevHeight) {
                            noOverlap = false;
                            break;
                        }
                    }

                    if (noOverlap) {
                        canvas.drawText(centerValue, startX, startY + (centerHeight / 2), textPaint);
                    }
                }
            }

            // Display the chart data
            if (0 == data.decimalPlaces) {
                // Chart type 3 skips both fill styles here and draws only the line, guide and
                // label.
                if (chartType != 3) {
                    if (1 == displayMode) {
                        drawArea(canvas, 0);
                    } else if (2 == displayMode) {
                        // Area with color gradient

                        // Some shortcut variables
                        int dataSetIndex = 0;
                        IntradayChart entry = data.entries.get(dataSetIndex);
                        List<IntradayChartPoint> valueList = entry.valueList;
                        int valueCount = valueList.size();
                        if (0 >= valueCount || entry.isCompact) {
                            // Skip if there's nothing to draw
                        } else {
                            double refPrice = QuoteHelpers.toDecimal(entry.prevClose, ChartLayout.getDigits(entry));
                            LinearGradient drawGradient = data.gradient;

                            Paint paint = new Paint();
                            paint.setShader(drawGradient);
                            paint.setStyle(Paint.Style.FILL);
                            Path aPath = new Path();
                            PointF topLeft = new PointF();
                            PointF bottomRight = new PointF();
                            topLeft.x = data.labelX;
                            topLeft.y = valueToY(refPrice);
                            bottomRight.x = data.labelX;
                            bottomRight.y = valueToY(refPrice);

                            // Where are we going to start?
                            int startX = 0;
                            boolean traversing = false;
                            while (startX < valueCount) {
                                IntradayChartPoint line = valueList.get(startX);
                                int curX = startX + 1;

                                boolean nextIsBreak = false;
                                if (curX < valueCount) {
                                    IntradayChartPoint nextLine = valueList.get(curX);
                                    nextIsBreak = (1 == nextLine.chartDataType);
                                }

                                // Unlike drawArea, a lone type-1 point starts nothing here, so
                                // isolated points leave no fill.
                                if (!traversing && 1 == line.chartDataType) {
                                    float consideredX = indexToX(startX);
                                    double lastValue = QuoteHelpers.toDecimal(line.price, ChartLayout.getDigits(entry));
                                    float consideredY = (float) valueToY(lastValue);
                                    float startY = (float) valueToY(refPrice);

                                    // A polygon is only started when the next point continues the series
                                    if (nextIsBreak) {
                                        drawGradient = createGradient(lastValue, refPrice);

                                        aPath.moveTo(consideredX, startY);
                                        aPath.lineTo(consideredX, consideredY);
                                        traversing = true;
                                    }
                                } else if (traversing && !nextIsBreak) {
                                    float consideredX = indexToX(startX);
                                    double lastValue = QuoteHelpers.toDecimal(line.price, ChartLayout.getDigits(entry));
                                    float consideredY = (float) valueToY(lastValue);
                                    float startY = (float) valueToY(refPrice);

                                    drawGradient = createGradient(lastValue, refPrice);
                                    aPath.lineTo(consideredX, consideredY);

                                    if (consideredY < startY) {
                                        topLeft.y = valueToY(data.maxValue);
                                        bottomRight.y = startY;
                                    } else if (consideredY > startY) {
                                        topLeft.y = startY;
                                        bottomRight.y = valueToY(data.minValue);
                                    }
                                    aPath.lineTo(consideredX, startY);

                                    paint.setShader(drawGradient);
                                    canvas.drawPath(aPath, paint);
                                    aPath.reset();

                                    traversing = false;
                                } else {
                                    // Middle points extend the polygon. When the price crosses the
                                    // reference between two points, the part so far is closed and
                                    // filled at the crossing and a new part starts there.
                                    if (1 == line.chartDataType) {
                                        // Draw a small area from the previous start point to the current point
                                        float consideredX = indexToX(startX);
                                        double lastValue = QuoteHelpers.toDecimal(line.price, ChartLayout.getDigits(entry));
                                        float consideredY = (float) valueToY(lastValue);
                                        float startY = (float) valueToY(refPrice);

                                        // While drawGradient is still the layout's gradient object
                                        // it is simply replaced; otherwise the step checks for a
                                        // crossing.
                                        if (drawGradient.equals(data.gradient)) {
                                            drawGradient = createGradient(lastValue, refPrice);
                                        } else {
                                            // Might be problematic as it's crossing
                                            LinearGradient refGradient = createGradient(lastValue, refPrice);
                                            IntradayChartPoint lastLine = valueList.get(startX - 1);
                                            // The XOR is true only when the previous and current
                                            // raw prices lie on opposite sides of prevClose. All
                                            // three are compared on the same unconverted scale.
                                            if ((lastLine.price < entry.prevClose) ^ (line.price < entry.prevClose)) {
                                                if (lastValue > refPrice) {
                                                    topLeft.y = valueToY(data.maxValue);
                                                    bottomRight.y = startY;
                                                } else if (lastValue < refPrice) {
                                                    topLeft.y = startY;
                                                    bottomRight.y = valueToY(data.minValue);
                                                }

                                                // What about the cross-point?
                                                float lastX = indexToX(startX - 1);
                                                float lastY = (float) valueToY(QuoteHelpers.toDecimal(lastLine.price, ChartLayout.getDigits(entry)));

                                                // Simple 1st order linear equation
                                                float alpha = (consideredY - lastY) / (consideredX - lastX);
                                                float beta = lastY - alpha * lastX;
                                                float demarkationSlope = startY - beta;
                                                demarkationSlope = demarkationSlope / alpha;
                                                aPath.lineTo(demarkationSlope, startY);

                                                paint.setShader(drawGradient);
                                                canvas.drawPath(aPath, paint);
                                                aPath.reset();

                                                // Modify the polygon to be the new crossover area
                                                aPath.moveTo(demarkationSlope, startY);
                                                drawGradient = refGradient;
                                            }
                                        }
                                        aPath.lineTo(consideredX, consideredY);
                                    }
                                }

                                startX = curX;
                            }
                        }
                    }
                }

                drawPriceLine(canvas, 0);
                drawDashedGuide(canvas, 0);
                drawValueLabel(canvas, 0);
            } else if (1 == data.decimalPlaces) {
                drawArea(canvas, 0);
                drawPriceLine(canvas, 0);
                drawDashedGuide(canvas, 0);
                drawValueLabel(canvas, 0);

                if (1 < data.entries.size()) {
                    drawArea(canvas, 1);
                    drawPriceLine(canvas, 1);
                    drawDashedGuide(canvas, 1);
                    drawValueLabel(canvas, 1);
                }
            } else if (2 == data.decimalPlaces) {
                // Percent mode swaps the previous-close guide and label for the zero dashed line,
                // as the series are relative values.
                drawArea(canvas, 0);
                drawPriceLine(canvas, 0);
                drawDashedLine(canvas, 0);

                if (1 < data.entries.size()) {
                    drawArea(canvas, 1);
                    drawPriceLine(canvas, 1);
                    drawDashedLine(canvas, 1);
                }
            } else if (3 == data.decimalPlaces) {
                // The grid mode takes its series from the slot that findLargestIndex returns.
                IntradayChart entry = data.entries.get(data.findLargestIndex());
                List<IntradayChartPoint> valueList = entry.valueList;

                // Make the guidelines visible
                Paint linePaint = new Paint();
                linePaint.setColor(data.altTintColor);
                linePaint.setStrokeWidth(1.0f);
                linePaint.setStyle(Paint.Style.STROKE);

                Path lineWalker = new Path();

                float startLineY = data.barLeft;
                float endLineX = data.barBottom;

                float startLineX = data.labelX;
                float endLineY = data.labelY;

                // Four equal bands give five horizontal lines, from barLeft down to labelY. With
                // barLeft 100 and labelY 500 they fall at y 100, 200, 300, 400 and 500.
                int lineCount = 4;
                float step = ((float) (endLineY - startLineY)) / lineCount;
                for (int i = 0; i < lineCount + 1; ++i) {
                    lineWalker.moveTo(startLineX, startLineY);
                    lineWalker.lineTo(endLineX, startLineY);
                    canvas.drawPath(lineWalker, linePaint);
                    lineWalker.reset();
                    startLineY += step;
                }

                // Eight equal columns give nine vertical lines from labelX to barBottom, each
                // spanning the full plot height.
                step = ((float) (endLineX - startLineX)) / 8;
                for (int i = 0; i < 9; ++i) {
                    lineWalker.moveTo(startLineX, data.barLeft);
                    lineWalker.lineTo(startLineX, endLineY);
                    canvas.drawPath(lineWalker, linePaint);
                    lineWalker.reset();
                    startLineX += step;
                }

                drawValueLabel(canvas, 0);
                drawPriceLine(canvas, 0);
            }
        }

        // Display additional data
        IntradayChart entry = data.entries.get(data.findLargestIndex());
        List<IntradayChartPoint> valueList = entry.valueList;
        // The stored chart style replaces displayMode after drawing, so it takes effect on the
        // next onDraw.
        displayMode = settings.localSettingValue.chartStyle; // Override the mode

        // Draw the horizontal line
        Paint linePaint = new Paint();
        linePaint.setColor(data.tintColor);
        linePaint.setStrokeWidth(1.0f);
        linePaint.setStyle(Paint.Style.STROKE);

        Path lineWalker = new Path();

        float startLineY = data.labelY;
        float endLineX = data.barBottom;
        float startLineX = data.labelX;

        // In grid mode the baseline moves to value 0 and is drawn 2 pixels thick. Other modes draw
        // it along labelY.
        if (3 == data.decimalPlaces) {
            startLineY = (float) valueToY(0);
            linePaint.setStrokeWidth(2.0f);
        }

        lineWalker.moveTo(startLineX, startLineY);
        lineWalker.lineTo(endLineX, startLineY);
        canvas.drawPath(lineWalker, linePaint);
        lineWalker.reset();

        // Draw the zones (if applicable)
        linePaint.setStrokeWidth(1.0f);

        // Zone markers collect into one path that is stroked once after the loop. Here both type 1
        // and type 3 count as part of a run.
        if (0 < valueList.size()) {
            // Where are we going to start?
            int startX = 0;
            int size = valueList.size();
            boolean traversing = false;
            while (startX < size) {
                IntradayChartPoint line = valueList.get(startX);

                int curX = startX + 1;
                boolean nextIsBreak = false;
                if (curX < size) {
                    IntradayChartPoint nextLine = valueList.get(curX);
                    int nextType = nextLine.chartDataType;
                    nextIsBreak = (1 == nextType || 3 == nextType);
                }

                // A run's first point gets a full-height vertical line. traversing is set even
                // when the next point ends the run.
                if (!traversing && (1 == line.chartDataType || 3 == line.chartDataType)) {
                    float consideredX = indexToX(startX);
                    lineWalker.moveTo(consideredX, data.barLeft);
                    lineWalker.lineTo(consideredX, data.labelY);
                    traversing = true;
                } else if (traversing && !nextIsBreak) {
                    if (chartType != 3) {
                        float consideredX = indexToX(startX);
                        lineWalker.moveTo(consideredX, data.barLeft);
                        lineWalker.lineTo(consideredX, data.labelY);
                    }
                    traversing = false;
                } else {
                    // Inside a run, type-1 points flagged vLine get a line from their price down
                    // to labelY.
                    if (line.vLine && 1 == line.chartDataType) {
                        double lastValue = QuoteHelpers.toDecimal(line.price, ChartLayout.getDigits(entry));
                        float consideredX = indexToX(startX);
                        float consideredY = (float) valueToY(lastValue);

                        lineWalker.moveTo(consideredX, consideredY);
                        lineWalker.lineTo(consideredX, data.labelY);
                    }
                }

                startX = curX;
            }

            canvas.drawPath(lineWalker, linePaint);
            lineWalker.reset();
        }
    }

    /**
     * Replaces slot 0 and turns on axis labels, but leaves decimalPlaces as it is, so the
     * constructor's or an earlier setter's mode still decides the drawing.
     */
    public void setSingleSymbolChartData(IntradayChart data) {
        this.data.dirty = true; // Enable drawing of the axis labels
        this.data.insertEntry(data, 0);
    }

    /**
     * Two compared series in percent (chart type 1, whose values are percentages with two
     * digits): mode 2 draws them against the zero line. A null series leaves its slot as it was.
     */
    public void setPercentChartData(IntradayChart first, IntradayChart second) {
        // 2 selects the percent branch in onDraw and makes the tick labels carry a percent sign.
        this.data.decimalPlaces = 2;
        this.data.dirty = true; // Enable drawing of the axis labels
        this.data.insertEntry(first, 0);
        this.data.insertEntry(second, 1);
    }

    /**
     * Selects the price branch (mode 1) and fills slot 0. Any series already in slot 1 stays and
     * is drawn alongside it.
     */
    public void setPriceChartData(IntradayChart entry) {
        this.data.decimalPlaces = 1;
        this.data.dirty = true; // Enable drawing of the axis labels
        this.data.insertEntry(entry, 0);
    }
}
