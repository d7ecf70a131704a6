package com.brabetix.streaming.util.navigation;

/**
 * One entry of the tab history; two entries are equal when they name the same tab and sub-tab.
 */
public final class TabEntry extends PageRecord {

    public TabEntry(int tabIndex, int subtabIndex) {
        super(tabIndex, subtabIndex);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TabEntry)) {
            return false;
        }
        TabEntry entry = (TabEntry) other;
        return tabIndex == entry.tabIndex && subtabIndex == entry.subtabIndex;
    }

    @Override
    public int hashCode() {
        return 31 * tabIndex + subtabIndex;
    }
}
