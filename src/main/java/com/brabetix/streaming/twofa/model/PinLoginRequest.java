/*
 * Body of a PIN login, set once through the constructor; the PIN goes out under the upper-case key
 * "PIN". The constructor takes the PIN before the username.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class PinLoginRequest {

    @SerializedName("PIN") private String pin;
    @SerializedName("username") private String username;

    public PinLoginRequest(String pin, String username) {
        this.pin = pin;
        this.username = username;
    }
}
