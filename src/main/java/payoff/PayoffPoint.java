package payoff;

import com.google.gson.annotations.SerializedName;

/**
 * One point of a payoff curve: underlying price x against profit y. isSelected marks a
 * break-even point.
 */
public class PayoffPoint {
    @SerializedName("index")
    public double x;

    @SerializedName("profit")
    public double y;

    @SerializedName("breakEven")
    public boolean isSelected;
}
