package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Annotation values use uppercase PIN while field names use Pin; keep both as written.
 */
public class ChangePinRequest {

    @b_2("newPIN") private String newPin;
    @b_2("oldPIN") private String oldPin;

    public final void setNewPin(String newPin) {
        this.newPin = newPin;
    }

    public final void setOldPin(String oldPin) {
        this.oldPin = oldPin;
    }
}
