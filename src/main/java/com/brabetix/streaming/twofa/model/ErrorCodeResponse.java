package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Adds an ErrorCodeResult under result to the base success and error fields.
 */
public class ErrorCodeResponse extends BaseResponse {

    @b_2("result")
    private ErrorCodeResult result;

    public final ErrorCodeResult getResult() {
        return result;
    }
}
