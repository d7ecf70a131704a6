/*
 * Order record filled from JSON by Gson, with each field bound to the key in its SerializedName.
 * The getters return the activation and effective times, matched price and quantity, order number,
 * reject reason and display status exactly as received.
 */
package app.settrade.model;

import com.google.gson.annotations.SerializedName;

public class OrderInfo {

    @SerializedName("symbol")
    private String symbol;
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("showStatus")
    private String showStatus;
    @SerializedName("omsOrderNo")
    private String omsOrderNo;
    @SerializedName("effectiveDate")
    private String effectiveDate;
    @SerializedName("activationTime")
    private String activationTime;
    /**
     * The numeric fields are boxed Double, so an absent or null JSON value stays null instead of
     * 0; callers of these getters must handle null.
     */
    @SerializedName("matchedQty")
    private Double matchedQty;
    @SerializedName("matchedPx")
    private Double matchedPx;
    @SerializedName("rejectReason")
    private String rejectReason;
    @SerializedName("cancelDate")
    private String cancelDate;
    @SerializedName("session")
    private String session;
    @SerializedName("amount")
    private Double amount;
    /**
     * As a primitive, nvdr stays false when the key is absent.
     */
    @SerializedName("nvdr")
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
