/*
 * Gson fills this class from an order record, mapping each @SerializedName key onto a private
 * field, and most fields are read back through getters. There are no setters, so values come only
 * from deserialization. Boxed Double fields stay null when their key is absent or null. The
 * primitives px, qty, canCancel and nvdr keep 0 or false, so a missing value can't be told from a
 * real zero or false.
 */
package order;

import com.google.gson.annotations.SerializedName;

public class OrderData{

    @SerializedName("activateTime")
    private String activateTime;
    @SerializedName("cancelTime")
    private String cancelTime;
    @SerializedName("conditionOrderType")
    private String conditionOrderType;
    @SerializedName("entryTime")
    private String entryTime;
    /**
     * lastTrailingPoint, lowerOrderPx and upperOrderPx are boxed, so unboxing them without a null
     * check throws when the key was missing.
     */
    @SerializedName("lastTrailingPoint")
    private Double lastTrailingPoint;
    @SerializedName("lowerOrderPx")
    private Double lowerOrderPx;
    @SerializedName("lowerOrderType")
    private String lowerOrderType;
    /**
     * lowerPx, upperPx and triggerPx are held as strings, unlike the numeric lowerOrderPx and
     * upperOrderPx, so arithmetic on them needs an explicit parse.
     */
    @SerializedName("lowerPx")
    private String lowerPx;
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("orderType")
    private String orderType;
    @SerializedName("px")
    private double px;
    /**
     * qty is a long, so a fractional value such as 1.5 in the JSON makes Gson fail the whole parse
     * rather than truncate it.
     */
    @SerializedName("qty")
    private long qty;
    @SerializedName("rejectCode")
    private String rejectCode;
    @SerializedName("rejectMeaning")
    private String rejectMeaning;
    @SerializedName("showStatus")
    private String showStatus;
    @SerializedName("showStatusMeaning")
    private String showStatusMeaning;
    @SerializedName("side")
    private String side;
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("triggerCond")
    private String triggerCond;
    @SerializedName("triggerPx")
    private String triggerPx;
    @SerializedName("upperOrderPx")
    private Double upperOrderPx;
    @SerializedName("upperOrderType")
    private String upperOrderType;
    @SerializedName("upperPx")
    private String upperPx;
    @SerializedName("validToDate")
    private String validToDate;


    public final String getActivateTime() {
        return activateTime;
    }


    public final String getCancelTime() {
        return cancelTime;
    }


    public final String getConditionOrderType() {
        return conditionOrderType;
    }


    public final String getEntryTime() {
        return entryTime;
    }


    public final Double getLastTrailingPoint() {
        return lastTrailingPoint;
    }


    public final Double getLowerOrderPx() {
        return lowerOrderPx;
    }


    public final String getLowerOrderType() {
        return lowerOrderType;
    }


    public final String getLowerPx() {
        return lowerPx;
    }


    public final String getOrderNo() {
        return orderNo;
    }


    public final String getOrderType() {
        return orderType;
    }


    public final double getPx() {
        return px;
    }


    public final long getQty() {
        return qty;
    }


    public final String getRejectCode() {
        return rejectCode;
    }

    public final String getRejectMeaning() {
        return rejectMeaning;
    }

    public final String getShowStatus() {
        return showStatus;
    }


    public final String getShowStatusMeaning() {
        return showStatusMeaning;
    }


    public final String getSide() {
        return side;
    }

    public final String getSymbol() {
        return symbol;
    }


    public final String getTriggerCond() {
        return triggerCond;
    }


    public final String getTriggerPx() {
        return triggerPx;
    }


    public final Double getUpperOrderPx() {
        return upperOrderPx;
    }


    public final String getUpperOrderType() {
        return upperOrderType;
    }


    public final String getUpperPx() {
        return upperPx;
    }


    public final String getValidToDate() {
        return validToDate;
    }

    /**
     * Gson fills these fields like the ones above. accountNo, cancelId, condition, entryId,
     * frontType and sttOrderNo have no getter in this class.
     */
    @SerializedName("accountNo")
    private String accountNo;

    @SerializedName("cancelId")
    private String cancelId;

    @SerializedName("canCancel")
    private boolean canCancel;

    @SerializedName("condition")
    private String condition;

    @SerializedName("entryId")
    private String entryId;

    @SerializedName("frontType")
    private String frontType;

    @SerializedName("nvdr")
    private boolean nvdr;


    @SerializedName("sttOrderNo")
    private String sttOrderNo;

    /**
     * Returns false both when the record says false and when canCancel is absent.
     */
    public final boolean isCanCancel() {
        return canCancel;
    }

    public final boolean isNvdr() {
        return nvdr;
    }
}
