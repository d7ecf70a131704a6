package app.auth2;

import w7.b_2;

/**
 * Both getters return their fields unchecked, so either identifier may be null.
 */
public class SessionResult {
    @b_2("sessionId")
    private String sessionId;
    @b_2("userref")
    private String userref;

    public final String getSessionId() {
        return sessionId;
    }

    public final String getUserref() {
        return userref;
    }
}
