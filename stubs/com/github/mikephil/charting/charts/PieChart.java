// Stand-in for the MPAndroidChart library (not served by the registries here), written from its callers:
// a chart that draws the entries of its data set as pie slices (shares of their sum) with an optional hole.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends Chart<PieData> {
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mHoleColor = Color.WHITE;
    private boolean mUsePercentValues;
    private boolean mDrawEntryLabels = true;
    private boolean mRotationEnabled = true;
    protected Paint mSlicePaint;

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setHoleRadius(float percent) { mHoleRadiusPercent = percent; }
    public void setHoleColor(int color) { mHoleColor = color; }
    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadiusPercent = percent; }
    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return mUsePercentValues; }
    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }
    public void setRotationEnabled(boolean enabled) { mRotationEnabled = enabled; }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        if (set == null) return;
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getY());
        if (total <= 0f) return;
        float left = mViewPortHandler.contentLeft(), top = mViewPortHandler.contentTop();
        float size = Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight());
        float cx = left + mViewPortHandler.contentWidth() / 2f, cy = top + mViewPortHandler.contentHeight() / 2f;
        float radius = size / 2f * 0.8f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float d = getResources().getDisplayMetrics().density;
        float angle = 270f;
        int layer = canvas.saveLayer(null, null);
        mSlicePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float value = Math.abs(set.getEntryForIndex(i).getY());
            float sweep = value / total * 360f;
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, Math.max(0f, sweep - set.getSliceSpace()), true, mSlicePaint);
            if (set.isDrawValuesEnabled() && set.getValueTextSize() > 0f) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float r = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE ? radius * 1.15f : radius * 0.75f;
                float shown = mUsePercentValues ? value / total * 100f : set.getEntryForIndex(i).getY();
                mSlicePaint.setColor(set.getValueTextColor(i));
                mSlicePaint.setTextSize(set.getValueTextSize() * d);
                mSlicePaint.setTypeface(set.getValueTypeface());
                mSlicePaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(set.formatValue(shown), cx + (float) (Math.cos(mid) * r), cy + (float) (Math.sin(mid) * r), mSlicePaint);
            }
            angle += sweep;
        }
        if (mHoleRadiusPercent > 0f) {
            mSlicePaint.setColor(mHoleColor);
            if (Color.alpha(mHoleColor) > 0) canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mSlicePaint);
            else drawHoleCutOut(canvas, cx, cy, radius * mHoleRadiusPercent / 100f);
        }
        canvas.restoreToCount(layer);
    }

    /** A transparent hole shows what lies behind the view (the slices are drawn on their own layer). */
    private void drawHoleCutOut(Canvas canvas, float cx, float cy, float r) {
        Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        clear.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
        canvas.drawCircle(cx, cy, r, clear);
    }
}
