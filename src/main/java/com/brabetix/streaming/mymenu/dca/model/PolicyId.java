package com.brabetix.streaming.mymenu.dca.model;

import java.io.Serializable;

/**
 * One DCA plan: its policy id and symbol, as the server lists them and as a cancel request names
 * the plans to cancel.
 */
public class PolicyId implements Serializable {
    private String policyId;
    private String symbol;

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
