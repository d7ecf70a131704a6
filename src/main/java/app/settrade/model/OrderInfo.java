package app.settrade.model;

import json.FieldKey;

public class OrderInfo {

    @FieldKey("symbol")
    private String symbol;
    @FieldKey("orderNo")
    private String orderNo;
    @FieldKey("showStatus")
    private String showStatus;
    @FieldKey("omsOrderNo")
    private String omsOrderNo;
    @FieldKey("effectiveDate")
    private String effectiveDate;
    @FieldKey("activationTime")
    private String activationTime;
    @FieldKey("matchedQty")
    private Double matchedQty;
    @FieldKey("matchedPx")
    private Double matchedPx;
    @FieldKey("rejectReason")
    private String rejectReason;
    @FieldKey("cancelDate")
    private String cancelDate;
    @FieldKey("session")
    private String session;
    @FieldKey("amount")
    private Double amount;
    @FieldKey("nvdr")
    private boolean nvdr;

    public final String getActivationTime() {
        return activationTime;
    }

    public final String getEffectiveDate() {
        return effectiveDate;
    }

    public final Double getMatchedPx() {
        return matchedPx;
    }

    public final Double getMatchedQty() {
        return matchedQty;
    }

    public final String getOrderNo() {
        return orderNo;
    }

    public final String getRejectReason() {
        return rejectReason;
    }

    public final String getShowStatus() {
        return showStatus;
    }
}
