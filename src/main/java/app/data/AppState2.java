/*
 * Holds shared app state in one lazily created instance whose public fields any caller can read or
 * replace.
 */
package app.data;

import app.model6.ItemInfo;
import app.model6.StockItem;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppState2 {
    public static AppState2 instance;

    public HashMap cache;
    public String tag;
    public ArrayList<ItemInfo> items;
    public ArrayList<StockItem> entries;
    public int selectedIndex;

    public static AppState2 getInstance() {
        if (instance == null) {
            AppState2 state = new AppState2();
            state.cache = new HashMap();
            // selectedIndex starts at -1, so it points at no list position; tag, items and entries
            // start null.
            state.selectedIndex = -1;
            instance = state;
        }
        return instance;
    }
}
