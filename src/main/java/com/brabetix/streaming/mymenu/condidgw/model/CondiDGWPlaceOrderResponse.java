package com.brabetix.streaming.mymenu.condidgw.model;

/**
 * The order server's answer as the form shows it: the message of a success, warning or error.
 */
public class CondiDGWPlaceOrderResponse {
    private final String message;

    public CondiDGWPlaceOrderResponse(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }
}
