package app.trading.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Base for requests that send the PIN under the "pin" key.
 */
public class PinRequest {
    @SerializedName("pin")
    private String pin;

    public final void setPin(String str) {
        this.pin = str;
    }

    /** The reason sent with a cancel request, under "cancelReason". */
    @SerializedName("cancelReason")
    private String cancelReason;

    public final void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }
}
