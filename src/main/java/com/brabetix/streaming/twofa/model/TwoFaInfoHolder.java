package com.brabetix.streaming.twofa.model;

/**
 * Wraps a single AvailableMethodsInfo, which can only be read through getInfo.
 */
public class TwoFaInfoHolder {

    @w7.b_2("info")
    private AvailableMethodsInfo info;

    public final AvailableMethodsInfo getInfo() {
        return info;
    }
}
