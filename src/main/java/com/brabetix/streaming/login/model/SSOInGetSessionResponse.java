package com.brabetix.streaming.login.model;

public class SSOInGetSessionResponse {

    /**
     * Nothing in this class assigns result, so getResult returns null until it is filled from
     * outside.
     */
    private SSOInGetSessionResult result;

    public SSOInGetSessionResult getResult() {
        return result;
    }

}
