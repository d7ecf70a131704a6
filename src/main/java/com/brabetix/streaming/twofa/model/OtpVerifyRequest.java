/*
 * Request body for checking a one-time code. It pairs the reference code with the OTP, and Gson
 * writes both under their annotated JSON keys.
 */
package com.brabetix.streaming.twofa.model;

public class OtpVerifyRequest {

    @com.google.gson.annotations.SerializedName("refCode")
    private String refCode;

    @com.google.gson.annotations.SerializedName("otp")
    private String otp;

    public final void setOtp(String otp) {
        this.otp = otp;
    }

    public final void setRefCode(String refCode) {
        this.refCode = refCode;
    }
}
