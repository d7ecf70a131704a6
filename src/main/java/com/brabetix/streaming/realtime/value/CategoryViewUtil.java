package com.brabetix.streaming.realtime.value;

import app.analytics.AppSettings;
import app.analytics.FavouriteGroup;
import app.analytics.FavouriteSection;
import com.brabetix.streaming.user.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch-list categories the session can show. load rebuilds them from the session's after-login
 * settings: for each favourite section a header (type 0) named after the section, then each of its
 * lists as a selectable category (type 1) holding its symbols. Empty until the settings are in the
 * session.
 */
public final class CategoryViewUtil {
    private static List<CategoryViewValue> categories = new ArrayList<>();

    private CategoryViewUtil() {
    }

    public static void load() {
        List<CategoryViewValue> items = new ArrayList<>();
        AppSettings settings = UserSession.getInstance().afterLoginMessage;
        if (settings != null && settings.getAttributeMap() != null) {
            for (FavouriteSection section : settings.getAttributeMap().getFavouriteList2015()) {
                items.add(new CategoryViewValue(section.getSectionName()));
                if (section.getDetail() == null) {
                    continue;
                }
                for (FavouriteGroup group : section.getDetail()) {
                    List<String> symbols = new ArrayList<>();
                    for (Object symbol : group.getSymbolList()) {
                        symbols.add(symbol.toString());
                    }
                    items.add(new CategoryViewValue((byte) 1, group.getListName(), new CategoryType(), false, symbols, false, false, true));
                }
            }
        }
        categories = items;
    }

    public static List<CategoryViewValue> getCategories() {
        return categories;
    }
}
