/*
 * Server view of a 2FA verification session: its id, the user's name and numeric ref, an expiry
 * time and the methods still to pass. Each method string becomes a VerificationMethod, and Gson
 * turns an unknown name into a null list entry. The getters return the parsed values as held.
 */
package com.brabetix.streaming.twofa.model;

import java.util.List;

import com.brabetix.streaming.twofa.enums.VerificationMethod;

import com.google.gson.annotations.SerializedName;

public class VerificationSession {

    @SerializedName("expiredTime") private long expiredTime;
    @SerializedName("remainedVerificationMethods")
    private List<VerificationMethod> remainedVerificationMethods;
    @SerializedName("twoFASessionId") private String twoFaSessionId;
    /**
     * Read as a number here, whereas LoginRequest sends userref as a string.
     */
    @SerializedName("userref") private long userref;
    @SerializedName("username") private String username;

    public final List<VerificationMethod> getRemainedVerificationMethods() {
        return remainedVerificationMethods;
    }

    public final String getTwoFaSessionId() {
        return twoFaSessionId;
    }

    public final String getUsername() {
        return username;
    }

    public final long getUserref() {
        return userref;
    }
}
