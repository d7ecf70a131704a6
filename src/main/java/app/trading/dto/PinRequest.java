package app.trading.dto;

import app.serial.FieldKey;

/**
 * Base for requests that send the PIN under the "pin" key.
 */
public class PinRequest {
    @FieldKey("pin")
    private String pin;

    public final void setPin(String str) {
        this.pin = str;
    }
}
