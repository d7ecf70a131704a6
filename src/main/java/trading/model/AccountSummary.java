/*
 * Holds one account summary bound by Gson: each private field is filled by reflection from the
 * JSON key named in its @SerializedName, and the getters only read it back. A key missing from the
 * JSON leaves its field at 0 or null.
 */
package trading.model;

import com.google.gson.annotations.SerializedName;

public class AccountSummary {

    /**
     * Binding goes by the annotation string, not the field name. Renaming a field is harmless, but
     * editing the string changes which JSON key is read.
     */
    @SerializedName("creditLine")
    private double creditLine;

    @SerializedName("excessEquity")
    private double excessEquity;

    @SerializedName("cashBalance")
    private double cashBalance;

    @SerializedName("equity")
    private double equity;

    @SerializedName("totalMR")
    private double totalMR;

    @SerializedName("totalMM")
    private double totalMM;

    /**
     * The flag is held as raw text; nothing here parses or checks its value.
     */
    @SerializedName("callForceFlag")
    private String callForceFlag;

    @SerializedName("callForceMargin")
    private double callForceMargin;

    @SerializedName("liquidationValue")
    private double liquidationValue;

    @SerializedName("depositWithdrawal")
    private double depositWithdrawal;

    @SerializedName("callForceMarginMM")
    private double callForceMarginMM;

    @SerializedName("initialMargin")
    private double initialMargin;

    @SerializedName("closingMethod")
    private String closingMethod;

    /**
     * The getters are final, so a subclass cannot change what they return.
     */
    public final String getCallForceFlag() {
        return callForceFlag;
    }

    public final double getCallForceMargin() {
        return callForceMargin;
    }

    public final double getCashBalance() {
        return cashBalance;
    }

    public final String getClosingMethod() {
        return closingMethod;
    }

    public final double getCreditLine() {
        return creditLine;
    }

    public final double getEquity() {
        return equity;
    }

    public final double getExcessEquity() {
        return excessEquity;
    }

    public final double getTotalMM() {
        return totalMM;
    }

    public final double getTotalMR() {
        return totalMR;
    }
}
