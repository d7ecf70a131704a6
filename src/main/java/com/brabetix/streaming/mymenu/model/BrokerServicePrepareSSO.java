package com.brabetix.streaming.mymenu.model;

public class BrokerServicePrepareSSO {

    private Boolean success;
    private BrokerServicePrepareSSOResult result;
    private String message;

    public String getMessage() {
        return message;
    }

    public BrokerServicePrepareSSOResult getResult() {
        return result;
    }

    /**
     * Boxed Boolean. It is null when success was never populated, so unboxing can throw.
     */
    public Boolean getSuccess() {
        return success;
    }

}
