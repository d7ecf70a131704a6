package portmodel;

/**
 * One bar of the portfolio's total bar chart: a position's label and its percent value, with the
 * range shared by all bars. Bars sort by value, lowest first.
 */
public class PortBarData implements Comparable<PortBarData> {
    public String label;
    public double value;
    public double minValue;
    public double maxValue;

    @Override
    public int compareTo(PortBarData other) {
        return Double.compare(value, other.value);
    }
}
