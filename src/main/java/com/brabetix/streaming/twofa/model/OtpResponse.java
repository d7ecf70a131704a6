package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Reaching the OTP data takes getResult().getInfo(), and either may be null if unset.
 */
public class OtpResponse extends BaseResponse {

    @b_2("result") private OtpResult result;

    public final OtpResult getResult() {
        return result;
    }
}
