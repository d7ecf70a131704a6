/*
 * Username-and-password pair with no setters, set once in the constructor and serialized by Gson
 * under loginUsername and password.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class LoginCredentials {

    @SerializedName("loginUsername") private String loginUsername;
    @SerializedName("password") private String password;

    public LoginCredentials(String loginUsername, String password) {
        this.loginUsername = loginUsername;
        this.password = password;
    }
}
