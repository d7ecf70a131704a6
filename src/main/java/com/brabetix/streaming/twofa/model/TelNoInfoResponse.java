package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Adds a result holding TelNoInfo to the base success and error fields.
 */
public class TelNoInfoResponse extends BaseResponse {

    @b_2("message")
    private String message;
    @b_2("result") private TelNoInfo result;

    public final TelNoInfo getResult() {
        return result;
    }
}
