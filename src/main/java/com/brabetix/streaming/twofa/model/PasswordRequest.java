/*
 * Request body carrying one password under the JSON key password.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class PasswordRequest {

    @SerializedName("password") private String password;

    public final void setPassword(String password) {
        this.password = password;
    }
}
