package order;

import serialization.FieldKey;

/**
 * Order record filled from serialized data by key. Nothing in this class writes the fields, so
 * values arrive only through the FieldKey mapping, and each key must match the incoming name.
 */
public class OrderData{

    @FieldKey("activateTime")
    private String activateTime;
    @FieldKey("cancelTime")
    private String cancelTime;
    @FieldKey("conditionOrderType")
    private String conditionOrderType;
    @FieldKey("entryTime")
    private String entryTime;
    /**
     * Boxed Double stays null when the key is absent, so callers must null-check, unlike px, which
     * reads as 0.0.
     */
    @FieldKey("lastTrailingPoint")
    private Double lastTrailingPoint;
    @FieldKey("lowerOrderPx")
    private Double lowerOrderPx;
    @FieldKey("lowerOrderType")
    private String lowerOrderType;
    /**
     * Bound and trigger prices are held as strings, while lowerOrderPx and upperOrderPx are
     * Double; don't assume one format covers both.
     */
    @FieldKey("lowerPx")
    private String lowerPx;
    @FieldKey("orderNo")
    private String orderNo;
    @FieldKey("orderType")
    private String orderType;
    /**
     * Primitive: an absent px or qty reads as 0, so zero can't be told apart from missing.
     */
    @FieldKey("px")
    private double px;
    @FieldKey("qty")
    private long qty;
    @FieldKey("rejectCode")
    private String rejectCode;
    @FieldKey("rejectMeaning")
    private String rejectMeaning;
    @FieldKey("showStatus")
    private String showStatus;
    @FieldKey("showStatusMeaning")
    private String showStatusMeaning;
    @FieldKey("side")
    private String side;
    @FieldKey("symbol")
    private String symbol;
    @FieldKey("triggerCond")
    private String triggerCond;
    @FieldKey("triggerPx")
    private String triggerPx;
    @FieldKey("upperOrderPx")
    private Double upperOrderPx;
    @FieldKey("upperOrderType")
    private String upperOrderType;
    @FieldKey("upperPx")
    private String upperPx;
    @FieldKey("validToDate")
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

    @FieldKey("accountNo")
    private String accountNo;

    @FieldKey("cancelId")
    private String cancelId;

    /**
     * Primitive booleans read as false when the key is missing.
     */
    @FieldKey("canCancel")
    private boolean canCancel;

    @FieldKey("condition")
    private String condition;

    @FieldKey("entryId")
    private String entryId;

    @FieldKey("frontType")
    private String frontType;

    @FieldKey("nvdr")
    private boolean nvdr;


    @FieldKey("sttOrderNo")
    private String sttOrderNo;

    public final boolean isCanCancel() {
        return canCancel;
    }

    public final boolean isNvdr() {
        return nvdr;
    }
}
