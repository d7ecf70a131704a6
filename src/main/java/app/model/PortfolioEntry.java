/*
 * Gson target for one portfolio or order line. Every field, including cost, volume and settle, is
 * a string, so any numeric use needs parsing by the caller.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class PortfolioEntry {
    @SerializedName(value = "symbol")
    public String symbol;

    @SerializedName(value = "type")
    public String type;

    @SerializedName(value = "cost")
    public String cost;

    @SerializedName(value = "volume")
    public String volume;

    @SerializedName(value = "side")
    public String side;

    @SerializedName(value = "position")
    public String position;

    @SerializedName(value = "settle")
    public String settle;
}
