/*
 * Serializable pair of an SSO session token and an error description, read through getters only.
 */
package com.brabetix.streaming.login.model;

import java.io.Serializable;

public class SSOInParams implements Serializable{

    private String ssoSessionToken;

    private String errorDescription;

    public String getSsoSessionToken() {
        return ssoSessionToken;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

}
