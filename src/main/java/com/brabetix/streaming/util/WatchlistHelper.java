/*
 * Changes a favourite symbol group in the session and sends the change to the server. Both methods
 * build a FavouriteListRequest from the group's position in session.stockList, the group name, the
 * session separator and the symbols as an array, then run it as a BidsTask on the background
 * executor. The request is queued before the local session objects are updated. renameSymbol also
 * rekeys bondMap, renames marketStatus, and renames the matching list inside the cached
 * "Favourite" section.
 */
package com.brabetix.streaming.util;

import app.account4.SelectionGroup;
import app.alert.BidsTask;
import app.analytics.FavouriteGroup;
import app.analytics.FavouriteSection;
import app.session2.Session;
import app.trading.dto.FavouriteListRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WatchlistHelper {
    public static void renameSymbol(String oldName, String newName, ArrayList symbols) {
        Session session = Session.getInstance();
        SelectionGroup oldGroup = session.getOptionInfo(oldName);
        // Every element must be a String, or toArray throws ArrayStoreException.
        String[] array = (String[]) symbols.toArray(new String[0]);
        FavouriteListRequest request = new FavouriteListRequest(new FavouriteListRequest.ListPayload(
                session.stockList.indexOf(oldGroup), newName, "" + session.separator, array));
        symbols.toString();
        BackgroundExecutor.ensureInitialized();
        BackgroundExecutor.executor.execute(new BidsTask(request, 1));

        Session s = Session.getInstance();
        // The group is looked up again by its old name, so it must exist or the assignments below
        // throw NullPointerException.
        SelectionGroup group = s.getOptionInfo(oldName);
        // The caller's list itself becomes the group's items, so later changes to it show up in
        // the session.
        group.items = symbols;
        group.name = newName;
        SelectionGroup mapped = s.bondMap.get(oldName);
        // bondMap is rekeyed only when the name really changes and an entry exists under the old
        // name.
        if (!newName.equals(oldName) && mapped != null) {
            s.bondMap.remove(oldName);
            s.bondMap.put(newName, mapped);
        }
        // marketStatus takes the new name whichever group was renamed.
        s.marketStatus.name = newName;
        List<FavouriteSection> sections = s.dataCache.getAttributeMap().getFavouriteList2015();
        FavouriteSection section = null;
        if (sections != null) {
            for (FavouriteSection fs : sections) {
                // Only the first section named "Favourite" is searched, and only the first list
                // with the old name in it is renamed.
                if ("Favourite".equals(fs.getSectionName())) {
                    section = fs;
                    break;
                }
            }
        }
        if (section != null) {
            List<FavouriteGroup> groups = section.getDetail();
            FavouriteGroup found = null;
            if (oldName != null && groups != null) {
                Iterator<FavouriteGroup> it = groups.iterator();
                while (it.hasNext()) {
                    FavouriteGroup fg = it.next();
                    if (oldName.equals(fg.getListName())) {
                        found = fg;
                        break;
                    }
                }
            }
            if (found != null) {
                found.setListName(newName);
            }
        }
    }

    public static void saveSymbolList(String groupName, List symbols) {
        Session session = Session.getInstance();
        SelectionGroup group = session.getOptionInfo(groupName);
        if (symbols != null) {
            group.items = symbols;
        } else {
            symbols = new ArrayList();
            group.items = symbols;
        }
        String[] array = (String[]) symbols.toArray(new String[0]);
        FavouriteListRequest request = new FavouriteListRequest(new FavouriteListRequest.ListPayload(
                session.stockList.indexOf(group), groupName, "" + session.separator, array));
        symbols.toString();
        BackgroundExecutor.ensureInitialized();
        BackgroundExecutor.executor.execute(new BidsTask(request, 1));
    }
}
