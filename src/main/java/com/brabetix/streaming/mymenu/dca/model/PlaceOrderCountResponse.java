package com.brabetix.streaming.mymenu.dca.model;

import com.google.gson.annotations.SerializedName;

/**
 * How many transactions a schedule makes and the date of the first one. A non-empty errorMsg
 * means the schedule was refused.
 */
public class PlaceOrderCountResponse {
    @SerializedName("errorMsg")
    private String errorMsg;
    @SerializedName("totalTransaction")
    private int totalTransaction;
    @SerializedName("effectiveDate")
    private String effectiveDate;

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getTotalTransaction() {
        return totalTransaction;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }
}
