package com.brabetix.streaming.mymenu.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.brabetix.streaming.mymenu.value.MyMenuGroupValue;
import com.brabetix.streaming.mymenu.value.MyMenuViewValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the pinned favourite menus, in their order, by menu name.
 */
public class MyMenuStorage {
    private static final String PREFS = "MYMENU";
    private static final String KEY_FAVORITES = "MYMENU.FAVORITES";
    private static final String SEPARATOR = "\n";

    private final SharedPreferences preferences;

    public MyMenuStorage(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The saved favourites that the groups still offer, as those groups' items. */
    public List<MyMenuViewValue> loadFavorites(List<MyMenuGroupValue> groups) {
        List<MyMenuViewValue> favorites = new ArrayList<>();
        String saved = preferences.getString(KEY_FAVORITES, "");
        for (String name : saved.split(SEPARATOR)) {
            MyMenuViewValue item = find(groups, name);
            if (item != null) {
                favorites.add(item);
            }
        }
        return favorites;
    }

    public void saveFavorites(List<MyMenuViewValue> favorites) {
        StringBuilder names = new StringBuilder();
        for (MyMenuViewValue item : favorites) {
            if (names.length() > 0) {
                names.append(SEPARATOR);
            }
            names.append(item.menuName);
        }
        preferences.edit().putString(KEY_FAVORITES, names.toString()).apply();
    }

    private static MyMenuViewValue find(List<MyMenuGroupValue> groups, String name) {
        if (groups == null || name.isEmpty()) {
            return null;
        }
        for (MyMenuGroupValue group : groups) {
            for (MyMenuViewValue item : group.items) {
                if (name.equals(item.menuName)) {
                    return item;
                }
            }
        }
        return null;
    }
}
