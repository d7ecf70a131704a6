package com.brabetix.streaming.util.navigation;

import java.util.Stack;

/**
 * The tabs the older notification pages go back to, the latest on top. The pages read the top
 * (peek) and may replace entries with a trimmed copy.
 */
public final class TabHistory {
    private static TabHistory instance;

    public Stack<TabEntry> entries = new Stack<>();

    public static synchronized TabHistory getInstance() {
        if (instance == null) {
            instance = new TabHistory();
        }
        return instance;
    }

    /** The latest entry; throws EmptyStackException when the history is empty. */
    public TabEntry peek() {
        return entries.peek();
    }
}
