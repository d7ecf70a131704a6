package com.brabetix.streaming.twofa.model;

public class LoginActionRequest {

    @w7.b_2("username")
    private String username;

    @w7.b_2("actionName")
    private String actionName;

    /**
     * actionName is always "LOGIN", because no setter can change it after construction.
     */
    public LoginActionRequest() {
        this.actionName = "LOGIN";
    }

    public final void setUsername(String username) {
        this.username = username;
    }
}
