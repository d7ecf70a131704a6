/*
 * Gson target for one simulated order line with string fields. Its JSON key isChecked is bound to
 * the Java field checked, so renaming either side breaks the mapping.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class SimulatedOrder {
    @SerializedName(value = "symbol")
    public String symbol;

    @SerializedName(value = "side")
    public String side;

    @SerializedName(value = "position")
    public String position;

    @SerializedName(value = "volume")
    public String volume;

    @SerializedName(value = "cost")
    public String cost;

    @SerializedName(value = "settle")
    public String settle;

    @SerializedName(value = "isChecked")
    public boolean checked;
}
