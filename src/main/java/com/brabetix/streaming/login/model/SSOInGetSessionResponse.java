/*
 * Wraps the SSO session parameters as a single read-only result.
 */
package com.brabetix.streaming.login.model;

public class SSOInGetSessionResponse {

    private SSOInParams result;

    public SSOInParams getResult() {
        return result;
    }

}
