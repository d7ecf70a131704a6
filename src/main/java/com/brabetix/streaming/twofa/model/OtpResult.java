package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

/**
 * Exposes only info; requiredArgs is held without a getter.
 */
public class OtpResult {

    @SerializedName("info") private OtpRequestInfo info;
    @SerializedName("requiredArgs") private String[] requiredArgs;

    public final OtpRequestInfo getInfo() {
        return info;
    }

    /** The OTP's info under the name the 2FA presenters read it by. */
    public final OtpRequestInfo getOtpInfo() {
        return info;
    }
}
