package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * resendableTime defaults to 0 when never set. ttl is kept as a String and has no getter.
 */
public class OtpRequestInfo {

    @b_2("refCode") private String refCode;
    @b_2("telNo") private String telNo;

    @b_2("resendableTime") private long resendableTime;

    @b_2("ttl") private String ttl;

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
