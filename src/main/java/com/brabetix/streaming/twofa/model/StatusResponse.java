package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Wraps a TwoFaInfoHolder under result alongside the base success and error fields.
 */
public class StatusResponse extends BaseResponse {

    @b_2("result")
    private TwoFaInfoHolder result;

    public final TwoFaInfoHolder getResult() {
        return result;
    }
}
