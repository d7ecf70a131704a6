/*
 * Request body for a PIN change; the fields go out under the upper-case JSON keys newPIN and
 * oldPIN, not their Java names.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class ChangePinRequest {

    @SerializedName("newPIN") private String newPin;
    @SerializedName("oldPIN") private String oldPin;

    public final void setNewPin(String newPin) {
        this.newPin = newPin;
    }

    public final void setOldPin(String oldPin) {
        this.oldPin = oldPin;
    }
}
