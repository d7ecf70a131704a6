package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

/**
 * One verification step for the request body. It is always tagged PASSWORD, since nothing here
 * changes verificationMethod, and its parameters hold the password.
 */
public class VerifyParameter {

    @SerializedName("parameters") private PasswordParameter parameters;
    @SerializedName("verificationMethod") private String verificationMethod = "PASSWORD";

    public final void setParameters(PasswordParameter parameters) {
        this.parameters = parameters;
    }
}
