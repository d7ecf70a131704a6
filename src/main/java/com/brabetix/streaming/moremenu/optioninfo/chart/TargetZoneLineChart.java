/*
 * Draws shaded horizontal bands behind a line chart's data. Each TargetZone in targetZones gives a
 * top and bottom value on the left axis. onDraw converts those values to pixels, fills the band
 * across the content width with a vertical gradient, and then lets the base chart draw its lines
 * on top. init creates the paints and the empty list, and the base chart calls it while it is
 * being constructed.
 */
package com.brabetix.streaming.moremenu.optioninfo.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TargetZoneLineChart extends LineChart {

    /**
     * Raw list of TargetZone entries, drawn in list order. getTargetZones returns this same list,
     * not a copy, so callers add zones to it directly.
     */
    public ArrayList targetZones;
    public Paint zonePaint;
    public TextPaint labelPaint;

    public TargetZoneLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<TargetZone> getTargetZones() {
        return this.targetZones;
    }

    @Override
    public final void init() {
        super.init();
        this.zonePaint = new Paint();
        this.labelPaint = new TextPaint();
        this.labelPaint.setAntiAlias(true);
        // The size is scaled by screen density, so 20 becomes 40 px at density 2.0.
        this.labelPaint.setTextSize(20.0f * getResources().getDisplayMetrics().density);
        this.zonePaint.setStyle(Paint.Style.FILL);
        this.targetZones = new ArrayList();
    }

    @Override
    @SuppressLint("DrawAllocation")
    public final void onDraw(Canvas canvas) {
        // Every zone is painted first, and only when the iterator runs out does super.onDraw run,
        // so the chart's lines end up on top of the bands.
        Iterator it = this.targetZones.iterator();
        while (true) {
            float[] sameAxisPoints;
            if (it.hasNext()) {
                TargetZoneLineChart.TargetZone targetZone = (TargetZoneLineChart.TargetZone) it.next();
                float levelTop = targetZone.top;
                float levelBot = targetZone.bottom;
                // Holds two (x, y) points in value space. Only the y slots 1 and 3 matter, and
                // pointValuesToPixel overwrites them in place with pixel positions.
                sameAxisPoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
                sameAxisPoints[1] = levelTop;
                sameAxisPoints[3] = levelBot;
                this.mLeftAxisTransformer.pointValuesToPixel(sameAxisPoints);
                // A positive bottom value fades from transparent at the top edge to the zone
                // colour at the bottom edge. Otherwise the gradient runs the other way. For
                // example, a zone from 10 to 5 is transparent at the 10 line and full colour at
                // the 5 line.
                if (levelBot > 0.0f) {
                    this.zonePaint.setShader(new LinearGradient(0.0f, sameAxisPoints[1], 0.0f, sameAxisPoints[3], 0, targetZone.color, Shader.TileMode.MIRROR));
                } else {
                    this.zonePaint.setShader(new LinearGradient(0.0f, sameAxisPoints[1], 0.0f, sameAxisPoints[3], targetZone.color, 0, Shader.TileMode.MIRROR));
                }
                // The band spans the full plotting width, from the content area's left edge to its
                // right edge.
                canvas.drawRect(this.mViewPortHandler.contentLeft(), sameAxisPoints[1], this.mViewPortHandler.contentRight(), sameAxisPoints[3], this.zonePaint);
                this.labelPaint.setColor(Color.DKGRAY);
                this.labelPaint.setTextSize(30);
                canvas.drawText("", getCenter().x, sameAxisPoints[1] + 50.0f, this.labelPaint);

            } else {
                super.onDraw(canvas);
                return;
            }
        }
    }

    /**
     * Immutable description of one band: its value-space top and bottom plus an ARGB colour.
     */
    public static final class TargetZone {
        public final int color;
        public final float top;
        public final float bottom;

        public TargetZone(float top, float bottom, int color) {
            this.color = color;
            this.top = top;
            this.bottom = bottom;
        }
    }
}
