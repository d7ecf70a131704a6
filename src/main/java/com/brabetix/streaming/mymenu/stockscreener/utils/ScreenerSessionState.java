package com.brabetix.streaming.mymenu.stockscreener.utils;

import app.model6.ItemInfo;
import app.model6.StockItem;

import com.brabetix.streaming.mymenu.model.ScreenerCriteria;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screener state shared by the stock screener screens for one session (the older counterpart of
 * AppState2): the quick screener list of the first tab, the user's own screeners of the second tab,
 * the criteria being edited, the tab to reopen and follow states changed on the detail screen.
 */
public final class ScreenerSessionState {
    public static ScreenerSessionState instance;

    public ArrayList<StockItem> currentResult;
    public ArrayList<ItemInfo> dateResult;
    public ScreenerCriteria selectedCriteria;
    /**
     * Tab to select on the next resume of the screener screen; -1 when none is waiting.
     */
    public int reloadTabIndex;
    /**
     * 1 while a screener is being saved from the add screen.
     */
    public int mode;
    public HashMap<String, Boolean> followedById;

    /**
     * Creation is not synchronized. reloadTabIndex starts at -1; the lists stay null until loaded.
     */
    public static ScreenerSessionState getInstance() {
        if (instance == null) {
            ScreenerSessionState state = new ScreenerSessionState();
            state.followedById = new HashMap<>();
            state.reloadTabIndex = -1;
            instance = state;
        }
        return instance;
    }

    /**
     * How many own screeners the user has; a list not loaded yet counts as 0.
     */
    public int getScreenerCount() {
        return dateResult == null ? 0 : dateResult.size();
    }
}
