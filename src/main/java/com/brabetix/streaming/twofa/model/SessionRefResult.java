package com.brabetix.streaming.twofa.model;

/**
 * Holds one sessionRef string, which is readable only through getSessionRef.
 */
public class SessionRefResult {

    @w7.b_2("sessionRef")
    private String sessionRef;

    public final String getSessionRef() {
        return sessionRef;
    }
}
