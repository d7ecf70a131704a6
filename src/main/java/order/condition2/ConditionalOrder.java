package order.condition2;

import java.io.Serializable;

import json.FieldKey;

/**
 * Each field carries its FieldKey string. Keep that string unchanged when renaming the field.
 */
public class ConditionalOrder implements Serializable {
    /**
     * amount is a primitive, so an unset amount reads as 0.0.
     */
    @FieldKey("amount")
    private double amount;
    @FieldKey("entryId")
    private String entryId;
    @FieldKey("status")
    private String status;
    @FieldKey("entryTime")
    private String entryTime;
    /**
     * totalOrder is boxed and stays null when never set.
     */
    @FieldKey("totalOrder")
    private Integer totalOrder;
    @FieldKey("symbol")
    private String symbol;
    @FieldKey("cancelTime")
    private String cancelTime;
    @FieldKey("session")
    private String session;
    @FieldKey("cancelId")
    private String cancelId;
    @FieldKey("accountNo")
    private String accountNo;
    @FieldKey("policyNo")
    private String policyNo;
    @FieldKey("recursion")
    private String recursion;
    @FieldKey("userref")
    private String userref;
    /**
     * Dates and times are kept as plain strings. Nothing here parses or checks their format.
     */
    @FieldKey("startDate")
    private String startDate;
    @FieldKey("endDate")
    private String endDate;
    /**
     * dateOfMonth and dayOfWeek are primitive ints, so an unset value reads as 0 and looks the
     * same as an explicit zero.
     */
    @FieldKey("dateOfMonth")
    private int dateOfMonth;
    @FieldKey("showStatus")
    private String showStatus;
    @FieldKey("nvdr")
    private boolean nvdr;
    @FieldKey("frontType")
    private String frontType;
    @FieldKey("canCancel")
    private boolean canCancel;
    @FieldKey("dayOfWeek")
    private int dayOfWeek;
    @FieldKey("currentOrder")
    private Integer currentOrder;
    @FieldKey("showStatusMeaning")
    private String showStatusMeaning;
    /**
     * matchedPx and matchedQty are boxed and may be null. Their getters return Double, so unboxing
     * an unset value into a double throws NullPointerException.
     */
    @FieldKey("matchedPx")
    private Double matchedPx;
    @FieldKey("matchedQty")
    private Double matchedQty;
    @FieldKey("rejectCode")
    private String rejectCode;
    @FieldKey("rejectReason")
    private String rejectReason;

    // <editor-fold defaultstate="collapsed" desc="Accessors">
    public final String getAccountNo() {
        return accountNo;
    }

    public final double getAmount() {
        return amount;
    }

    public final String getCancelId() {
        return cancelId;
    }

    public final String getCancelTime() {
        return cancelTime;
    }

    public final int getDateOfMonth() {
        return dateOfMonth;
    }

    public final int getDayOfWeek() {
        return dayOfWeek;
    }

    public final String getEndDate() {
        return endDate;
    }

    public final String getEntryId() {
        return entryId;
    }

    public final String getEntryTime() {
        return entryTime;
    }

    public final Double getMatchedPx() {
        return matchedPx;
    }

    public final Double getMatchedQty() {
        return matchedQty;
    }

    public final String getPolicyNo() {
        return policyNo;
    }

    public final String getRecursion() {
        return recursion;
    }

    public final String getSession() {
        return session;
    }

    public final String getShowStatus() {
        return showStatus;
    }

    public final String getShowStatusMeaning() {
        return showStatusMeaning;
    }

    public final String getStartDate() {
        return startDate;
    }

    public final String getSymbol() {
        return symbol;
    }

    public final boolean isCanCancel() {
        return canCancel;
    }

    public final boolean isNvdr() {
        return nvdr;
    }
    // </editor-fold>

}
