package com.brabetix.streaming.twofa.model;

/**
 * Carries an OTP together with its refCode; it has setters only, no getters.
 */
public class OtpVerifyRequest {

    @w7.b_2("refCode")
    private String refCode;

    @w7.b_2("otp")
    private String otp;

    public final void setOtp(String otp) {
        this.otp = otp;
    }

    public final void setRefCode(String refCode) {
        this.refCode = refCode;
    }
}
