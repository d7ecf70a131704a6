package com.brabetix.streaming.mymenu.dca.model;

import java.util.ArrayList;

/** The body of a cancel request: the account, the PIN and the plans to cancel. */
public class DCACancelOrderRequest {
    private String accountNumber;
    private String pin;
    private ArrayList<PolicyId> policies;

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPolicies(ArrayList<PolicyId> policies) {
        this.policies = policies;
    }
}
