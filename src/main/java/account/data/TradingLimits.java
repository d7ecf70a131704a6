/*
 * Holds limit values that Gson reads from JSON: minimum and maximum amounts as BigDecimal, a
 * maximum count, the permitted account numbers, a list of StockSummary entries and two message
 * strings. Only unAuthorizedMessage has a setter; the other fields come from Gson.
 */
package account.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class TradingLimits implements Serializable {
    public final ArrayList<String> getCanUseEQAccountNumbers() {
        return this.canUseEQAccountNumbers;
    }

    public final String getErrorMsg() {
        return this.errorMsg;
    }

    public final BigDecimal getMaximumAmount() {
        return this.maximumAmount;
    }

    public final int getMaximumPolicies() {
        return this.maximumPolicies;
    }

    public final BigDecimal getMinimumAmount() {
        return this.minimumAmount;
    }

    public final ArrayList<StockSummary> getStocks() {
        return this.stocks;
    }

    public final String getUnAuthorizedMessage() {
        return this.unAuthorizedMessage;
    }

    public final void setUnAuthorizedMessage(String unAuthorizedMessage) {
        this.unAuthorizedMessage = unAuthorizedMessage;
    }

    /**
     * maximumPolicies is a primitive int, so it reads 0 when the key is absent, while the
     * BigDecimal and list fields stay null.
     */
    @com.google.gson.annotations.SerializedName("maximumPolicies")
    private int maximumPolicies;
    @com.google.gson.annotations.SerializedName("maximumAmount")
    private BigDecimal maximumAmount;
    @com.google.gson.annotations.SerializedName("minimumAmount")
    private BigDecimal minimumAmount;
    @com.google.gson.annotations.SerializedName("unAuthorizedMessage")
    private String unAuthorizedMessage;
    /**
     * errorMsg starts as an empty string and keeps it when the key is absent, but an explicit JSON
     * null overwrites it with null.
     */
    @com.google.gson.annotations.SerializedName("errorMsg")
    private String errorMsg = "";
    @com.google.gson.annotations.SerializedName("canUseEQAccountNumbers")
    private ArrayList<String> canUseEQAccountNumbers;
    @com.google.gson.annotations.SerializedName("stocks")
    private ArrayList<StockSummary> stocks;
}
