package app.model;

import app.json.FieldKey;

public class SimulatedOrder {
    @FieldKey(value = "symbol")
    public String symbol;

    @FieldKey(value = "side")
    public String side;

    @FieldKey(value = "position")
    public String position;

    @FieldKey(value = "volume")
    public String volume;

    @FieldKey(value = "cost")
    public String cost;

    @FieldKey(value = "settle")
    public String settle;

    /**
     * Wire key "isChecked" maps to field checked; volume and cost stay strings.
     */
    @FieldKey(value = "isChecked")
    public boolean checked;
}
