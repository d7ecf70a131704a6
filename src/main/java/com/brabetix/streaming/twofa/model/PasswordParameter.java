/*
 * Single password value, nested as "parameters" inside a VerifyParameter.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class PasswordParameter {

    @SerializedName("password") private String password;

    public final void setPassword(String password) {
        this.password = password;
    }
}
