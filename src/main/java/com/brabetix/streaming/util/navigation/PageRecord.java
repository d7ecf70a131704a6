package com.brabetix.streaming.util.navigation;

/**
 * A tab and sub-tab of the main screen that a page can go back to.
 */
public class PageRecord {
    public final int tabIndex;
    public final int subtabIndex;

    public PageRecord(int tabIndex, int subtabIndex) {
        this.tabIndex = tabIndex;
        this.subtabIndex = subtabIndex;
    }
}
