package app.model;

import app.json.FieldKey;

/**
 * Every field here, including cost and volume, is a String; numeric use needs parsing.
 */
public class PortfolioEntry {
    @FieldKey(value = "symbol")
    public String symbol;

    @FieldKey(value = "type")
    public String type;

    @FieldKey(value = "cost")
    public String cost;

    @FieldKey(value = "volume")
    public String volume;

    @FieldKey(value = "side")
    public String side;

    @FieldKey(value = "position")
    public String position;

    @FieldKey(value = "settle")
    public String settle;
}
