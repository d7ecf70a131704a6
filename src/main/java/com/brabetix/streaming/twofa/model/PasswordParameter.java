package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Nested inside VerifyParameter as its parameters. It is a separate type from PasswordRequest,
 * though shaped alike.
 */
public class PasswordParameter {

    @b_2("password") private String password;

    public final void setPassword(String password) {
        this.password = password;
    }
}
