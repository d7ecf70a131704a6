/*
 * Draws a bar chart of trading volume, keeping all layout bounds, colors and bars in a VolumeScale
 * object that both setData and onDraw read and write. setData groups intraday points into bars of
 * chartModel.timestamp consecutive points, tracks the largest volume, and then asks the scale to
 * measure its label width and compute its volume step. onDraw fills in pixel bounds from the
 * current view size and draws axis labels, horizontal grid lines and bars. indexToX and volumeToY
 * turn bar positions and volumes into canvas coordinates from those bounds, so they give
 * meaningful results only once onDraw has set them.
 */
package com.brabetix.streaming.view.graph;

import app.alert.AppUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import chart.ValueMarker;
import chart.VolumeScale;

import com.brabetix.r2d2.message.IntradayChartPoint;
import com.brabetix.r2d2.message.IntradayChart;
import com.brabetix.streaming.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DynamicVolumeChart extends View {

	/**
	 * Shared state for layout, colors and bars; it is public, so code outside this class can
	 * change it between setData and drawing.
	 */
	public final VolumeScale chartModel = new VolumeScale();

    public DynamicVolumeChart(Context context, AttributeSet attr) {
        super(context, attr);

        chartModel.textScale = context.getResources().getDisplayMetrics().density;
        chartModel.topOffset = context.getResources().getDimensionPixelOffset(R.dimen.chart_offset_left);
        chartModel.chartHeight = context.getResources().getDimensionPixelOffset(R.dimen.chart_offset_right);
        chartModel.barWidth = context.getResources().getDimensionPixelOffset(R.dimen.index_sum_vol_graph_Y_pos);
        chartModel.labelWidth = context.getResources().getDimensionPixelOffset(R.dimen.index_sum_vol_graph_Y_pos);
        // This starting label width is replaced by the measured one once setData runs.
        chartModel.axisWidth = 80.0F;
        chartModel.bottomOffset = 1.0F;
        chartModel.loadColors();
        // A timestamp of 2 makes each bar the sum of two consecutive points.
        chartModel.timestamp = 2;
        chartModel.initDefaults();
    }

    // Return x from index
    public final float indexToX(int index) {
        // Spreads divisions positions evenly from labelTop to chartBottom, so index 0 sits on the
        // left plot edge and index divisions-1 on the right. Example: labelTop 100, chartBottom
        // 500 and divisions 5 give 100 pixels per step, so index 2 lands at x 300.
        return chartModel.labelTop + (float) (chartModel.chartBottom - chartModel.labelTop) / (float) (chartModel.divisions - 1) * (float) index;
    }

    // Return y from value
    public final float volumeToY(long value) {
        float d = chartModel.stepSize;
        // Maps 0 to gridLeft, the plot bottom, and stepSize to chartTop, the plot top, so stepSize
        // acts as the axis maximum. Example: gridLeft 260, chartTop 20, stepSize 10000 and value
        // 5000 give 260 - 0.5 * 240 = 140.
        return chartModel.gridLeft - (((float) value - 0.0F) / (d - 0.0F)) * (chartModel.gridLeft - chartModel.chartTop);
    }
    
    public final float dpToPx(float dp){
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are recomputed from the current size on every draw, so the coordinate helpers
        // follow resizes without a separate layout step; the plot bottom leaves chartTop plus
        // barWidth below it.
        chartModel.barSpacing = getWidth();
        chartModel.barHeight = getHeight();
        chartModel.labelTop = chartModel.topOffset + chartModel.axisWidth;
        chartModel.chartBottom = chartModel.barSpacing - chartModel.chartHeight;
        chartModel.chartTop = chartModel.labelWidth;
        chartModel.gridLeft = chartModel.barHeight - chartModel.chartTop - chartModel.barWidth;
        chartModel.loadColors();

        // Draw values
        int textColor = chartModel.textColor;
        Paint paint = new Paint();
        paint.setColor(textColor);
        paint.setTextSize(dpToPx(12));
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        paint.setTextAlign(Paint.Align.CENTER);
        float hbarHeight = 0;
        int s2 = chartModel.divisions;
        float ypos;
        // One label per halfStep from 0 up to stepSize. Example: stepSize 30000 and halfStep 10000
        // give 4 labels, at 0, 10000, 20000 and 30000.
        int s3 = (int) ((chartModel.stepSize - 0.0F) / chartModel.halfStep) + 1;
        for(int s=0; s<s3; s++){
        	float label = 0.0F + (s * chartModel.halfStep);
            DecimalFormat format = new DecimalFormat("#,##0");
            String value;
            // Thresholds are strict: 10000 itself prints in full as 10,000, 20000 is divided by
            // 1000 and gets a K suffix, and only values above 1,000,000 are divided by a million
            // with an M suffix.
            if (label > 1000000)
			    value = AppUtils.appendFormatted(format, label / 1000000, new StringBuilder(), "M");
			else if (label > 10000)
			    value = AppUtils.appendFormatted(format, label / 1000, new StringBuilder(), "K");
			else if (label > 0)
			    value = format.format(label);
            else value = "0";
            Paint TextPaint = new Paint();
            TextPaint.setTextSize(dpToPx(12));
        	Rect bounds = new Rect();
        	TextPaint.getTextBounds(value, 0, value.length(), bounds);
        	hbarHeight = bounds.height();
        	
        	float hbarWidth = 0;
            Paint OfferPaint = new Paint();
            OfferPaint.setTextSize(dpToPx(12));
        	Rect boundsOffer = new Rect();
        	OfferPaint.getTextBounds(value, 0, value.length(), boundsOffer);
        	hbarWidth = boundsOffer.width();

			// Draw Text
		    hbarWidth += dpToPx(3);
			ypos = volumeToY((long) label);
    		// With center alignment the text is centered on xPos, so its right edge lands 3.5dp
    		// left of labelTop (half of the 3dp padding plus 2dp), clear of the grid lines.
    		float xPos= (float) (chartModel.topOffset + chartModel.axisWidth) - hbarWidth/2 - dpToPx(2);
			// Adding half the text height moves the baseline down so the glyphs sit centered on
			// the grid line.
			canvas.drawText(value, xPos, ypos+hbarHeight/2, paint);	
        }
         
        // Draw Horizontal Line.
		int linesColor = chartModel.tintColor;
        Paint Line = new Paint();
        Line.setColor(linesColor);
        Line.setStrokeWidth(1);
		int s4 = chartModel.divisions;
		// Same count and values as the label loop, so every label has a line; each line runs from
		// labelTop to indexToX(divisions-1), which equals chartBottom.
		int s5 = (int) ((chartModel.stepSize - 0.0F) / chartModel.halfStep) + 1;
		float lneLeft;
		float lineRight = indexToX(s4-1);
		for(int s1=0; s1<s5; s1++){
			lneLeft = chartModel.labelTop;
			ypos = volumeToY((long) 0.0F + (long)(s1 * chartModel.halfStep));
			canvas.drawLine(lneLeft, ypos, lineRight, ypos, Line);
		}
		
        // Draw volume bars
        if (chartModel.items != null && chartModel.items.size() > 0) {
        	int i = 0;
        	float barWidth = 0;
        	float left = 0;
        	float top = 0;
            int gainColor = chartModel.gainColor;
            int lossColor = chartModel.loseColor;
            Paint bPaint = new Paint();
            bPaint.setColor(lossColor);
            bPaint.setStyle(Paint.Style.FILL);
            // The color starts as the loss color so the first drawn bar flips to gain; it flips
            // only for drawn bars, so colors alternate between visible bars rather than item
            // positions.
            int color = lossColor;
            ArrayList<ValueMarker> items = chartModel.items;
			for (; i < items.size(); i++) {
				ValueMarker item = (ValueMarker) items.get(i);
				// Only items whose first point had chartDataType 1 are drawn, but x still comes
				// from the item position i, so skipped items leave gaps.
				if (item.index == 1) {
					color = color == gainColor ? lossColor : gainColor;
					bPaint.setColor(color);
					left = indexToX(i);
					long barValue = item.amount;
					top = volumeToY(barValue);
					barWidth = chartModel.rowHeight;
					// Bars reach down to gridLeft, the y of volume zero.
					canvas.drawRect(left, top, left+barWidth, chartModel.gridLeft, bPaint);  
				}
        	}	
        	
        }

    }

    
    public void setData(IntradayChart intradayChartState) {

    	
        // A null state or one with no points returns at once, leaving the previous bars and scale
        // in place.
        if (!(intradayChartState == null || intradayChartState.pointCount == 0)) {
        	int i = 0;
            // A step of 0 would stop the grouping loop from advancing, so it falls back to 2.
            if (chartModel.timestamp == 0) {
            	chartModel.timestamp = 2;
            }
            int v1 = intradayChartState.valueList.size();
            ArrayList<IntradayChartPoint> valueList = intradayChartState.valueList;
            // The first peak counts only raw points of chartDataType 1; with none it stays
            // Long.MIN_VALUE and is replaced by 10000 below.
            long maxVolume = Long.MIN_VALUE;
            for (i = 0; i < v1; i++) {
                long volume = valueList.get(i).volume;
                if (volume > maxVolume && valueList.get(i).chartDataType == 1) {
                    maxVolume = volume;
                }
            }
            chartModel.maxVolume = maxVolume;
            
            ValueMarker item;
            ArrayList<ValueMarker>  barlist = new ArrayList<ValueMarker>();
            int offset;
            // Each item starts at point j and adds the volumes of the next timestamp-1 points that
            // exist in valueList, whatever their type. Example: timestamp 2 and volumes 100, 200,
            // 300 with pointCount 3 give items of 300 (100+200) and 300 (the last point alone,
            // since index 3 is past the end). pointCount must not exceed valueList.size(), or
            // get(j) throws.
            for (int j=0; j<intradayChartState.pointCount; j+=chartModel.timestamp){
	            IntradayChartPoint point = valueList.get(j);
				item = new ValueMarker();
				item.index = point.chartDataType;
				long v5 = point.volume;
				item.amount = v5 ;		
			    
				for(offset=1; offset<chartModel.timestamp; offset++){
					if((offset+j)<valueList.size()){
				     point = valueList.get(offset+j);
				     int s1 = point.chartDataType;
				     v5 += point.volume;
		            }		
				}				
				
				// Determine max amount of all items
                if (v5 > chartModel.maxVolume) {
                    chartModel.maxVolume = v5;
                }	
				item.amount = v5 ;		
				barlist.add(item);	
            }
			
			chartModel.items = barlist; 
			i = chartModel.items.size();
            // At least 2, so indexToX divides by at least 1.
            chartModel.divisions = Math.max(i, 2);
            // Covers the case of no type-1 points (Long.MIN_VALUE) as well as all-zero volumes,
            // giving a default top of 10000.
            if (chartModel.maxVolume <= 0.000001) {
                chartModel.maxVolume = 10000;
            }
            if (chartModel.maxVolume < 0.000001) {
                chartModel.maxVolume = (long)(1.5 * chartModel.maxVolume);
            }
            // The scale recomputes label width and volume step only after items, divisions and
            // maxVolume are all set.
            chartModel.axisWidth = chartModel.measureLabelWidth();
            if (chartModel.divisions > 0) {
                chartModel.computeVolumeStep();
            }
        }
    }
}
