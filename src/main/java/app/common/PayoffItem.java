package app.common;

/**
 * One row of the payoff chart's position list: a held position ("Port"), an open order ("Order")
 * or a simulated one ("Sim"), with whether it is counted in the chart.
 */
public class PayoffItem {
    public String symbol;
    public String side;
    public String position;
    public String volume;
    public String cost;
    public String settle;
    public boolean checked;
    public String kind;
}
