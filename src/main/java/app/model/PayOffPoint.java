package app.model;

import app.json.FieldKey;

public class PayOffPoint {
    /**
     * index is a double-valued coordinate, not a list position.
     */
    @FieldKey("index")
    public double index;

    @FieldKey("profit")
    public double profit;

    @FieldKey("breakEven")
    public boolean breakEven;
}
