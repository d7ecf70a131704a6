package trading.model;

import w7.b_2;

/**
 * Quantities are int except qty, which is long. Mixing them in sums widens to long. Prices are
 * doubles, and priceDigit is only stored; nothing here rounds to it. Unset fields read as 0, false
 * or null, so a rejectCode of 0 can mean absent. orderNo and tfxOrderNo are both strings.
 */
public class OrderDetail {

    @b_2("status")
    private String status;

    @b_2("showStatus")
    private String showStatus;

    @b_2("statusMeaning")
    private String statusMeaning;

    @b_2("rejectCode")
    private int rejectCode;

    @b_2("rejectReason")
    private String rejectReason;

    @b_2("cpm")
    private String cpm;

    @b_2("trType")
    private String trType;

    @b_2("terminalType")
    private String terminalType;

    @b_2("version")
    private int version;

    @b_2("canCancel")
    private boolean canCancel;

    @b_2("canChange")
    private boolean canChange;

    @b_2("priceDigit")
    private int priceDigit;

    @b_2("orderNo")
    private String orderNo;

    @b_2("tfxOrderNo")
    private String tfxOrderNo;

    @b_2("accountNo")
    private String accountNo;

    @b_2("entryId")
    private String entryId;

    @b_2("entryTime")
    private String entryTime;

    @b_2("tradeDate")
    private String tradeDate;

    @b_2("transactionTime")
    private String transactionTime;

    @b_2("cancelId")
    private String cancelId;

    @b_2("cancelTime")
    private String cancelTime;

    @b_2("symbol")
    private String symbol;

    @b_2("side")
    private String side;

    @b_2("position")
    private String position;

    @b_2("priceType")
    private String priceType;

    @b_2("price")
    private double price;

    @b_2("qty")
    private long qty;

    @b_2("icebergVol")
    private int icebergVol;

    @b_2("balanceQty")
    private int balanceQty;

    @b_2("matchQty")
    private int matchQty;

    @b_2("cancelQty")
    private int cancelQty;

    @b_2("validity")
    private String validity;

    @b_2("validToDate")
    private String validToDate;

    /**
     * The annotation value keeps the "is" prefix, while the field and getter drop it. Keep the
     * annotation string as spelled.
     */
    @b_2("isStopOrderNotActivate")
    private String stopOrderNotActivate;

    @b_2("triggerCondition")
    private String triggerCondition;

    @b_2("triggerSymbol")
    private String triggerSymbol;

    @b_2("triggerPrice")
    private double triggerPrice;

    @b_2("triggerSession")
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
     * Boolean getters use the get prefix, not is.
     */
    public final boolean getCanCancel() {
        return canCancel;
    }

    public final boolean getCanChange() {
        return canChange;
    }
}
