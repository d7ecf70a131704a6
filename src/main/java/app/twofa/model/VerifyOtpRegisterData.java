package app.twofa.model;

import java.io.Serializable;

/**
 * What the OTP step of a device registration carries: the id of the registered device that this
 * one replaces (refCode), sent as removeDeviceId.
 */
public final class VerifyOtpRegisterData implements Serializable {
    public final String refCode;

    public VerifyOtpRegisterData(String refCode) {
        this.refCode = refCode;
    }
}
