// Stand-in for the MPAndroidChart library (not served by the registries here), written from its callers:
// a chart with x and y axes: draws grid, axis lines, labels and limit lines, and selects the entry under a touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected boolean mPinchZoomEnabled;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    protected boolean mClipValuesToContent;
    protected Paint mAxisPaint;

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }
    public void setClipValuesToContent(boolean enabled) { mClipValuesToContent = enabled; }

    @Override
    protected void calculateOffsets() {
        float d = getResources().getDisplayMetrics().density;
        mViewPortHandler.restrainViewPort(mExtraLeft + 40f * d, mExtraTop + 16f * d, mExtraRight + 8f * d, mExtraBottom + 20f * d);
    }

    /** Sets the axis ranges from the data (where the caller set none) and the value-to-pixel transform. */
    protected void prepare() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepare();
        drawAxes(canvas);
        boolean behind = mAxisLeft.isDrawLimitLinesBehindDataEnabled();
        if (behind) drawLimitLines(canvas);
        int saveId = canvas.save();
        if (mClipValuesToContent) canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        canvas.restoreToCount(saveId);
        if (!behind) drawLimitLines(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    protected void drawAxes(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        float left = mViewPortHandler.contentLeft(), right = mViewPortHandler.contentRight();
        float top = mViewPortHandler.contentTop(), bottom = mViewPortHandler.contentBottom();
        int steps = 5;
        if (mXAxis.isEnabled()) {
            for (int i = 0; i <= steps; i++) {
                float value = mXAxis.mAxisMinimum + (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum) * i / steps;
                float[] pt = {value, 0f};
                mLeftAxisTransformer.pointValuesToPixel(pt);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mAxisPaint.setColor(Color.argb(60, 128, 128, 128));
                    canvas.drawLine(pt[0], top, pt[0], bottom, mAxisPaint);
                }
                if (mXAxis.isDrawLabelsEnabled()) {
                    mAxisPaint.setColor(mXAxis.getTextColor());
                    mAxisPaint.setTextSize(mXAxis.getTextSize() * d);
                    mAxisPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(mXAxis.getFormattedLabel(value), pt[0], bottom + mAxisPaint.getTextSize() + 2f, mAxisPaint);
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mAxisPaint.setColor(mXAxis.getAxisLineColor());
                canvas.drawLine(left, bottom, right, bottom, mAxisPaint);
            }
        }
        if (mAxisLeft.isEnabled()) {
            for (int i = 0; i <= steps; i++) {
                float value = mAxisLeft.mAxisMinimum + (mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum) * i / steps;
                float[] pt = {mXAxis.mAxisMinimum, value};
                mLeftAxisTransformer.pointValuesToPixel(pt);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    mAxisPaint.setColor(Color.argb(60, 128, 128, 128));
                    canvas.drawLine(left, pt[1], right, pt[1], mAxisPaint);
                }
                if (mAxisLeft.isDrawLabelsEnabled()) {
                    mAxisPaint.setColor(mAxisLeft.getTextColor());
                    mAxisPaint.setTextSize(mAxisLeft.getTextSize() * d);
                    mAxisPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(mAxisLeft.getFormattedLabel(value), left - 4f, pt[1], mAxisPaint);
                }
            }
            if (mAxisLeft.isDrawAxisLineEnabled()) {
                mAxisPaint.setColor(mAxisLeft.getAxisLineColor());
                canvas.drawLine(left, top, left, bottom, mAxisPaint);
            }
        }
    }

    protected void drawLimitLines(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        for (LimitLine line : mXAxis.getLimitLines()) {
            if (!line.isEnabled()) continue;
            float[] pt = {line.getLimit(), 0f};
            mLeftAxisTransformer.pointValuesToPixel(pt);
            drawLimitLine(canvas, paint, line, pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), d);
        }
        for (LimitLine line : mAxisLeft.getLimitLines()) {
            if (!line.isEnabled()) continue;
            float[] pt = {0f, line.getLimit()};
            mLeftAxisTransformer.pointValuesToPixel(pt);
            drawLimitLine(canvas, paint, line, mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], d);
        }
    }

    private void drawLimitLine(Canvas canvas, Paint paint, LimitLine line, float x0, float y0, float x1, float y1, float d) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(line.getLineColor());
        paint.setStrokeWidth(line.getLineWidth() * d);
        paint.setPathEffect(line.getDashPathEffect());
        canvas.drawLine(x0, y0, x1, y1, paint);
        String label = line.getLabel();
        if (label != null && !label.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setColor(line.getTextColor());
            paint.setTextSize(line.getTextSize() * d);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, x1 + 4f, y0 + paint.getTextSize(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && mHighlightPerDragEnabled)) {
            highlightNearest(event.getX());
            return true;
        }
        return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }

    /** Selects the entry whose x lies nearest to the touched x, among the sets that allow highlighting. */
    protected void highlightNearest(float touchX) {
        prepare();
        float x = mLeftAxisTransformer.pixelToValueX(touchX);
        Entry best = null;
        int bestSet = -1;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IDataSet<? extends Entry> set = sets.get(s);
            if (set instanceof DataSet && !((DataSet<?>) set).isHighlightEnabled()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                    best = e;
                    bestSet = s;
                }
            }
        }
        if (best != null) {
            float[] pt = {best.getX(), best.getY()};
            mLeftAxisTransformer.pointValuesToPixel(pt);
            highlight(best, bestSet, pt[0], pt[1]);
        }
    }
}
