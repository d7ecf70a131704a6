package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Wraps a VerificationSession under result, and getResult() returns null when it is absent.
 */
public class VerifyResponse extends BaseResponse {

    @b_2("result") private VerificationSession result;

    public final VerificationSession getResult() {
        return result;
    }
}
