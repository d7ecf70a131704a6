package com.brabetix.streaming.mymenu.stockscreener.follow;

/**
 * Holds the one follow-change debouncer that all visits of the screener detail screen share.
 */
public final class ScreenerFollowBus {
    private static ScreenerSaveDebouncer debouncer;

    private ScreenerFollowBus() {
    }

    public static ScreenerSaveDebouncer getDebouncer() {
        if (debouncer == null) {
            debouncer = new ScreenerSaveDebouncer();
        }
        return debouncer;
    }
}
