/*
 * Draws a price history as a line with a filled area beneath it, with date labels along the
 * bottom, price labels on the left, vertical guides and axis lines. setDataPrice stores the
 * entries and calls layoutAxis, which turns the view size and price range into plot bounds, a
 * rounded price axis and a fixed horizontal spacing per entry; onSizeChanged repeats that layout
 * for new sizes. onDraw reads only those fields and maps each price through priceToY. Layout and
 * drawing share state solely through the public fields, so layoutAxis must run before onDraw can
 * place anything.
 */
package com.brabetix.streaming.view.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.emoji2.text.QuoteHelpers;

import app.theme.ThemeManager;

import com.brabetix.r2d2.message.OrderBookEntry;
import com.brabetix.streaming.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class HistoricalAreaGraph extends View {

    /**
     * Top margin of the plot in pixels; priceToY also uses it for the plot bottom.
     */
    public float topY;
    public float bottomMargin;
    public float leftX;
    public float viewWidth;
    public float viewHeight;

    public float plotWidth;
    public float plotHeight;
    /**
     * Horizontal distance between consecutive entries, plotWidth divided by the entry count.
     */
    public float pointSpacing;
    /**
     * Rounded axis bounds, both multiples of tickStep, that priceToY maps onto the plot.
     */
    public float axisMax;
    public float axisMin;
    public float tickStep;
    public int decimalPlaces;


    /**
     * Data range after padding for flat data; axisMin and axisMax are derived from these.
     */
    public float minPrice;
    public float maxPrice;
    public List<OrderBookEntry> points;

	public HistoricalAreaGraph(Context context, AttributeSet attr) {
		super(context, attr);

		// Reads the raw layout_height text, drops a dip suffix and parses the rest, so
		// construction throws if the attribute is absent or its remaining text is not a number.
		String height = attr.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
		float h = dpToPx(Float.parseFloat(height.replace("dip", "")));
	}


    /**
     * Width at 12dp text size plus 3dp padding; callers subtract it to right-align or center
     * labels.
     */
    public final float textWidth(String text) {

        Paint textPaint = new Paint();
        textPaint.setTextSize(dpToPx(12));
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        float textWidth = bounds.width();

        return textWidth + dpToPx(3);
    }

    private double getMin() {

        // An empty list returns Double.MAX_VALUE.
        double min = Double.MAX_VALUE;

        for (int i = 0; i < points.size(); i++) {
            double price = QuoteHelpers.toDecimal(points.get(i).price, decimalPlaces);

            if (price < min) {
                min = price;
            }
        }

        return min;
    }

    private double getMax() {

        // Double.MIN_VALUE is the smallest positive double, and an empty list returns it.
        double max = Double.MIN_VALUE;

        for (int i = 0; i < points.size(); i++) {
            double price = QuoteHelpers.toDecimal(points.get(i).price, decimalPlaces);

            if (price > max) {
                max = price;
            }
        }

        return max;
    }

    /**
     * viewWidth and viewHeight are set in onSizeChanged and onDraw, and the layout is recomputed
     * whenever the size changes.
     */
    public final void layoutAxis(float max, float min, int divisions) {

        topY = getResources().getDimensionPixelOffset(R.dimen.index_sum_layout_y_pos);
        bottomMargin = getResources().getDimensionPixelOffset(R.dimen.index_sum_layout_y_pos);
        leftX = getResources().getDimensionPixelOffset(R.dimen.index_sum_layout_x_pos);
        float graphMargin = getResources().getDimensionPixelOffset(R.dimen.vol_graph_margin);

        // Plot width is the view width less the margin; its leftmost 12% becomes leftX for the
        // price labels, replacing the dimension read into leftX above.
        plotWidth = (viewWidth - graphMargin);
        leftX = plotWidth * 0.12f;
        plotWidth = plotWidth - leftX;

        Paint bounds = new Paint();
        bounds.setTextSize(dpToPx(12));
        Rect bound = new Rect();
        bounds.getTextBounds("Hp", 0, 2, bound);

        // "Hp" has both a tall letter and a descender, so its bounds give a full line height,
        // reserved below the plot for date labels.
        plotHeight = viewHeight - bound.height() - topY - bottomMargin;

        float step = 2;

        // Base step grows with the price: 0.01 below 2, up to 1 below 400; prices of 400 and up
        // keep 2.
        if (max < 2f) {
            step = 0.01f;
        } else if (max < 5f) {
            step = 0.02f;
        } else if (max < 10f) {
            step = 0.05f;
        } else if (max < 25f) {
            step = 0.1f;
        } else if (max < 100f) {
            step = 0.25f;
        } else if (max < 200f) {
            step = 0.5f;
        } else if (max < 400f) {
            step = 1.0f;
        }

        this.maxPrice = max;
        this.minPrice = min;

        // Flat data gets an artificial range. Example: max = min = 50 gives step 0.25, minPrice
        // 49.75 and maxPrice 50.75; if min - step would be negative, min stays and max gets four
        // steps instead.
        if (max - min < 0.000001f) {
            this.minPrice = min - step;
            if (this.minPrice >= 0) {
                this.maxPrice = max + 3f * step;
            } else {
                this.minPrice = min;
                this.maxPrice = max + 4f * step;
            }
        }

        this.tickStep = step;

        // The tick grows by whole base steps until at most divisions ticks fit the range. Example:
        // range 1.0 with step 0.25 gives 4, more than 3, so the tick becomes 0.5 and gives 2.
        while ((int) ((this.maxPrice - this.minPrice) / this.tickStep) > divisions) {
            this.tickStep += step;
        }
        // axisMax always ends above maxPrice: an exact multiple gets one extra tick, anything else
        // rounds up and adds one. Example: 50.75 with tick 0.5 gives ceil(101.5) + 1 = 103 ticks,
        // so 51.5.
        if (this.maxPrice % this.tickStep == 0) {
            this.axisMax = this.maxPrice + this.tickStep;
        } else {
            this.axisMax = (float) ((Math.ceil((this.maxPrice / this.tickStep)) + 1) * this.tickStep);
        }
        // An exact multiple steps down one tick but not below 0; anything else floors. Example:
        // 49.75 with tick 0.5 gives floor(99.5) = 99 ticks, so 49.5.
        if (this.minPrice % this.tickStep == 0) {
            this.axisMin = this.minPrice - this.tickStep;
            this.axisMin = this.axisMin > 0 ? this.axisMin : 0;
        } else {
            this.axisMin = (float) (Math.floor((this.minPrice / this.tickStep)) * this.tickStep);
        }

        // Requires points to be set; with an empty list the float division gives infinity.
        pointSpacing = plotWidth / points.size();
    }

    public final float priceToY(double price) {

        float bottom = topY + plotHeight;

        // axisMin maps to topY + plotHeight and axisMax to bottomMargin, which equals topY since
        // both come from the same dimension. Example: topY 10 and plotHeight 200 put a price
        // halfway along the axis at 210 - 0.5 * 200 = 110.
        float y = bottom - (float) ((price - axisMin) / (axisMax - axisMin) * (bottom - bottomMargin));

        return y;
    }

    public List<OrderBookEntry> getData() {
		return points;
	}
	
	public final float dpToPx(float dp){
	    return dp * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Layout is redone with three divisions only once data exists; before that, setDataPrice
		// lays out with whatever size is known.
		viewWidth = w;
		viewHeight = h;
		if (points != null) {
			layoutAxis((float) getMax(), (float) getMin(), 3);
		}
	}
	
	@Override
	public final void onDraw(Canvas canvas) {

        // Size is refreshed here, but the layout fields still come from the last layoutAxis call.
        viewWidth = getWidth();
        viewHeight = getHeight();

        if (points != null) {

            Paint textPaint = new Paint();
            textPaint.setColor(ThemeManager.getInstance().parseColorValue(ThemeManager.QuoteColor.defaultText.toString()));
            textPaint.setTextSize(dpToPx(12));
            textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));

            int numberOfLabels = 8;
            // Aims at about 8 date labels. Example: 20 entries give step ceil(2.5) = 3 and padding
            // 1, so labels at indices 1, 4, 7, 10, 13, 16 and 19. The step is 0 only for an empty
            // list and is then forced to 1.
            int labelStep = (int) Math.ceil(points.size() / (double)numberOfLabels);
            if (labelStep == 0) {
                labelStep = 1;
            }

            int padding = labelStep / 2;

            DateFormat formatter = new SimpleDateFormat("d MMM");

            for (int i = padding; i < points.size(); i += labelStep) {

                // The day and a 1-based month come from the entry's side and levelType fields;
                // Calendar months are 0-based, and the year and time stay those of the current
                // date.
                int day = points.get(i).side;
                int month = points.get(i).levelType;

                Calendar date = Calendar.getInstance();
                date.set(Calendar.DAY_OF_MONTH, day);
                date.set(Calendar.MONTH, month - 1);

                String label = formatter.format(date.getTime());

                float width = textWidth(label);


                // Centers the label under the entry's x, 10dp below the plot bottom, since
                // priceToY(axisMin) is the bottom.
                float x = leftX + (pointSpacing * i) - width / 2f;
                float y = priceToY(axisMin) + dpToPx(10);

                canvas.drawText(label, x, y, textPaint);
            }

            Paint xLabelTextPaint = new Paint();
            xLabelTextPaint.setColor(ThemeManager.getInstance().parseColorValue(ThemeManager.QuoteColor.defaultText.toString()));
            xLabelTextPaint.setTextSize(dpToPx(12));
            xLabelTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
            // One label per tick from axisMin to axisMax inclusive. Example: 49.5 to 51.5 with
            // tick 0.5 gives 5 labels.
            int divisions = (int) ((axisMax - axisMin) / tickStep) + 1;

            for(int i=0; i<divisions; i++){
                double price = axisMin + (i * tickStep);
                String label = QuoteHelpers.formatDecimals(decimalPlaces, price);

                float y = priceToY(price);

                float width = textWidth(label);

                Paint bounds = new Paint();
                bounds.setTextSize(dpToPx(12));
                Rect bound = new Rect();
                bounds.getTextBounds(label, 0, label.length(), bound);
                float height = bound.height();

                // Subtracting the padded width ends the text 3dp left of leftX; half the text
                // height centers it on the tick.
                canvas.drawText(label, leftX - width, y + height / 2f, xLabelTextPaint);
            }

            List<OrderBookEntry> data = getData();

            if (data.size() > 0) {

                Paint linePaint = new Paint();
                linePaint.setStrokeWidth(dpToPx(1.2f));
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setColor(getContext().getResources().getColor(R.color.txt_gain));

                Path linePath = new Path();

                // The line starts at leftX, and each later entry sits one pointSpacing further
                // right.
                linePath.moveTo(leftX, priceToY(QuoteHelpers.toDecimal(points.get(0).price, decimalPlaces)));

                for (int i = 1; i < points.size(); i++) {

                    double value = QuoteHelpers.toDecimal(points.get(i).price, decimalPlaces);
                    linePath.lineTo(leftX + pointSpacing * i, priceToY(value));
                }

                canvas.drawPath(linePath, linePaint);


                // The fill drops to the plot bottom at both ends; a FILL paint closes the path, so
                // no closing segment is needed.
                float bottomY = topY + plotHeight;

                Paint areaPaint = new Paint();
                areaPaint.setStyle(Paint.Style.FILL);
                areaPaint.setColor(getContext().getResources().getColor(R.color.chart_gain));

                Path areaPath = new Path();
                areaPath.moveTo(leftX, bottomY);
                areaPath.lineTo(leftX, priceToY(QuoteHelpers.toDecimal(points.get(0).price, decimalPlaces)));

                for (int i = 1; i < points.size(); i++) {

                    double value = QuoteHelpers.toDecimal(points.get(i).price, decimalPlaces);
                    areaPath.lineTo(leftX + pointSpacing * i, priceToY(value));
                }

                areaPath.lineTo(leftX + pointSpacing * (points.size() - 1), bottomY);


                canvas.drawPath(areaPath, areaPaint);
            }

            // Draw vertical label lines

            Paint dashedPaint = new Paint();
            dashedPaint.setStrokeWidth(dpToPx(0.9f));
            dashedPaint.setStyle(Paint.Style.STROKE);

            dashedPaint.setColor(ThemeManager.getInstance().parseColorValue(ThemeManager.UiColor.imageTintColor.toString()));

            int numberOfLabels2 = 8;
            int labelStep2 = (int) Math.ceil(points.size() / (double)numberOfLabels2);

            if (labelStep2 == 0) {
                labelStep2 = 1;
            }

            int padding2 = labelStep2 / 2;

            Path dashes = new Path();

            // Guides use the same step and padding as the date labels, so each rises from the plot
            // bottom to the price at a labelled index; resetting the path draws each guide once.
            for (int i = padding2; i < points.size(); i += labelStep2) {

                dashes.moveTo(leftX + (pointSpacing * i), topY + plotHeight);
                dashes.lineTo(leftX + (pointSpacing * i), priceToY(QuoteHelpers.toDecimal(points.get(i).price, decimalPlaces)));
                canvas.drawPath(dashes, dashedPaint);
                dashes.reset();
            }
        }

        // Draws left and right verticals from 8dp down to the plot bottom, plus the base line.
        // Without data, points.size() throws and the catch skips the axes.
        try {
            Paint axisPaint = new Paint();
            axisPaint.setStrokeWidth(dpToPx(0.6f));
            axisPaint.setStyle(Paint.Style.STROKE);
            axisPaint.setColor(ThemeManager.getInstance().parseColorValue(ThemeManager.UiColor.imageTintColor.toString()));

            float axisLeftX = leftX;
            float axisRightX = leftX + pointSpacing * (points.size() - 1);

            canvas.drawLine(axisLeftX, dpToPx(8), axisLeftX, topY + plotHeight, axisPaint);
            canvas.drawLine(axisRightX, dpToPx(8), axisRightX, topY + plotHeight, axisPaint);
            canvas.drawLine(axisLeftX, topY + plotHeight, axisRightX, topY + plotHeight, axisPaint);
        } catch (Exception ex) {

        }
	}
	
    /**
     * Null is ignored and earlier data kept; the layout uses the last known size, which is 0
     * before onSizeChanged runs and redoes it.
     */
    public void setDataPrice(List<OrderBookEntry> data) {
		if (data != null) {
            this.points = data;
            layoutAxis((float) getMax(), (float) getMin(), 3);
		}
	}
}
