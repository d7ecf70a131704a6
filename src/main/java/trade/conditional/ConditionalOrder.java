/*
 * Request body for a conditional order that Gson maps field by field to the JSON key in each
 * @SerializedName. The final getters and setters just read and write those fields. Subclasses
 * inherit these common order fields and add either one trigger condition or a list of symbol
 * conditions joined by an operator.
 */
package trade.conditional;

import com.google.gson.annotations.SerializedName;

public class ConditionalOrder {

    @SerializedName("side")
    private String side;
    @SerializedName("symbol")
    private String symbol;
    /**
     * Volume and price are primitives, so an order built without calling setVolume or setPrice is
     * still sent with 0. String fields left unset stay null, and Gson's default settings leave
     * them out of the JSON.
     */
    @SerializedName("volume")
    private long volume;
    @SerializedName("price")
    private double price;
    /**
     * PriceType, validityType and validityCondition are free strings with no checks here, so any
     * value set is sent as it is.
     */
    @SerializedName("priceType")
    private String priceType;
    @SerializedName("validityType")
    private String validityType;
    @SerializedName("validityCondition")
    private String validityCondition;
    @SerializedName("accountNo")
    private String accountNo;
    @SerializedName("pin")
    private String pin;
    /**
     * Being a primitive boolean, this starts false and is always written out.
     */
    @SerializedName("confirmedWarning")
    private boolean confirmedWarning;
    @SerializedName("nvdr")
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
