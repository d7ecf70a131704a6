/*
 * Gson body entry for one position or order, with selectedPrice as a double and volume as an int,
 * unlike the all-string PortfolioEntry.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class PositionOrder {
    @SerializedName(value = "symbol")
    public String symbol;

    @SerializedName(value = "position")
    public String position;

    @SerializedName(value = "type")
    public String type;

    @SerializedName(value = "side")
    public String side;

    @SerializedName(value = "selectedPrice")
    public double selectedPrice;

    @SerializedName(value = "volume")
    public int volume;
}
