/*
 * Gson target for a payoff reply: a list of PayOffPoint coordinates plus summary figures. Most
 * figures are carried as strings, while lastIndex is a double and profitDigits and indexDigits are
 * ints.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PayOffResponse {
    @SerializedName(value = "payOffCoordinateList")
    public List<PayOffPoint> payOffCoordinateList;

    @SerializedName(value = "lastIndex")
    public double lastIndex;

    @SerializedName(value = "maxProfit")
    public String maxProfit;

    @SerializedName(value = "maxLoss")
    public String maxLoss;

    @SerializedName(value = "percentMaxProfit")
    public String percentMaxProfit;

    @SerializedName(value = "percentMaxLoss")
    public String percentMaxLoss;

    @SerializedName(value = "totalCost")
    public String totalCost;

    @SerializedName(value = "totalMargin")
    public String totalMargin;

    @SerializedName(value = "premiumToPay")
    public String premiumToPay;

    @SerializedName(value = "commission")
    public String commission;

    @SerializedName(value = "breakEven")
    public String breakEven;

    @SerializedName(value = "currentEE")
    public String currentEE;

    @SerializedName(value = "requiredEE")
    public String requiredEE;

    @SerializedName(value = "profitDigits")
    public int profitDigits;

    @SerializedName(value = "indexDigits")
    public int indexDigits;

    /**
     * success and errorMessage are separate fields, and nothing in this class checks them against
     * each other or against the data fields.
     */
    @SerializedName(value = "success")
    public boolean success;

    @SerializedName(value = "errorMessage")
    public String errorMessage;
}
