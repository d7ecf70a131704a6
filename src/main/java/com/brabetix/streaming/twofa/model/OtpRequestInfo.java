/*
 * Details of an issued one-time password: its reference code, the phone number it went to and when
 * it may be resent. resendableTime reads as zero if the JSON lacks it.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class OtpRequestInfo {

    @SerializedName("refCode") private String refCode;
    @SerializedName("telNo") private String telNo;

    @SerializedName("resendableTime") private long resendableTime;

    @SerializedName("ttl") private String ttl;

    public final String getRefCode() {
        return refCode;
    }

    public final long getResendableTime() {
        return resendableTime;
    }

    public final String getTelNo() {
        return telNo;
    }
}
