/*
 * Base for policy records, holding the policy id and symbol under the JSON keys policyId and
 * symbol. PolicyOrder fills both through these setters when it is built from an order.
 */
package trade.policy;

import com.google.gson.annotations.SerializedName;

public class PolicyIdentity implements java.io.Serializable {

    @SerializedName("policyId")
    private String policyId;
    @SerializedName("symbol")
    private String symbol;

    public final String getPolicyId() {
        return this.policyId;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final void setPolicyId(String str) {
        this.policyId = str;
    }

    public final void setSymbol(String str) {
        this.symbol = str;
    }
}
