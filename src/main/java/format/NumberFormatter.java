package format;

import app.account4.AccountEquityInfo;
import app.account4.DerivativesAccountInfo;
import app.analytics.AppSettings;
import app.analytics.FavouriteGroup;
import app.analytics.FavouriteSection;
import app.analytics.TfexActiveGroup;
import app.marketdata2.DataItem;
import app.marketdata2.ListNameInfo;
import app.session2.Session;
import app.session2.SubscriptionBook;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shared list helper, created once by whoever needs it first. getMarkets lists the watch lists
 * the session can show: for each favourite section of the after-login settings a header item (type
 * 0) named after the section, then each of its lists as a selectable item (type 1) holding its
 * symbols. It is empty until the settings are in the session.
 */
public final class NumberFormatter {
    public static NumberFormatter instance;
    /** Keys (source + id) of the news items opened this session; the news rows dim those. */
    public static java.util.HashMap<String, Boolean> readNewsMap;

    /**
     * Whether the derivatives account is known well enough (it has a front type) for an order row
     * to describe its stop order from its own fields.
     */
    public static boolean isDerivAccount(DerivativesAccountInfo account) {
        return com.bumptech.glide.manager.AppHelpers.isJsonApiAccount(account);
    }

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
                // Keyed by its section's name: the watch list loads a favourite list from its group.
                items.add(new DataItem((byte) 1, group.getListName(), new ListNameInfo(section.getSectionName(), "", ""), false, symbols, Boolean.TRUE.equals(section.getEditable()), false, true));
            }
        }
        return items;
    }

    /**
     * The watch picker's Favourite tab: the favourite lists of the after-login settings.
     */
    public static ArrayList<DataItem> getFavouriteList() {
        return getMarkets();
    }

    /**
     * The watch picker's SET tab: the market's ranking lists (the names a Sense ranking notice's
     * Watch looks up), then one header each for the indexes, sectors and industries of the session
     * catalog, each followed by its lists. A list is loaded from the string provider by its name as
     * the main list name.
     */
    public static ArrayList<DataItem> getSetList() {
        ArrayList<DataItem> items = new ArrayList<>();
        SubscriptionBook catalog = Session.getInstance().catalog;
        if (catalog == null) {
            return items;
        }
        addLists(items, "Ranking", Arrays.asList(".Top Gainer", ".Top Loser", ".Most Active Value", ".Most Active Volume", ".Top Swing"));
        addLists(items, "Index", catalog.auxList);
        addLists(items, "Sector", catalog.archiveList);
        addLists(items, "Industry", catalog.extraList);
        return items;
    }

    private static void addLists(ArrayList<DataItem> items, String header, List<?> names) {
        if (names == null || names.isEmpty()) {
            return;
        }
        items.add(new DataItem(header));
        for (Object name : names) {
            items.add(new DataItem((byte) 1, name.toString(), new ListNameInfo(name.toString(), "", ""), false, null, false, false, false));
        }
    }

    /**
     * The watch picker's TFEX tab: a "Futures" header, then each active TFEX group of the session
     * catalog with its symbols, as the underlying picker lists them.
     */
    public static ArrayList<DataItem> getTfexList() {
        ArrayList<DataItem> items = new ArrayList<>();
        SubscriptionBook catalog = Session.getInstance().catalog;
        if (catalog == null || catalog.holdingList == null) {
            return items;
        }
        items.add(new DataItem("Futures"));
        for (TfexActiveGroup group : catalog.holdingList) {
            DataItem item = new DataItem((byte) 1, group.getName(), new ListNameInfo(), true, group.getData(), false, false, true);
            item.replaceMain = true;
            items.add(item);
        }
        return items;
    }

    /**
     * The watch picker's My Port tab: the session's equity accounts, then its derivatives
     * accounts. Each lists its portfolio's symbols, keyed by "AccountEquity" or "AccountDeriv" as
     * the main list name and the account number as the sub list name.
     */
    public static ArrayList<DataItem> getMyPortList() {
        ArrayList<DataItem> items = new ArrayList<>();
        Session session = Session.getInstance();
        if (session.futureList != null && !session.futureList.isEmpty()) {
            items.add(new DataItem("Equity"));
            for (AccountEquityInfo account : session.futureList) {
                items.add(new DataItem((byte) 1, account.accountNo, new ListNameInfo("AccountEquity", account.accountNo, ""), false, null, false, false, false));
            }
        }
        if (session.indexList != null && !session.indexList.isEmpty()) {
            items.add(new DataItem("Derivatives"));
            for (DerivativesAccountInfo account : session.indexList) {
                items.add(new DataItem((byte) 1, account.accountNo, new ListNameInfo("AccountDeriv", account.accountNo, ""), false, null, false, false, false));
            }
        }
        return items;
    }

    /** A lower-case code as a label: "monthly" gives "Monthly"; null or empty gives "". */
    public static String formatLabel(String code) {
        if (code == null || code.isEmpty()) {
            return "";
        }
        return code.substring(0, 1).toUpperCase(java.util.Locale.US) + code.substring(1);
    }
}
