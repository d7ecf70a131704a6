/*
 * Draws a volume histogram, one bar per entry value, with grid lines at zero, half and the peak
 * volume and abbreviated labels for them on the left. setData stores the entries, finds the peak
 * and lays out plot bounds, grid step and bar width from the stored view size. onDraw stores the
 * current size and calls setData again on every frame before drawing. volumeToY maps volumes from
 * 0 to the peak onto the plot, and drawGridLines runs before and after the bars so lines show over
 * them. setTestData feeds random values through the same path.
 */
package com.brabetix.streaming.view.graph;

import app.alert.AppUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.theme.ThemeManager;

import com.brabetix.r2d2.message.OrderBookEntry;
import com.brabetix.streaming.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HistoricalVolumeGraph extends View {

    public int viewWidth;
    public int viewHeight;

    /**
     * Entries whose value field gives each bar's height.
     */
    public List<OrderBookEntry> volumes;

    public float topMargin;
    public float plotTop;
    public float plotLeft;
    /**
     * Peak value, the top of the vertical axis.
     */
    public float maxVolume;
    public float plotWidth;
    public float plotBottom;
    /**
     * Half the peak, so grid lines and labels fall at 0, half and the peak.
     */
    public float gridStep;
    /**
     * plotWidth divided by the entry count, one slot per bar.
     */
    public float barWidth;

    public HistoricalVolumeGraph(Context context, AttributeSet attr) {
		super(context, attr);
	}

    public final void drawGridLines(Canvas canvas) {

        float minVolume = 0;

        float axisMaxVolume = maxVolume;
        Paint linePaint = new Paint();
        linePaint.setColor(ThemeManager.getInstance().parseColorValue(ThemeManager.UiColor.imageTintColor.toString()));
        linePaint.setStrokeWidth(1);
        linePaint.setStyle(Paint.Style.STROKE);

        // With gridStep at half the peak this gives 3 lines.
        int s3 = (int) ((axisMaxVolume - minVolume) / gridStep) + 1;

        Path dashesPath = new Path();

        for (int i = 0; i < s3; i++) {
            // The cast applies after the multiply. Example: maxVolume 99,999 gives
            // gridStep 49,999.5 and lines at 0, 49,999 and 99,999.
            long value = (long) (gridStep * i);

            float y = volumeToY(value);
            dashesPath.moveTo(plotLeft, y);
            dashesPath.lineTo(plotLeft + plotWidth, y);

            canvas.drawPath(dashesPath, linePaint);
            dashesPath.reset();
        }
    }

    // Return y from value
    public final float volumeToY(long value) {

        // Maps 0 to plotBottom and maxVolume to plotTop. Example: plotTop 20, plotBottom 180,
        // maxVolume 100000 and value 50000 give 180 - 0.5 * 160 = 100.
        float gridHeight = plotBottom - plotTop;
        float range = maxVolume - 0;
        float percent = ((float) value - 0) / range;
        float y = plotBottom - (percent * gridHeight);

        return y;
    }
    
	@Override
	public final void onDraw(Canvas canvas) {

        viewWidth = getWidth();
        viewHeight = getHeight();
        // Layout is recomputed on each frame so it follows the current view size.
        if (volumes != null) {
            setData(volumes);
        }

        drawGridLines(canvas);

        if (volumes != null) {

            if (volumes.size() > 0) {

                // Draw labels
                Paint paint = new Paint();
                paint.setColor(ThemeManager.getInstance().parseColorValue(ThemeManager.QuoteColor.defaultText.toString()));
                paint.setTextSize(12 * getResources().getDisplayMetrics().density);
                Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
                paint.setTypeface(typeface);


                float axisMaxVolume = maxVolume;
                float minVolume = 0;
                int s3 = (int) ((axisMaxVolume - minVolume) / gridStep) + 1;
                for (int s = 0; s < s3; s++) {
                    float label = s * gridStep;
                    DecimalFormat format = new DecimalFormat("#,##0");
                    String value;
                    // The M threshold here is above 10,000,000, so 5,000,000 is divided by 1000
                    // and shown with K; 10000 itself prints in full.
                    if (label > 10000000)
                        value = AppUtils.appendFormatted(format, label / 1000000, new StringBuilder(), "M");
                    else if (label > 10000)
                        value = AppUtils.appendFormatted(format, label / 1000, new StringBuilder(), "K");
                    else if (label > 0)
                        value = format.format(label);
                    else value = "0";

                    float ypos = volumeToY((long) (gridStep * s));
                    Paint bPaint = new Paint();
                    bPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
                    Rect bRect = new Rect();
                    bPaint.getTextBounds(value, 0, value.length(), bRect);
                    float hbarWidth = bRect.width();
                    // Subtracting the padded width ends each label 3dp left of plotLeft, and half
                    // the text height centers it on its line.
                    hbarWidth += 3 * getResources().getDisplayMetrics().density;

                    Paint bPaint2 = new Paint();
                    bPaint2.setTextSize(12 * getResources().getDisplayMetrics().density);
                    Rect bRect2 = new Rect();
                    bPaint2.getTextBounds(value, 0, value.length(), bRect2);
                    float hbarHeight = bRect2.height();

                    canvas.drawText(value, plotLeft - hbarWidth, ypos + hbarHeight / 2, paint);
                }
            }

            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.chart_ice));
            paint.setStyle(Paint.Style.FILL);
            {
                int color = 0;
                // odd starts false, so the first toggle makes bar 0 txt_buy and bars then
                // alternate with streaming_blue; the chart_ice color set above is always
                // overwritten before any bar.
                boolean odd = color > 0;

                for (int i = 0; i < volumes.size(); i++) {
                    odd = !odd;
                    if (odd)
                        paint.setColor(getResources().getColor(R.color.txt_buy));
                    else
                        paint.setColor(getResources().getColor(R.color.streaming_blue));

                    long barValue = volumes.get(i).value;

                    float left = plotLeft + i* barWidth;
                    float top = volumeToY(barValue);
                    float right = plotLeft + (i+1)* barWidth;
                    float bottom = plotBottom;

                    // Drawing to right - 1 leaves a one-pixel gap between neighbouring bars.
                    canvas.drawRect(left, top, right - 1, bottom, paint);
                }
            }

            // Grid lines are drawn again so they stay visible over the bars.
            drawGridLines(canvas);
        }
	}
	
	public void setData(List<OrderBookEntry> data) {

        this.volumes = data;

        // An empty list leaves the peak at Long.MIN_VALUE.
        long maxVolume = Long.MIN_VALUE;

        for (int i = 0; i < data.size(); i++) {
            long value = data.get(i).value;
            if (value > maxVolume) {
                maxVolume = value;
            }
        }

		this.maxVolume = maxVolume;
		
		// topMargin and plotTop come from the same dimension; plotBottom leaves both below the
		// plot.
		topMargin = getResources().getDimensionPixelOffset(R.dimen.index_sum_vol_graph_Y_pos);
		plotTop = getResources().getDimensionPixelOffset(R.dimen.index_sum_vol_graph_Y_pos);
		plotLeft = getResources().getDimensionPixelOffset(R.dimen.index_sum_vol_graph_x_pos);
		
		float graphMargin = getResources().getDimensionPixelOffset(R.dimen.vol_graph_margin);
		// Uses the size from the last onDraw, which recomputes this with its current size. The leftmost 12%
		// is kept for labels.
		plotWidth = (viewWidth - graphMargin);
		plotLeft = plotWidth * 0.12f;
		plotWidth = plotWidth - plotLeft;
		plotBottom = viewHeight - plotTop - topMargin;

        this.gridStep = this.maxVolume / 2.0F;

        volumes.size();
        // An empty list divides by zero in float and gives an infinite width.
        this.barWidth = plotWidth / volumes.size();
	}

    public void setTestData(int count) {

        ArrayList<OrderBookEntry> data = new ArrayList<OrderBookEntry>();

        for (int i = 0; i < count; i++) {

            OrderBookEntry point = new OrderBookEntry();
            // Values range from 0 up to just below 100000, truncated to whole numbers.
            point.value = (long) (Math.random() * 100000);

            data.add(point);
        }

        setData(data);
    }
}
