package com.brabetix.r2d2.message;

import java.util.ArrayList;

/**
 * A single line of points as the DCA back test draws it: the points, their count and their range,
 * in hundredths. DynamicLineChart draws it as an intraday line.
 */
public class LineChartData {
    public int chartType;
    public boolean isAnimated;
    public ArrayList<ChartPoint> points = new ArrayList<>();
    public int count;
    public int maxValue;
    public int minValue;
    public int offset;
    public int zoom;

    /** The same line as the intraday chart data DynamicLineChart draws: two price digits, no spread. */
    public IntradayChart toIntradayChart() {
        IntradayChart chart = new IntradayChart();
        chart.chartType = (byte) chartType;
        chart.priceDigit = 2;
        chart.spread = 0;
        chart.prevClose = 0;
        chart.high = maxValue;
        chart.low = minValue;
        ArrayList<IntradayChartPoint> values = new ArrayList<>();
        for (ChartPoint point : points) {
            IntradayChartPoint value = new IntradayChartPoint();
            value.price = point.value;
            values.add(value);
        }
        chart.valueList = values;
        chart.pointCount = count;
        return chart;
    }
}
