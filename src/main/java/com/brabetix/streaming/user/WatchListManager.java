package com.brabetix.streaming.user;

import java.util.List;

/**
 * The symbol that the user works on: the screens that show one symbol (quote, buy/sell, charts)
 * start from UserSession.lastSelectedSymbol. Picking a symbol can also put it first in the
 * recent symbols, which keep the last 20 without repeats.
 */
public final class WatchListManager {
    private static final int MAX_RECENT = 20;
    private static final WatchListManager instance = new WatchListManager();

    private WatchListManager() {
    }

    public static WatchListManager getInstance() {
        return instance;
    }

    public void selectSymbol(String symbol, boolean addToRecent) {
        UserSession.getInstance().lastSelectedSymbol = symbol;
        if (addToRecent) {
            addRecentSymbol(symbol);
        }
    }

    public void setCurrentSymbol(String symbol, boolean addToRecent) {
        selectSymbol(symbol, addToRecent);
    }

    public void updateSymbol(String symbol, boolean addToRecent) {
        selectSymbol(symbol, addToRecent);
    }

    public void updateRecentSymbol(String symbol, boolean addToRecent) {
        selectSymbol(symbol, addToRecent);
    }

    public void addSymbol(String symbol, boolean addToRecent) {
        selectSymbol(symbol, addToRecent);
    }

    public void watch(String symbol, boolean addToRecent) {
        selectSymbol(symbol, addToRecent);
    }

    /** Blank symbols are skipped; the newest is last. */
    public void addRecentSymbol(String symbol) {
        if (symbol == null || symbol.trim().isEmpty()) {
            return;
        }
        List<String> recent = UserSession.getInstance().recentSymbols;
        recent.remove(symbol);
        if (recent.size() >= MAX_RECENT) {
            recent.remove(0);
        }
        recent.add(symbol);
    }
}
