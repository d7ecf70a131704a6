package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Wraps a TwoFaSessionInfo under result alongside the base success and error fields.
 */
public class MethodsResponse extends BaseResponse {

    @b_2("result")
    private TwoFaSessionInfo result;

    public final TwoFaSessionInfo getResult() {
        return result;
    }
}
