package chart;

import com.brabetix.r2d2.message.IntradayChart;
import com.brabetix.r2d2.message.IntradayChartPoint;

import java.util.ArrayList;

/**
 * A back-test line: its points and their range, in hundredths. DynamicLineChart draws it as the
 * intraday line toIntradayChart() gives (two price digits, no spread or previous close).
 */
public class LineChartData {
    public int mode;
    public boolean showLabels;
    public ArrayList<ChartPoint> points = new ArrayList<>();
    public int pointCount;
    public int maxY;
    public int minY;
    public int firstIndex;
    public int startIndex;

    public IntradayChart toIntradayChart() {
        IntradayChart chart = new IntradayChart();
        chart.chartType = (byte) mode;
        chart.priceDigit = 2;
        chart.spread = 0;
        chart.prevClose = 0;
        chart.high = maxY;
        chart.low = minY;
        ArrayList<IntradayChartPoint> values = new ArrayList<>();
        for (ChartPoint point : points) {
            IntradayChartPoint value = new IntradayChartPoint();
            value.price = point.value;
            values.add(value);
        }
        chart.valueList = values;
        chart.pointCount = pointCount;
        return chart;
    }
}
