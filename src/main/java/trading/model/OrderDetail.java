/*
 * Holds one order's details as bound by Gson from JSON. Each private field takes the value of the
 * key named in its @SerializedName, and the getters return it unchanged. Times and dates stay as
 * received strings, and numbers take the Java type of their field, so a JSON value must fit that
 * type. A key absent from the JSON leaves its field at 0, false or null.
 */
package trading.model;

import com.google.gson.annotations.SerializedName;

public class OrderDetail {

    @SerializedName("status")
    private String status;

    @SerializedName("showStatus")
    private String showStatus;

    @SerializedName("statusMeaning")
    private String statusMeaning;

    /**
     * rejectCode is an int, so a JSON value with a fraction or one beyond int range fails parsing
     * rather than being rounded.
     */
    @SerializedName("rejectCode")
    private int rejectCode;

    @SerializedName("rejectReason")
    private String rejectReason;

    @SerializedName("cpm")
    private String cpm;

    @SerializedName("trType")
    private String trType;

    @SerializedName("terminalType")
    private String terminalType;

    /**
     * version is read as a plain int; nothing here compares or updates it.
     */
    @SerializedName("version")
    private int version;

    /**
     * canCancel and canChange default to false when their keys are missing.
     */
    @SerializedName("canCancel")
    private boolean canCancel;

    @SerializedName("canChange")
    private boolean canChange;

    /**
     * priceDigit is stored as sent; no price in this class is rounded with it.
     */
    @SerializedName("priceDigit")
    private int priceDigit;

    /**
     * orderNo and tfxOrderNo are strings, so leading zeros or non-digit characters survive as
     * sent.
     */
    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("tfxOrderNo")
    private String tfxOrderNo;

    @SerializedName("accountNo")
    private String accountNo;

    @SerializedName("entryId")
    private String entryId;

    /**
     * entryTime, tradeDate, transactionTime and cancelTime are kept as text in whatever format the
     * JSON uses.
     */
    @SerializedName("entryTime")
    private String entryTime;

    @SerializedName("tradeDate")
    private String tradeDate;

    @SerializedName("transactionTime")
    private String transactionTime;

    @SerializedName("cancelId")
    private String cancelId;

    @SerializedName("cancelTime")
    private String cancelTime;

    @SerializedName("symbol")
    private String symbol;

    @SerializedName("side")
    private String side;

    @SerializedName("position")
    private String position;

    @SerializedName("priceType")
    private String priceType;

    @SerializedName("price")
    private double price;

    /**
     * qty is a long, while balanceQty, matchQty and cancelQty are ints, so only qty accepts values
     * beyond int range.
     */
    @SerializedName("qty")
    private long qty;

    @SerializedName("icebergVol")
    private int icebergVol;

    @SerializedName("balanceQty")
    private int balanceQty;

    @SerializedName("matchQty")
    private int matchQty;

    @SerializedName("cancelQty")
    private int cancelQty;

    @SerializedName("validity")
    private String validity;

    @SerializedName("validToDate")
    private String validToDate;

    /**
     * The JSON key isStopOrderNotActivate differs from the field name. Binding follows the
     * annotation, so the key must stay as written.
     */
    @SerializedName("isStopOrderNotActivate")
    private String stopOrderNotActivate;

    @SerializedName("triggerCondition")
    private String triggerCondition;

    @SerializedName("triggerSymbol")
    private String triggerSymbol;

    @SerializedName("triggerPrice")
    private double triggerPrice;

    @SerializedName("triggerSession")
    private String triggerSession;

    public final String getAccountNo() {
        return accountNo;
    }

    public final int getBalanceQty() {
        return balanceQty;
    }

    public final int getCancelQty() {
        return cancelQty;
    }

    public final String getEntryTime() {
        return entryTime;
    }

    /**
     * The getter follows the field name, not the JSON key.
     */
    public final String getStopOrderNotActivate() {
        return stopOrderNotActivate;
    }

    public final int getMatchQty() {
        return matchQty;
    }

    public final String getOrderNo() {
        return orderNo;
    }

    public final String getPosition() {
        return position;
    }

    public final double getPrice() {
        return price;
    }

    public final int getPriceDigit() {
        return priceDigit;
    }

    public final String getPriceType() {
        return priceType;
    }

    public final long getQty() {
        return qty;
    }

    public final String getShowStatus() {
        return showStatus;
    }

    public final String getSide() {
        return side;
    }

    public final String getSymbol() {
        return symbol;
    }

    public final String getTfxOrderNo() {
        return tfxOrderNo;
    }

    public final String getTradeDate() {
        return tradeDate;
    }

    public final String getTriggerCondition() {
        return triggerCondition;
    }

    public final double getTriggerPrice() {
        return triggerPrice;
    }

    public final String getTriggerSession() {
        return triggerSession;
    }

    public final String getTriggerSymbol() {
        return triggerSymbol;
    }

    public final String getValidToDate() {
        return validToDate;
    }

    public final String getValidity() {
        return validity;
    }

    public final int getVersion() {
        return version;
    }

    /**
     * These boolean getters use the get prefix; Gson ignores getters, so binding is unaffected.
     */
    public final boolean getCanCancel() {
        return canCancel;
    }

    public final boolean getCanChange() {
        return canChange;
    }
}
