/*
 * Holds one conditional order's status as a mutable bean: order details, dates and times, trigger
 * and bracket prices, reject details and two display flags. Every order value is kept as the
 * String it was set with, so this class does no parsing, formatting or checks. Callers fill it
 * through the setters and read it back through the getters.
 */
package com.brabetix.streaming.mymenu.condiseos.model;

public class CondiSeosOrderStatus {
    /**
     * symbol and pureSymbol are set separately, and nothing here keeps them in step with each
     * other.
     */
    private String symbol;
    private String pureSymbol;
    /**
     * side is a String here, whereas CondiSeosPlaceOrderModel keeps side as a char. Comparing the
     * two needs a conversion.
     */
    private String side;
    /**
     * Dates and times live in separate pairs: entry, activate and cancel. Each half is set on its
     * own and never combined here.
     */
    private String cancelDate;
    private String activateDate;
    private String entryDate;
    private String dalneTixNo;
    private String activateTime;
    private String enterId;
    /**
     * Volume and the price fields stay as text, so any sum or comparison must parse them first.
     */
    private String volume;
    private String statusMeaning;
    private String entryTime;
    private String validTil;
    private String triggerPx;
    private String cancelTime;
    private String price;
    private String accountNo;
    /**
     * condType is free text, not an OrderType. Nothing checks it against
     * CondiSeosKeyValue.CONDITION.
     */
    private String condType;
    private String triggerCond;
    private String activateOrderNo;
    private String frontType;
    /**
     * Defaults to false until setCanCancel is called.
     */
    private boolean canCancel;
    private String status;
    private String rejectCode;
    private String rejectMeaning;
    private String upperPx;
    private String lowerPx;
    private String lastTrailingPoint;
    /**
     * viewExpand and viewChecked are the only fields given explicit defaults, both false. No order
     * field sets them.
     */
    private boolean viewExpand = false;
    private boolean viewChecked = false;

    /**
     * Until its setter runs, every String getter returns null.
     */
    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public String getActivateDate() {
        return activateDate;
    }

    public void setActivateDate(String activateDate) {
        this.activateDate = activateDate;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getDalneTixNo() {
        return dalneTixNo;
    }

    public void setDalneTixNo(String dalneTixNo) {
        this.dalneTixNo = dalneTixNo;
    }

    public String getActivateTime() {
        return activateTime;
    }

    public void setActivateTime(String activateTime) {
        this.activateTime = activateTime;
    }

    public String getEnterId() {
        return enterId;
    }

    public void setEnterId(String enterId) {
        this.enterId = enterId;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getStatusMeaning() {
        return statusMeaning;
    }

    public void setStatusMeaning(String statusMeaning) {
        this.statusMeaning = statusMeaning;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getValidTil() {
        return validTil;
    }

    public void setValidTil(String validTil) {
        this.validTil = validTil;
    }

    /**
     * triggerPx is returned exactly as stored, with no unit attached. Units are handled elsewhere.
     */
    public String getTriggerPx() {
        return triggerPx;
    }

    public void setTriggerPx(String triggerPx) {
        this.triggerPx = triggerPx;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getCondType() {
        return condType;
    }

    public void setCondType(String condType) {
        this.condType = condType;
    }

    public String getTriggerCond() {
        return triggerCond;
    }

    public void setTriggerCond(String triggerCond) {
        this.triggerCond = triggerCond;
    }

    public String getActivateOrderNo() {
        return activateOrderNo;
    }

    public void setActivateOrderNo(String activateOrderNo) {
        this.activateOrderNo = activateOrderNo;
    }

    public String getFrontType() {
        return frontType;
    }

    public void setFrontType(String frontType) {
        this.frontType = frontType;
    }

    /**
     * Returns false for any instance where setCanCancel was never called.
     */
    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRejectCode() {
        return rejectCode;
    }

    public void setRejectCode(String rejectCode) {
        this.rejectCode = rejectCode;
    }

    public String getRejectMeaning() {
        return rejectMeaning;
    }

    public void setRejectMeaning(String rejectMeaning) {
        this.rejectMeaning = rejectMeaning;
    }

    /**
     * upperPx and lowerPx are stored independently. Nothing checks that upper is at least lower.
     */
    public String getUpperPx() {
        return upperPx;
    }

    public void setUpperPx(String upperPx) {
        this.upperPx = upperPx;
    }

    public String getLowerPx() {
        return lowerPx;
    }

    public void setLowerPx(String lowerPx) {
        this.lowerPx = lowerPx;
    }

    /**
     * Returned as stored. No check ties it to triggerPx or the condition type.
     */
    public String getLastTrailingPoint() {
        return lastTrailingPoint;
    }

    public void setLastTrailingPoint(String lastTrailingPoint) {
        this.lastTrailingPoint = lastTrailingPoint;
    }

    /**
     * Unlike the order fields, these two flags start with a defined value, so reading them before
     * any setter runs is always well defined.
     */
    public boolean isViewExpand() {
        return viewExpand;
    }

    public void setViewExpand(boolean viewExpand) {
        this.viewExpand = viewExpand;
    }

    public boolean isViewChecked() {
        return viewChecked;
    }

    public void setViewChecked(boolean viewChecked) {
        this.viewChecked = viewChecked;
    }

    /**
     * May differ from getSymbol, since each is set by its own setter.
     */
    public String getPureSymbol() {
        return pureSymbol;
    }

    public void setPureSymbol(String pureSymbol) {
        this.pureSymbol = pureSymbol;
    }
}
