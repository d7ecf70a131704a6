package account.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Implements Serializable, so field changes alter its serialized form. unAuthorizedMessage is the
 * only field with a setter.
 */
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
     * This is a primitive int, so a missing value reads as 0, while the BigDecimal amounts stay
     * null.
     */
    @w7.b_2("maximumPolicies")
    private int maximumPolicies;
    @w7.b_2("maximumAmount")
    private BigDecimal maximumAmount;
    @w7.b_2("minimumAmount")
    private BigDecimal minimumAmount;
    @w7.b_2("unAuthorizedMessage")
    private String unAuthorizedMessage;
    /**
     * Starts as "" rather than null, unlike unAuthorizedMessage, which starts null.
     */
    @w7.b_2("errorMsg")
    private String errorMsg = "";
    @w7.b_2("canUseEQAccountNumbers")
    private ArrayList<String> canUseEQAccountNumbers;
    @w7.b_2("stocks")
    private ArrayList<StockSummary> stocks;
}
