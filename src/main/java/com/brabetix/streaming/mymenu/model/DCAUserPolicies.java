package com.brabetix.streaming.mymenu.model;

import java.io.Serializable;
import java.util.ArrayList;

/** The DCA plans of one account. */
public class DCAUserPolicies implements Serializable {
    private final String accountNumber;
    private final ArrayList<UserDetailSymbol> policies;

    public DCAUserPolicies(String accountNumber, ArrayList<UserDetailSymbol> policies) {
        this.accountNumber = accountNumber;
        this.policies = policies;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public ArrayList<UserDetailSymbol> getPolicies() {
        return policies;
    }
}
