package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Adds a message string to the base success and error fields.
 */
public class MessageResponse extends BaseResponse {

    @b_2("message") private String message;

    public final String getMessage() {
        return message;
    }
}
