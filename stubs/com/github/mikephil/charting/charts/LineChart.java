// Stand-in for the MPAndroidChart library (not served by the registries here), written from its callers:
// a chart that draws each line data set as a line (linear, stepped or smoothed) with optional circles.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    protected Paint mLinePaint;

    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        for (ILineDataSet set : mData.getDataSets()) {
            int n = set.getEntryCount();
            if (!set.isVisible() || n == 0) continue;
            float[] pts = new float[n * 2];
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                pts[2 * i] = e.getX();
                pts[2 * i + 1] = e.getY();
            }
            mLeftAxisTransformer.pointValuesToPixel(pts);
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            LineDataSet.Mode mode = line != null ? line.getMode() : LineDataSet.Mode.LINEAR;
            Path path = new Path();
            path.moveTo(pts[0], pts[1]);
            for (int i = 1; i < n; i++) {
                float px = pts[2 * i - 2], py = pts[2 * i - 1], x = pts[2 * i], y = pts[2 * i + 1];
                if (mode == LineDataSet.Mode.STEPPED) {
                    path.lineTo(x, py);
                    path.lineTo(x, y);
                } else if (mode == LineDataSet.Mode.CUBIC_BEZIER || mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float dx = (x - px) * (line != null ? line.getCubicIntensity() : 0.2f);
                    path.cubicTo(px + dx, py, x - dx, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(set.getColor(0));
            mLinePaint.setStrokeWidth((line != null ? line.getLineWidth() : 1f) * d);
            mLinePaint.setPathEffect(line != null ? line.getDashPathEffect() : null);
            canvas.drawPath(path, mLinePaint);
            mLinePaint.setPathEffect(null);
            if (line != null && line.isDrawCirclesEnabled()) {
                mLinePaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < n; i++) {
                    mLinePaint.setColor(line.getCircleColor());
                    canvas.drawCircle(pts[2 * i], pts[2 * i + 1], line.getCircleRadius() * d, mLinePaint);
                    if (line.isDrawCircleHoleEnabled()) {
                        mLinePaint.setColor(line.getCircleHoleColor());
                        canvas.drawCircle(pts[2 * i], pts[2 * i + 1], line.getCircleRadius() * d / 2f, mLinePaint);
                    }
                }
            }
        }
    }
}
