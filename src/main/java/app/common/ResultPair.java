/*
 * Pairs two SessionInfo values in public final fields that only the constructor sets.
 */
package app.common;

import com.brabetix.r2d2.message.SessionInfo;

public final class ResultPair {

    public final SessionInfo first;
    public final SessionInfo second;

    public ResultPair(SessionInfo sessionInfo, SessionInfo sessionInfo2) {
        this.first = sessionInfo;
        this.second = sessionInfo2;
    }
}
