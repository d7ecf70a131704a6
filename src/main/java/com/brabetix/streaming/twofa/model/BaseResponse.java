package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * success defaults to false when never set, so a missing flag reads as failure.
 */
public class BaseResponse {

    @b_2("error") private ErrorDetail error;
    @b_2("success") private boolean success;

    public final ErrorDetail getError() {
        return error;
    }

    public final boolean getSuccess() {
        return success;
    }

}
