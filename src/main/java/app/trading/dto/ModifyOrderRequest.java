/*
 * Gson body for modifying an order, built in one step by copying values from a ModifyOrderInput.
 */
package app.trading.dto;

import com.google.gson.annotations.SerializedName;

public class ModifyOrderRequest {
    @SerializedName("bypassWarning")
    private boolean bypassWarning;
    @SerializedName("newPrice")
    private Double newPrice;
    @SerializedName("newVolume")
    private Long newVolume;
    @SerializedName("pin")
    private String pin;
    @SerializedName("extOrderNo")
    private String extOrderNo;
    @SerializedName("tradeDate")
    private String tradeDate;

    /**
     * Copies six input values one to one; symbol is left out, and bypassWarning is a primitive so
     * it is always serialized, while the boxed price and volume may be null.
     */
    public ModifyOrderRequest(ModifyOrderInput input) {
        this.bypassWarning = input.bypassWarning;
        this.newPrice = input.newPrice;
        this.newVolume = input.newVolume;
        this.pin = input.pin;
        this.extOrderNo = input.extOrderNo;
        this.tradeDate = input.tradeDate;
    }
}
