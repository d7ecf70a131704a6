package app.model;

import app.json.FieldKey;

public class PositionOrder {
    @FieldKey(value = "symbol")
    public String symbol;

    @FieldKey(value = "position")
    public String position;

    @FieldKey(value = "type")
    public String type;

    @FieldKey(value = "side")
    public String side;

    /**
     * selectedPrice and volume are numeric here, unlike the all-string PortfolioEntry.
     */
    @FieldKey(value = "selectedPrice")
    public double selectedPrice;

    @FieldKey(value = "volume")
    public int volume;
}
