package com.brabetix.streaming.mymenu.dca.model;

/** One equity account as the initial-data request names it. */
public class AccountInitialData {
    private String accountNumber;
    private String accountType;
    private String frontType;

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setFrontType(String frontType) {
        this.frontType = frontType;
    }
}
