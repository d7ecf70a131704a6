package com.brabetix.streaming.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the SSO-in auth call: the SSO session token the broker's app handed back.
 */
public class SSOInGetSessionRequest {

    @SerializedName("ssoSessionToken")
    private String ssoSessionToken;

    public void setSsoSessionToken(String ssoSessionToken) {
        this.ssoSessionToken = ssoSessionToken;
    }
}
