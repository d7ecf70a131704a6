/*
 * Draws a pie chart of the values in sliceValues. Each slice is sized by its share of the total,
 * coloured from five cycling colour resources, and the first slice is centred at the top. A
 * stroked ring in the empty-pie colour surrounds the pie, and an empty list draws a solid circle
 * in that colour. onMeasure prefers a 120 dp square, onSizeChanged centres a square pieBounds in
 * the padded area and insets it, and onDraw reads both.
 */
package com.brabetix.streaming.view.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.brabetix.streaming.R;

import java.util.ArrayList;

public class ThaisPie extends View {

    /**
     * Slice i takes colour i % 5, so a sixth slice repeats the first colour.
     */
    public final int[] sliceColors = {R.color.pie_1, R.color.pie_2,
            R.color.pie_3, R.color.pie_4, R.color.pie_5};
    public final float pieDiameter;
    public final float strokeWidth;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF pieBounds = new RectF();
    /**
     * Callers fill this public list directly; nothing here triggers a redraw when it changes.
     */
    public final ArrayList<Double> sliceValues;

    {
        // Runs after the View constructor has returned, so getResources already works here.
        pieDiameter = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    public ThaisPie(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setColor(getResources().getColor(R.color.empty_pie));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getResources().getColor(R.color.empty_pie));
        sliceValues = new ArrayList<Double>(5);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = pieBounds.centerX(), y = pieBounds.centerY(), radius = pieBounds.width() / 2;
        // The ring path lies at radius + 1.5 strokes and its stroke spans radius + 1 to radius + 2
        // strokes, which is exactly the 2-stroke inset, so the outer edge touches the original
        // square.
        canvas.drawCircle(x, y, radius + 3 * strokeWidth / 2, borderPaint);
        if (sliceValues.isEmpty()) {// draw empty pie
            fillPaint.setColor(getResources().getColor(R.color.empty_pie));
            canvas.drawArc(pieBounds, 0, 360, true, fillPaint);
        } else {// draw pie with data
            double total = 0D;
            for (Double value : sliceValues) {
                total += value;
            }
            // Centres the first slice on 270°, the top of the screen: values [1, 3] give a 90°
            // first slice starting at 270 - 45 = 225.
            float startAngle = 270 - (float) (sliceValues.get(0) / total) * 360 / 2;
            float gapAngle = 0;
            for (int i = 0; i < sliceValues.size(); i++) {
                int colorId = sliceColors[i % sliceColors.length];
                fillPaint.setColor(getResources().getColor(colorId));
                double currentValue = sliceValues.get(i);
                // Arguments run left to right: startAngle advances by the previous sweep before
                // gapAngle takes the new one, so [1, 3] draws 225° + 90° and then 315° + 270°.
                canvas.drawArc(pieBounds, startAngle += gapAngle, gapAngle = (float) (currentValue / total) * 360, true, fillPaint);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers a 120 dp square; AT_MOST caps it at the offered size and UNSPECIFIED keeps it.
        int desiredWidth = (int) pieDiameter;
        int desiredHeight = (int) pieDiameter;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            // Must be this size
            desiredWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // Can't be bigger than...
            desiredWidth = Math.min(desiredWidth, widthSize);
        }
        // Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            // Must be this size
            desiredHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // Can't be bigger than...
            desiredHeight = Math.min(desiredHeight, heightSize);
        }
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int xpad = (getWidth() - getPaddingLeft() - getPaddingRight());
        int ypad = (getHeight() - getPaddingTop() - getPaddingBottom());
        // Use the smaller of the two dimensions
        int diameter = Math.min(xpad, ypad);
        // Centres the square on the longer side: xpad 300 and ypad 200 give a diameter of 200,
        // with l 50 and r 250 past the left padding.
        int l = getPaddingLeft() + (xpad - diameter) / 2;
        int t = getPaddingTop() + (ypad - diameter) / 2;
        int r = getPaddingLeft() + (xpad + diameter) / 2;
        int b = getPaddingTop() + (ypad + diameter) / 2;
    	/*
    	 * If the pie has to go to the very edge of the drawable area, there will
    	 * be problems at some angles where the stroke gets chopped off. To avoid
    	 * this, the bounding box for the arcs is inset by the stroke width.
    	 */
        pieBounds.set(l, t, r, b);
        pieBounds.inset(strokeWidth * 2, strokeWidth * 2);
    }
}
