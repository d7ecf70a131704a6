package chart;

/** One point of a back-test line: its value in hundredths (12.34 is 1234). */
public class ChartPoint {
    public int value;
}
