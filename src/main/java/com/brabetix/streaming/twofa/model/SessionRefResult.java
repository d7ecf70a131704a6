/*
 * Gson fills sessionRef from the JSON "sessionRef" key, and callers read it through the getter.
 */
package com.brabetix.streaming.twofa.model;

public class SessionRefResult {

    @com.google.gson.annotations.SerializedName("sessionRef")
    private String sessionRef;

    public final String getSessionRef() {
        return sessionRef;
    }
}
