/*
 * Gson body for changing an existing order's price or volume, with a PIN and a warning-bypass
 * flag; the boxed fields stay null until their setters run, and Gson omits null fields by default.
 */
package app.trading.dto;

import com.google.gson.annotations.SerializedName;

public class ModifyOrderBody {
    @SerializedName("newPrice")
    private Double newPrice;
    @SerializedName("newVolume")
    private Integer newVolume;
    @SerializedName("bypassWarning")
    private Boolean bypassWarning;
    @SerializedName("pin")
    private String pin;

    public final void setBypassWarning(Boolean bool) {
        this.bypassWarning = bool;
    }

    public final void setNewPrice(Double d) {
        this.newPrice = d;
    }

    public final void setNewVolume(Integer num) {
        this.newVolume = num;
    }

    public final void setPin(String str) {
        this.pin = str;
    }
}
