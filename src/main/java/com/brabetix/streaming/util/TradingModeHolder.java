/*
 * Lazily created holder of three mode flags taken from Session's separator character. getInstance
 * starts from mode A and then reads the configured mode once.
 */
package com.brabetix.streaming.util;

import app.session2.Session;

public final class TradingModeHolder {

    public static TradingModeHolder instance;
    public boolean isModeD, isModeE, isModeA;

    /**
     * Only 'A', 'D' and 'E' change the flags, each setting exactly one; any other character leaves
     * them as they were, which on first creation means mode A.
     */
    public final void updateMode() {
        Session appConfig = Session.getInstance();
        char separatorChar = appConfig.separator;

        // Check if modeA, modeE or modeD
        if (separatorChar == 'A') {
            isModeA = true; isModeE = false; isModeD = false;
        } else if (separatorChar == 'D') {
            isModeA = false; isModeE = false; isModeD = true;
        } else if (separatorChar == 'E') {
            isModeA = false; isModeE = true; isModeD = false;
        }
    }

    public static TradingModeHolder getInstance() {
        if (instance == null) {
            instance = new TradingModeHolder();
            // Default to mode A before reading the configured mode
            instance.isModeD = false;
            instance.isModeE = false;
            instance.isModeA = true;

            instance.updateMode();
        }
        return instance;
    }
}
