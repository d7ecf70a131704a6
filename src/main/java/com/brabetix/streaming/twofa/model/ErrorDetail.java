package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * The detail content object is separate from the message string, and either may be null.
 */
public class ErrorDetail {

    @b_2("code") private String code;
    @b_2("detail") private ErrorDetailContent detail;
    @b_2("message") private String message;

    public final String getCode() {
        return code;
    }

    public final ErrorDetailContent getDetail() {
        return detail;
    }

    public final String getMessage() {
        return message;
    }
}
