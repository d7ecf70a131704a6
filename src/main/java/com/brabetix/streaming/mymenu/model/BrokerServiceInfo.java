package com.brabetix.streaming.mymenu.model;

public class BrokerServiceInfo {

    private Boolean success;
    private BrokerServiceInfoResult result;
    private String message;

    public String getMessage() {
        return message;
    }

    public BrokerServiceInfoResult getResult() {
        return result;
    }

    /**
     * Boxed Boolean. It is null when success was never populated, so unboxing can throw.
     */
    public Boolean isSuccess() {
        return success;
    }

}
