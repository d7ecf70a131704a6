/*
 * Draws a horizontal bar for one signed value between minValue and maxValue. The zero point sits
 * across the padded bounds in proportion to the range; a positive value fills rightwards in the
 * gainer colour and a negative one fills leftwards in the loser colour. onSizeChanged sets
 * barBounds to the padded area, and onMeasure sizes the view only from the parent's spec. The
 * setters only store values, so the bar shows a change at its next redraw.
 */
package com.brabetix.streaming.view.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.theme.ThemeManager;

public class ThaisBar extends View {

    public final Paint gainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint lossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF barBounds = new RectF();

    /**
     * With these defaults the zero point is centred and the bar fills the whole right half.
     */
    public float barValue = 100;
    public float maxValue = 100, minValue = -100;
    // The previous bar value and range; the bar lists zero them on every bind.
    public float lastBarValue, lastMaxValue, lastMinValue;

    public ThaisBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        gainPaint.setStyle(Paint.Style.FILL);
        ThemeManager themeManager = ThemeManager.getInstance();
        gainPaint.setColor(themeManager.getQuoteColor(ThemeManager.QuoteColor.gainer));
        lossPaint.setStyle(Paint.Style.FILL);
        lossPaint.setColor(ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.loser));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Share of the width left of zero: min -100 and max 100 give 0.5, while min -50 and max
        // 150 give 0.25.
        final float zeroPositionPercent = Math.abs(minValue) / (Math.abs(minValue) + maxValue);
        float zeroPosition = barBounds.left + (barBounds.width() * zeroPositionPercent);
        Paint paint;
        if (barValue > 0) {
            paint = gainPaint;
        } else {
            paint = lossPaint;
        }
        float value;
        float width;
        if (barValue > 0) {// drawing from zeroPosition to right direction
            // Example: max 100, value 50 and zero at 0.5 give 0.5 * 0.5 = 0.25 of the width;
            // values above max clamp to the full right part.
            value = (1 - zeroPositionPercent) * Math.min(barValue / maxValue, 1f);
            width = barBounds.width() * value;
            canvas.drawRect(zeroPosition, barBounds.top, zeroPosition + width, barBounds.bottom, paint);
        } else if (barValue < 0) {// drawing from zeroPosition to left direction
            // Both values are negative, so the ratio is positive; value -200 with min -100 clamps
            // to 1 and fills the whole left part. A value of exactly 0 draws nothing.
            value = zeroPositionPercent * Math.min(barValue / minValue, 1f);
            width = barBounds.width() * value;
            canvas.drawRect(zeroPosition - width, barBounds.top, zeroPosition, barBounds.bottom, paint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 0, so AT_MOST and UNSPECIFIED specs give a zero-sized view and
        // only an EXACTLY spec gives it size.
        int desiredWidth = 0;
        int desiredHeight = 0;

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
        // Account for padding
        int xpad = (getWidth() - getPaddingLeft() - getPaddingRight());
        int ypad = (getHeight() - getPaddingTop() - getPaddingBottom());
        // Initialize the rectangle
        float l = getPaddingLeft(), t = getPaddingTop(), r = getPaddingLeft() + xpad, b = getPaddingTop() + ypad;
        // The bar spans the full content area inside the padding.
        barBounds.set(l, t, r, b);
    }


    public void setBarValue(float value) {
        this.barValue = value;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

}
