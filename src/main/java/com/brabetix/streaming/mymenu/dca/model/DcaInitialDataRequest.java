package com.brabetix.streaming.mymenu.dca.model;

import java.util.ArrayList;

/** The body of the initial-data request: the user's equity accounts. */
public class DcaInitialDataRequest {
    private ArrayList<AccountInitialData> accountList;

    public void setAccountList(ArrayList<AccountInitialData> accountList) {
        this.accountList = accountList;
    }
}
