package com.brabetix.streaming.util;

import java.util.HashMap;

/**
 * The sort of each screener's stock table, by screener id, kept for the app's lifetime so a
 * screener opens again with the sort the user chose.
 */
public final class SortStore {
    public static final SortStore instance = new SortStore();

    private final HashMap<String, SortState> states = new HashMap<>();

    /**
     * The screener's sort state, created unsorted on first use; the same object is returned after
     * that, so changes made to it are kept.
     */
    public final SortState getSortState(String screenerId) {
        SortState state = states.get(screenerId);
        if (state == null) {
            state = new SortState();
            states.put(screenerId, state);
        }
        return state;
    }
}
