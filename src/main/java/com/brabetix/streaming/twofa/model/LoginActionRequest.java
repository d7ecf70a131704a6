/*
 * Request body that sends a username with actionName, which the constructor always sets to
 * "LOGIN". Gson writes both fields under their annotated keys.
 */
package com.brabetix.streaming.twofa.model;

public class LoginActionRequest {

    @com.google.gson.annotations.SerializedName("username")
    private String username;

    @com.google.gson.annotations.SerializedName("actionName")
    private String actionName;

    public LoginActionRequest() {
        this.actionName = "LOGIN";
    }

    public final void setUsername(String username) {
        this.username = username;
    }
}
