package format;

import app.analytics.AppSettings;
import app.analytics.FavouriteGroup;
import app.analytics.FavouriteSection;
import app.marketdata2.DataItem;
import app.marketdata2.ListNameInfo;
import app.session2.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared list helper, created once by whoever needs it first. getMarkets lists the watch lists
 * the session can show: for each favourite section of the after-login settings a header item (type
 * 0) named after the section, then each of its lists as a selectable item (type 1) holding its
 * symbols. It is empty until the settings are in the session.
 */
public final class NumberFormatter {
    public static NumberFormatter instance;

    public static ArrayList<DataItem> getMarkets() {
        ArrayList<DataItem> items = new ArrayList<>();
        AppSettings settings = Session.getInstance().dataCache;
        if (settings == null || settings.getAttributeMap() == null) {
            return items;
        }
        for (FavouriteSection section : settings.getAttributeMap().getFavouriteList2015()) {
            items.add(new DataItem(section.getSectionName()));
            if (section.getDetail() == null) {
                continue;
            }
            for (FavouriteGroup group : section.getDetail()) {
                List<String> symbols = new ArrayList<>();
                for (Object symbol : group.getSymbolList()) {
                    symbols.add(symbol.toString());
                }
                items.add(new DataItem((byte) 1, group.getListName(), new ListNameInfo(), false, symbols, false, false, true));
            }
        }
        return items;
    }
}
