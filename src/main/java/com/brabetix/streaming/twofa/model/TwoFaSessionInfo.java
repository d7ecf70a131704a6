/*
 * Two-factor session data read by Gson. The annotations map JSON keys whose case differs from the
 * field names, such as "twoFASessionId" and "userref". Only the session id has a getter.
 * remainedVerificationMethods is a List<Object>, so Gson fills it with its generic types, such as
 * maps, strings and doubles.
 */
package com.brabetix.streaming.twofa.model;

import java.util.List;

public class TwoFaSessionInfo {

    @com.google.gson.annotations.SerializedName("twoFASessionId")
    private String twoFaSessionId;

    @com.google.gson.annotations.SerializedName("userref")
    private long userRef;

    @com.google.gson.annotations.SerializedName("brokerId")
    private String brokerId;

    @com.google.gson.annotations.SerializedName("remainedVerificationMethods")
    private List<Object> remainedVerificationMethods;

    public final String getTwoFaSessionId() {
        return twoFaSessionId;
    }
}
