package model;

/** One point of the back test's unrealized profit/loss line. */
public class BackTestValue {
    private final double value;

    public BackTestValue(double value) {
        this.value = value;
    }

    /** The value in hundredths, truncated (12.345 gives 1234). */
    public chart.ChartPoint toPoint() {
        chart.ChartPoint point = new chart.ChartPoint();
        point.value = (int) (value * 100);
        return point;
    }
}
