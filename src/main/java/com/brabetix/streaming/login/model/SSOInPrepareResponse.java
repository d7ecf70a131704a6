package com.brabetix.streaming.login.model;

public class SSOInPrepareResponse {

    /**
     * Nothing in this class assigns result, so getResult returns null until it is filled from
     * outside.
     */
    private SSOInPrepareResult result;

    public SSOInPrepareResult getResult() {
        return result;
    }

}
