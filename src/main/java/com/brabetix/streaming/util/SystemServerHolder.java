package com.brabetix.streaming.util;

import com.brabetix.streaming.user.value.SystemServerValue;

/**
 * The session's current system server, for code that does not go through UserSession (set by
 * UserSession.setSystemServer).
 */
public final class SystemServerHolder {
    public static SystemServerValue current;

    private SystemServerHolder() {
    }
}
