/*
 * Serializable data model for a conditional order, whose fields Gson fills from JSON using the
 * @SerializedName keys. Most fields are exposed through read-only accessors. Boxed fields stay
 * null when their key is absent from the JSON, while primitive fields keep 0, 0.0 or false.
 */
package order.condition2;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ConditionalOrder implements Serializable {
    /**
     * Primitive, so an absent key leaves 0.0 rather than null.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("entryId")
    private String entryId;
    @SerializedName("status")
    private String status;
    @SerializedName("entryTime")
    private String entryTime;
    /**
     * Boxed, so a missing count can be told apart from a count of zero.
     */
    @SerializedName("totalOrder")
    private Integer totalOrder;
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("cancelTime")
    private String cancelTime;
    @SerializedName("session")
    private String session;
    @SerializedName("cancelId")
    private String cancelId;
    @SerializedName("accountNo")
    private String accountNo;
    @SerializedName("policyNo")
    private String policyNo;
    @SerializedName("recursion")
    private String recursion;
    @SerializedName("userref")
    private String userref;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;
    /**
     * dateOfMonth and dayOfWeek are ints, so an order without them reads 0 rather than null.
     */
    @SerializedName("dateOfMonth")
    private int dateOfMonth;
    @SerializedName("showStatus")
    private String showStatus;
    /**
     * Primitive boolean, so an absent key reads as false.
     */
    @SerializedName("nvdr")
    private boolean nvdr;
    @SerializedName("frontType")
    private String frontType;
    @SerializedName("canCancel")
    private boolean canCancel;
    @SerializedName("dayOfWeek")
    private int dayOfWeek;
    @SerializedName("currentOrder")
    private Integer currentOrder;
    @SerializedName("showStatusMeaning")
    private String showStatusMeaning;
    /**
     * matchedPx and matchedQty are boxed Doubles and stay null when absent.
     */
    @SerializedName("matchedPx")
    private Double matchedPx;
    @SerializedName("matchedQty")
    private Double matchedQty;
    @SerializedName("rejectCode")
    private String rejectCode;
    @SerializedName("rejectReason")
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

    /**
     * Returns the boxed value, so callers must check for null before unboxing to a double.
     */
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

    /**
     * Reflects the deserialized canCancel key, and is false when the key was absent.
     */
    public final boolean isCanCancel() {
        return canCancel;
    }

    public final boolean isNvdr() {
        return nvdr;
    }
    // </editor-fold>

}
