/*
 * Wraps an AvailableMethodsInfo that Gson reads from the JSON "info" key.
 */
package com.brabetix.streaming.twofa.model;

public class TwoFaInfoHolder {

    @com.google.gson.annotations.SerializedName("info")
    private AvailableMethodsInfo info;

    public final AvailableMethodsInfo getInfo() {
        return info;
    }
}
