package com.brabetix.streaming.mymenu.dca.model;

import com.google.gson.annotations.SerializedName;
import com.brabetix.streaming.mymenu.model.DCAInitialDataSymbol;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The broker's DCA limits: the amount range of one order, how many plans a user may hold, the
 * equity accounts allowed to use DCA (with the message shown to the others) and the symbols that
 * can be ordered. A non-empty errorMsg means the data could not be read.
 */
public class DCAInitialDataResponse implements Serializable {
    @SerializedName("errorMsg")
    private String errorMsg;
    @SerializedName("unAuthorizedMessage")
    private String unAuthorizedMessage;
    @SerializedName("canUseEQAccountNumbers")
    private ArrayList<String> canUseEQAccountNumbers;
    @SerializedName("maximumPolicies")
    private int maximumPolicies;
    @SerializedName("maximumAmount")
    private int maximumAmount;
    @SerializedName("minimumAmount")
    private int minimumAmount;
    @SerializedName("stocks")
    private ArrayList<DCAInitialDataSymbol> stocks;

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getUnAuthorizedMessage() {
        return unAuthorizedMessage;
    }

    public ArrayList<String> getCanUseEQAccountNumbers() {
        return canUseEQAccountNumbers;
    }

    public int getMaximumAmount() {
        return maximumAmount;
    }

    public int getMinimumAmount() {
        return minimumAmount;
    }

    public ArrayList<DCAInitialDataSymbol> getStocks() {
        return stocks;
    }
}
