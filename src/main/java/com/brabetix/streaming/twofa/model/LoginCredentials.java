package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Values are set only by the constructor; there are no setters or getters.
 */
public class LoginCredentials {

    @b_2("loginUsername") private String loginUsername;
    @b_2("password") private String password;

    public LoginCredentials(String loginUsername, String password) {
        this.loginUsername = loginUsername;
        this.password = password;
    }
}
