package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Both constructor arguments are Strings, pin then username, so swapping them still compiles.
 */
public class PinLoginRequest {

    @b_2("PIN") private String pin;
    @b_2("username") private String username;

    public PinLoginRequest(String pin, String username) {
        this.pin = pin;
        this.username = username;
    }
}
