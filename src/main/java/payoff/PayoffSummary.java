package payoff;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The payoff chart server's answer for one set of positions: the curve, the last underlying
 * price and the summary figures, which come as display strings.
 */
public class PayoffSummary {
    @SerializedName("payOffCoordinateList")
    public List<PayoffPoint> points;

    @SerializedName("lastIndex")
    public double lastPrice;

    @SerializedName("maxProfit")
    public String maxProfit;

    @SerializedName("maxLoss")
    public String maxLoss;

    @SerializedName("percentMaxProfit")
    public String percentMaxProfit;

    @SerializedName("percentMaxLoss")
    public String percentMaxLoss;

    @SerializedName("totalCost")
    public String totalCost;

    @SerializedName("totalMargin")
    public String totalMargin;

    @SerializedName("premiumToPay")
    public String premiumToPay;

    @SerializedName("commission")
    public String commission;

    @SerializedName("breakEven")
    public String breakEven;

    @SerializedName("currentEE")
    public String currentEE;

    @SerializedName("requiredEE")
    public String requiredEE;
}
