package payoffmodel;

/**
 * One row of the payoff simulation's symbol and value lists. type is "Port", "Order" or "Sim";
 * selected rows are counted in the chart.
 */
public class PayoffSymbolItem {
    public String symbol;
    public String type;
    public String side;
    public String position;
    public String volume;
    public String price;
    public String cost;
    public String costPrice;
    public String settlePrice;
    public boolean selected;
    /** Option details a simulated row keeps from its strategy's trade. */
    public String expiry;
    public String strike;
    public String optionType;
}
