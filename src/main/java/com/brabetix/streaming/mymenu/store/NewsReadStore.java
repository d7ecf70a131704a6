package com.brabetix.streaming.mymenu.store;

import java.util.HashMap;
import java.util.Map;

/**
 * The news items opened in this run of the app, by news id, so the list can show them as read.
 */
public final class NewsReadStore {
    /** null until load() runs. */
    public static Map<String, Boolean> readItems;

    private NewsReadStore() {
    }

    public static void load() {
        if (readItems == null) {
            readItems = new HashMap<>();
        }
    }
}
