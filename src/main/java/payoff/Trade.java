package payoff;

import com.google.gson.annotations.SerializedName;

/**
 * One simulated order of a saved payoff strategy.
 */
public class Trade {
    @SerializedName("symbol")
    public String symbol;

    @SerializedName("side")
    public String side;

    @SerializedName("position")
    public String position;

    @SerializedName("volume")
    public String quantity;

    @SerializedName("cost")
    public String price;

    public String expiry;

    public String strike;

    public String optionType;
}
