package com.brabetix.streaming.twofa.model;

import w7.b_2;

public class VerifyParameter {

    @b_2("parameters") private PasswordParameter parameters;
    /**
     * Defaults to PASSWORD, matching VerificationMethod.PASSWORD's annotation value. No setter
     * exists to change it.
     */
    @b_2("verificationMethod") private String verificationMethod = "PASSWORD";

    public final void setParameters(PasswordParameter parameters) {
        this.parameters = parameters;
    }
}
