/*
 * Wraps an AuthorizationResult as the single read-only result of an SSO prepare response.
 */
package com.brabetix.streaming.login.model;

import app.auth2.AuthorizationResult;

public class SSOInPrepareResponse {

    private AuthorizationResult result;

    public AuthorizationResult getResult() {
        return result;
    }

}
