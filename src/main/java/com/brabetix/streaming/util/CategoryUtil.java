package com.brabetix.streaming.util;

import app.marketdata2.DataItem;

import com.brabetix.streaming.realtime.value.CategoryType;
import com.brabetix.streaming.realtime.value.CategoryViewValue;

/**
 * Watch-list categories for the older screens, which keep the selected one in
 * UserSession.selectedCategory: the lists come from WatchlistTabs.
 */
public final class CategoryUtil {

    private CategoryUtil() {
    }

    /** Readies the watch-list tabs; runs before createCategory. */
    public static void init() {
        WatchlistTabs.getInstance();
    }

    /**
     * The selectable list listName of the tab tabName (e.g. "SET", ".Top Gainer"), or null when the
     * tab has no such list.
     */
    public static CategoryViewValue createCategory(String tabName, String listName) {
        DataItem item = WatchlistTabs.findListing(tabName, listName);
        if (item == null) {
            return null;
        }
        CategoryType type = item.categoryType == null ? new CategoryType()
                : new CategoryType(item.categoryType.mainListName, item.categoryType.subListName, item.categoryType.boardType);
        return new CategoryViewValue(item.dataType, item.name, type, item.more, item.subData,
                item.autoRefresh, item.useMarkets, item.isSubItem);
    }
}
