package trade.policy;

import w7.b_2;

/**
 * Base for policy rows: the policy id and symbol that subclasses share.
 */
public class PolicyIdentity {

    @b_2("policyId")
    private String policyId;
    @b_2("symbol")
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
