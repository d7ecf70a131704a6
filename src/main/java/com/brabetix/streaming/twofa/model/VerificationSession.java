package com.brabetix.streaming.twofa.model;

import java.util.List;

import com.brabetix.streaming.twofa.enums.VerificationMethod;

import w7.b_2;

/**
 * userref is a long here but a String in LoginRequest, so it must be converted when copied across.
 */
public class VerificationSession {

    @b_2("expiredTime") private long expiredTime;
    @b_2("remainedVerificationMethods")
    private List<VerificationMethod> remainedVerificationMethods;
    @b_2("twoFASessionId") private String twoFaSessionId;
    @b_2("userref") private long userref;
    @b_2("username") private String username;

    /**
     * Returns null, not an empty list, when the field was never set.
     */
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
