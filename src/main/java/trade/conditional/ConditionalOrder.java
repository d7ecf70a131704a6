package trade.conditional;

import w7.b_2;

/**
 * Order request body shared by single and multi condition orders. Fields left unset keep Java
 * defaults: null strings, volume 0, price 0.0, confirmedWarning false.
 */
public class ConditionalOrder {

    @b_2("side")
    private String side;
    @b_2("symbol")
    private String symbol;
    @b_2("volume")
    private long volume;
    @b_2("price")
    private double price;
    @b_2("priceType")
    private String priceType;
    @b_2("validityType")
    private String validityType;
    @b_2("validityCondition")
    private String validityCondition;
    @b_2("accountNo")
    private String accountNo;
    @b_2("pin")
    private String pin;
    @b_2("confirmedWarning")
    private boolean confirmedWarning;
    @b_2("nvdr")
    private String nvdr;

    public final String getAccountNo() {
        return this.accountNo;
    }

    public final boolean isConfirmedWarning() {
        return this.confirmedWarning;
    }

    public final String getNvdr() {
        return this.nvdr;
    }

    public final String getPin() {
        return this.pin;
    }

    public final double getPrice() {
        return this.price;
    }

    public final String getPriceType() {
        return this.priceType;
    }

    public final String getSide() {
        return this.side;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final String getValidityCondition() {
        return this.validityCondition;
    }

    public final String getValidityType() {
        return this.validityType;
    }

    public final long getVolume() {
        return this.volume;
    }

    public final void setAccountNo(String str) {
        this.accountNo = str;
    }

    public final void setConfirmedWarning(boolean z) {
        this.confirmedWarning = z;
    }

    public final void setNvdr(String str) {
        this.nvdr = str;
    }

    public final void setPin(String str) {
        this.pin = str;
    }

    public final void setPrice(double d) {
        this.price = d;
    }

    public final void setPriceType(String str) {
        this.priceType = str;
    }

    public final void setSide(String str) {
        this.side = str;
    }

    public final void setSymbol(String str) {
        this.symbol = str;
    }

    public final void setValidityCondition(String str) {
        this.validityCondition = str;
    }

    public final void setValidityType(String str) {
        this.validityType = str;
    }

    public final void setVolume(long j) {
        this.volume = j;
    }
}
