package app.trading.dto;

import app.serial.FieldKey;

/**
 * All fields are boxed so unset ones stay null; newVolume is Integer here but Long in
 * ModifyOrderRequest.
 */
public class ModifyOrderBody {
    @FieldKey("newPrice")
    private Double newPrice;
    @FieldKey("newVolume")
    private Integer newVolume;
    @FieldKey("bypassWarning")
    private Boolean bypassWarning;
    @FieldKey("pin")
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
