/*
 * Login failure exception, a subtype of InterruptedException, so any handler catching
 * InterruptedException also catches it.
 */
package com.brabetix.streaming.login.exception;

import com.brabetix.streaming.login.model.LoginErrorDetail;

/**
 * Exception for login action.
 */
public class LoginException extends InterruptedException {

    private LoginErrorDetail errorDetail = new LoginErrorDetail();

    public LoginException(String detailMessage) {
        super(detailMessage);
    }
}
