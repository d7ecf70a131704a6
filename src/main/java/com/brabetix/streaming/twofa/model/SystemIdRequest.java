package com.brabetix.streaming.twofa.model;

import w7.b_2;

public class SystemIdRequest {

    @b_2("systemId") private String systemId;

    /**
     * This is the only way to set systemId, and it always stores the fixed value MULTI.
     */
    public final void setMultiSystem() {
        this.systemId = "MULTI";
    }
}
