package com.brabetix.streaming.mymenu.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import order.condition2.ConditionalOrder;

/** The user's DCA plans, one group per account. */
public class DCAUserDetail implements Serializable {
    private ArrayList<DCAUserPolicies> userPolicies;

    /** Fills this from the gateway's list of one account's plans: one group for that account. */
    public void fill(String accountNumber, List<ConditionalOrder> orders) {
        ArrayList<UserDetailSymbol> symbols = new ArrayList<>();
        for (ConditionalOrder order : orders) {
            UserDetailSymbol symbol = new UserDetailSymbol();
            symbol.setPolicyId(order.getPolicyNo());
            symbol.setSymbol(order.getSymbol());
            symbol.setStatus(order.getShowStatus());
            symbol.setCanCancel(order.isCanCancel());
            symbol.setPeriodType(order.getRecursion());
            symbol.setAmount((int) order.getAmount());
            symbol.setNVDR(order.isNvdr());
            symbols.add(symbol);
        }
        userPolicies = new ArrayList<>();
        userPolicies.add(new DCAUserPolicies(accountNumber, symbols));
    }

    public ArrayList<DCAUserPolicies> getUserPolicies() {
        return userPolicies;
    }
}
