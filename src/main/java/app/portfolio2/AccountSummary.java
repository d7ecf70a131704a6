/*
 * Gson model of an account summary whose fields are filled from the JSON keys named in
 * SerializedName. The totals are boxed Doubles, so a key missing from the JSON leaves its getter
 * returning null, and callers must check for null before unboxing.
 */
package app.portfolio2;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AccountSummary {
    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("totalCost")
    private Double  totalCost;
    @SerializedName("totalMarketValue")
    private Double  totalMarketValue;
    @SerializedName("totalUnrealized")
    private Double  totalUnrealized;
    @SerializedName("totalPercentUnrealized")
    private Double  totalPercentUnrealized;
    @SerializedName("portfolios")
    private List<Object>    portfolios;

    public final Double getTotalCost() {
        return totalCost;
    }

    public final Double getTotalMarketValue() {
        return totalMarketValue;
    }

    public final Double getTotalUnrealized() {
        return totalUnrealized;
    }
}
