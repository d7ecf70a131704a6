package com.brabetix.streaming.twofa.model;

import java.util.List;

/**
 * Holds the session id for the two-factor flow; of its fields, only that id has a getter.
 */
public class TwoFaSessionInfo {

    @w7.b_2("twoFASessionId")
    private String twoFaSessionId;

    @w7.b_2("userref")
    private long userRef;

    @w7.b_2("brokerId")
    private String brokerId;

    @w7.b_2("remainedVerificationMethods")
    private List<Object> remainedVerificationMethods;

    public final String getTwoFaSessionId() {
        return twoFaSessionId;
    }
}
