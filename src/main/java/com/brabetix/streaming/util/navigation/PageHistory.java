package com.brabetix.streaming.util.navigation;

/**
 * The same history as TabHistory under the name the older notification settings page uses.
 */
public final class PageHistory {
    private static PageHistory instance;

    public static synchronized PageHistory getInstance() {
        if (instance == null) {
            instance = new PageHistory();
        }
        return instance;
    }

    /** The latest page; throws EmptyStackException when the history is empty. */
    public PageRecord getLastPage() {
        return TabHistory.getInstance().peek();
    }

    public void clear() {
        TabHistory.getInstance().entries.clear();
    }
}
