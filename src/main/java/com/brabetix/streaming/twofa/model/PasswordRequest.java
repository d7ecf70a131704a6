package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Write-only body: the password can be set but never read back.
 */
public class PasswordRequest {

    @b_2("password") private String password;

    public final void setPassword(String password) {
        this.password = password;
    }
}
