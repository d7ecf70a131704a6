/*
 * Keeps one process-wide session object holding the signed-in user's accounts, instrument catalog,
 * menu and cache state, reached through the static instance that getInstance creates lazily. The
 * constructor allocates every collection, including those inside the SubscriptionBook catalog, and
 * reset later empties them in place instead of replacing them, so the two must stay in step.
 * restore fills the live instance from the copy held by StoragePrefs, sharing that copy's objects
 * by reference. loadInstruments turns a server TextMessage into catalog lists, lookup maps and
 * default symbol slots. getDefaultInstrument and its helpers choose the account pages act on,
 * checking the primary and secondary codes against the equity and derivatives maps, and two static
 * helpers clear or mirror cookies between the HTTP client and the WebView.
 */
package app.session2;

import android.content.Context;
import android.util.LruCache;
import android.webkit.CookieManager;

import app.account4.AccountEquityInfo;
import app.account4.AccountInfo;
import app.account4.AccountMarketPair;
import app.account4.AccountNumber;
import app.account4.AccountSelection;
import app.account4.DerivativesAccountInfo;
import app.account4.HostConfig;
import app.account4.SelectionGroup;
import app.account4.StatusRecord;
import app.account4.UserLoginInfo;
import app.account5.QuoteCache;
import app.analytics.AppSettings;
import app.config.ExceptionFactory;
import app.deeplink.AppLink;
import app.marketdata2.DataItem;
import app.menu2.MainMenu;
import app.message.HttpClientHolder;
import app.message.ResultHandler;
import app.order.form.DvOrderForm;
import app.order.form.EqOrderForm;
import app.order6.AccountInfoCache;
import app.order6.PortfolioCache;
import app.settings.SavedNewsState;
import com.brabetix.r2d2.message.Pdf417Writer;
import com.brabetix.r2d2.message.TextMessage;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.util.SortOrder;
import notification.NotificationManager2;
import portfolio.model.SymbolInfo;

import java.io.Serializable;
import java.net.HttpCookie;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Serializable so StoragePrefs can store and load a whole session; every field is public and is
 * read and written directly by other classes.
 */
public final class Session implements Serializable {
    /**
     * The shared session. getInstance creates it on first use, but restore dereferences it without
     * creating it, so getInstance must have run before restore is called.
     */
    public static Session instance;

    /**
     * Catalog of instrument names, groups, search matches and default symbol slots; the
     * constructor allocates all its collections and reset clears them again.
     */
    public SubscriptionBook catalog;

    /**
     * Primary and secondary account choices for getDefaultInstrument: the primary is tried first
     * only while preferPrimary is true and overridden is false, otherwise the secondary goes
     * first; setSelected sets overridden.
     */
    public AccountInfo primaryCode;
    public boolean preferPrimary;
    public AccountInfo secondaryCode;
    public boolean overridden;

    /**
     * Stock type names; both the constructor and reset seed this with the single entry "Common
     * Stock".
     */
    public ArrayList<String> stockTypes;

    /**
     * Equity account details kept twice: getFutureInfo looks the map up by account number, while
     * getDefaultInstrument and getFirstFuture take the list's first entry as a fallback.
     */
    public ArrayList<AccountEquityInfo> futureList;
    public HashMap<String, AccountEquityInfo> futureMap;

    /**
     * Derivatives account details: getSymbolInfo looks the map up by account number, while
     * getDefaultIndex, getFirstIndex and the fallback in getDefaultInstrument walk the list.
     */
    public ArrayList<DerivativesAccountInfo> indexList;
    public HashMap<String, DerivativesAccountInfo> indexMap;

    public ArrayList<AccountMarketPair> optionList;
    public HashMap<String, AccountMarketPair> optionMap;

    public ArrayList<AccountNumber> warrantList;
    public HashMap<String, AccountNumber> warrantMap;

    public String selectedCode;

    public ArrayList<SelectionGroup> stockList;
    /** The favourite groups of editable sections: the same objects as in stockList. */
    public ArrayList<SelectionGroup> editableGroups;
    public ArrayList<String> bondList;
    /**
     * getOptionInfo reads symbols from this map.
     */
    public HashMap<String, SelectionGroup> bondMap;

    public String pendingCode;
    public String pendingType;
    /**
     * Starts as a single space, in the constructor and again in reset.
     */
    public char separator;

    /**
     * reset replaces this with a new SettingManager rather than clearing it, so any other holder
     * of the old object keeps the old one.
     */
    public SettingManager settings;

    public UserLoginInfo connection;
    public HostConfig streamHandler;
    public DataItem marketStatus;

    public QuoteCache quoteCache;
    public MainMenu searchHistory;

    public SavedNewsState profile;
    public ArrayList<String> favoriteList;
    public ArrayList<String> recentList;

    public String userId;
    public EqOrderForm quoteConfig;
    public DvOrderForm tradeConfig;
    public AppSettings dataCache;
    public boolean aliasEnabled;
    /**
     * Neither copyAttributes nor reset touches loggedIn or expired, so both keep their values
     * across a restore or reset.
     */
    public boolean loggedIn;
    public boolean expired;

    public int sessionIndex;
    public String lastError;
    public boolean loaded;
    public boolean ready;
    public AppLink appLink;

    public SortOrder tracker;
    /**
     * These three flags are cleared by reset but not copied by copyAttributes, so a restored
     * session keeps the values the live one already had.
     */
    public boolean syncPending;
    public boolean reloadPending;
    public boolean refreshPending;
    /** Set by PopupPresenter: the announcement items were handled / the config popup was shown this session. */
    public boolean announcementsHandled;
    public boolean announcementPopupShown;
    /**
     * The two pending orders and autoDerivativeEnabled, like supportSbl, are left alone by both
     * reset and copyAttributes.
     */
    public app.trading.dto.PlaceOrderRequest pendingDerivativesOrder;
    public app.trading.dto.OrderRequestHolder pendingEquityOrder;
    public boolean autoDerivativeEnabled;
    /** Whether the account may use SBL (short selling); set from the login data. */
    public boolean supportSbl;

    /**
     * Allocates every catalog collection up front because reset and loadInstruments call clear,
     * add and put on them without null checks; only the three selected values and lastQuery start
     * as null.
     */
    public Session() {
        SubscriptionBook book = new SubscriptionBook();
        book.orders = new ArrayList<>();
        book.trades = new ArrayList<>();
        book.keyList = new ArrayList<>();
        book.upperCaseIndex = new HashMap<>();
        book.stateItems = new ArrayList<>();
        book.itemsByCode = new HashMap<>();
        book.itemsByKey = new HashMap<>();
        book.auxList = new ArrayList<>();
        book.groupedStates = new HashMap<>();
        book.extraList = new ArrayList<>();
        book.extraGroups = new HashMap<>();
        book.legacyList = new ArrayList<>();
        book.legacyGroups = new HashMap<>();
        book.archiveList = new ArrayList<>();
        book.archiveGroups = new HashMap<>();
        book.inactiveList = new ArrayList<>();
        book.activeList = new ArrayList<>();
        book.symbolGroups = new HashMap<>();
        book.activeGroups = new HashMap<>();
        book.inactiveGroups = new HashMap<>();
        book.displayNames = new HashMap<>();
        book.pendingItems = new ArrayList<>();
        book.favoriteSymbols = new ArrayList<>();
        book.recentSymbols = new ArrayList<>();
        book.popularSymbols = new ArrayList<>();
        book.gainerSymbols = new ArrayList<>();
        book.loserSymbols = new ArrayList<>();
        book.activeSymbols = new ArrayList<>();
        book.valueSymbols = new ArrayList<>();
        book.volumeSymbols = new ArrayList<>();
        book.swingSymbols = new ArrayList<>();
        book.openSymbols = new ArrayList<>();
        book.closeSymbols = new ArrayList<>();
        book.highlightSymbols = new ArrayList<>();
        book.orderMatches = new ArrayList<>();
        book.tradeMatches = new ArrayList<>();
        book.portfolioMatches = new ArrayList<>();
        book.watchlistMatches = new ArrayList<>();
        book.alertMatches = new ArrayList<>();
        book.stopMatches = new ArrayList<>();
        book.conditionMatches = new ArrayList<>();
        book.unlistedMatches = new ArrayList<>();
        book.ipoMatches = new ArrayList<>();
        book.warrantMatches = new ArrayList<>();
        book.dividendMatches = new ArrayList<>();
        book.selectedSymbol = null;
        book.equityResults = new ArrayList<>();
        book.indexResults = new ArrayList<>();
        book.sectorResults = new ArrayList<>();
        book.futureResults = new ArrayList<>();
        book.optionResults = new ArrayList<>();
        book.lastQuery = null;
        book.historyResults = new ArrayList<>();
        book.selectedFuture = null;
        book.selectedOption = null;
        book.pinnedSymbols = new ArrayList<>();
        this.catalog = book;

        connection = null;
        streamHandler = null;
        marketStatus = null;
        quoteCache = null;

        stockTypes = new ArrayList<>();
        stockTypes.add("Common Stock");

        futureList = new ArrayList<>();
        futureMap = new HashMap<>();
        indexList = new ArrayList<>();
        indexMap = new HashMap<>();
        optionList = new ArrayList<>();
        optionMap = new HashMap<>();
        warrantList = new ArrayList<>();
        warrantMap = new HashMap<>();
        primaryCode = null;
        secondaryCode = null;
        // With preferPrimary true and overridden false, getDefaultInstrument tries primaryCode
        // before secondaryCode until setSelected is called.
        preferPrimary = true;
        overridden = false;

        stockList = new ArrayList<>();
        editableGroups = new ArrayList<>();
        bondList = new ArrayList<>();
        bondMap = new HashMap<>();
        pendingCode = null;
        pendingType = null;
        separator = ' ';
        settings = new SettingManager();
        ready = false;

        searchHistory = new MainMenu();
        tracker = new SortOrder();
        favoriteList = new ArrayList<String>();
        recentList = new ArrayList<String>();
        userId = null;
        lastError =null;
        loaded = false;
        aliasEnabled = false;
        syncPending = false;
        reloadPending = false;
        refreshPending = false;
    }

    /**
     * Copies references, not contents: afterwards both sessions share the same lists, maps and
     * objects, so a later clear or add through either is seen by both. loggedIn, expired, the
     * three pending flags, the two announcement flags, the pending orders, autoDerivativeEnabled
     * and supportSbl are not copied and keep this session's values.
     */
    public final void copyAttributes(Session other) {
        connection = other.connection;
        streamHandler = other.streamHandler;
        marketStatus = other.marketStatus;
        catalog = other.catalog;

        stockTypes = other.stockTypes;
        futureList = other.futureList;
        futureMap = other.futureMap;
        indexList = other.indexList;
        indexMap = other.indexMap;
        optionList = other.optionList;
        optionMap = other.optionMap;
        warrantMap = other.warrantMap;
        warrantList = other.warrantList;
        primaryCode = other.primaryCode;
        preferPrimary = other.preferPrimary;
        overridden = other.overridden;
        secondaryCode = other.secondaryCode;

        stockList = other.stockList;
        editableGroups = other.editableGroups;
        bondMap = other.bondMap;
        bondList = other.bondList;
        pendingCode = other.pendingCode;
        pendingType = other.pendingType;
        separator = other.separator;
        selectedCode = other.selectedCode;
        quoteConfig = other.quoteConfig;
        tradeConfig = other.tradeConfig;
        dataCache = other.dataCache;
        quoteCache = other.quoteCache;
        aliasEnabled = other.aliasEnabled;
        searchHistory = other.searchHistory;
        sessionIndex = other.sessionIndex;
        appLink = other.appLink;
        profile = other.profile;
        ready = other.ready;
        lastError = other.lastError;
        settings = other.settings;
        loaded = other.loaded;
        tracker = other.tracker;

        favoriteList = other.favoriteList;
        recentList = other.recentList;
        userId = other.userId;
    }

    /**
     * Creates the session on the first call and hands back that same object on every later call.
     */
    public static Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    // Replaces the current session with the stored one, or resets it when nothing is stored.
    public static void restore(Context context) {
        // The live instance keeps its identity, and fields are copied into it, so references other
        // code already holds to it stay pointed at the current session; a failed load leaves a
        // reset session and a printed stack trace.
        try {
            Session saved = StoragePrefs.loadUserSession(context);
            if (saved != null) {
                instance.copyAttributes(saved);
            } else {
                instance.reset();
            }
            Objects.toString(instance);
            return;
        } catch (Exception e) {
            instance.reset();
            e.printStackTrace();
            return;
        }
    }

    /**
     * Each store is cleared in its own try block, so a failure clearing the HTTP client's cookie
     * manager does not stop the WebView cookies from being removed; removeAllCookies is given no
     * callback.
     */
    public static void clearCookies() {
        try {
            ((HttpClientHolder) ResultHandler.instance.state).cookieManager.clearCookies();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            CookieManager.getInstance().removeAllCookies(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain indexMap lookup by account number; returns null when the number has no entry.
     */
    public final DerivativesAccountInfo getSymbolInfo(String symbol) {
        return indexMap.get(symbol);
    }

    /**
     * Returns the session to its freshly constructed state in place: collections are cleared, not
     * reallocated, so lists shared through copyAttributes are emptied as well, while settings and
     * tracker get new objects. It also resets state outside the session: the notification lists,
     * ExceptionFactory.instance and the AccountInfoCache and PortfolioCache singletons. It leaves
     * loggedIn, expired, the pending orders, autoDerivativeEnabled, supportSbl and the catalog's
     * itemArray and allSymbols as they are.
     */
    public final void reset() {
        connection = null;
        streamHandler = null;
        marketStatus = null;
        announcementsHandled = false;
        announcementPopupShown = false;

        SubscriptionBook book = catalog;
        book.orders.clear();
        book.trades.clear();
        book.keyList.clear();
        book.upperCaseIndex.clear();
        book.stateItems.clear();
        book.itemsByCode.clear();
        book.auxList.clear();
        book.groupedStates.clear();
        book.extraList.clear();
        book.extraGroups.clear();
        book.legacyList.clear();
        book.legacyGroups.clear();
        book.archiveList.clear();
        book.archiveGroups.clear();
        book.inactiveList.clear();
        book.activeList.clear();
        book.itemsByKey.clear();
        book.symbolGroups.clear();
        book.activeGroups.clear();
        book.inactiveGroups.clear();
        book.displayNames.clear();
        book.pendingItems.clear();
        book.favoriteSymbols.clear();
        book.recentSymbols.clear();
        book.popularSymbols.clear();
        book.gainerSymbols.clear();
        book.loserSymbols.clear();
        book.activeSymbols.clear();
        book.valueSymbols.clear();
        book.volumeSymbols.clear();
        book.swingSymbols.clear();
        book.openSymbols.clear();
        book.closeSymbols.clear();
        book.highlightSymbols.clear();
        book.orderMatches.clear();
        book.tradeMatches.clear();
        book.portfolioMatches.clear();
        book.watchlistMatches.clear();
        book.alertMatches.clear();
        book.stopMatches.clear();
        book.conditionMatches.clear();
        book.unlistedMatches.clear();
        book.ipoMatches.clear();
        book.warrantMatches.clear();
        book.dividendMatches.clear();
        book.selectedSymbol = null;
        book.equityResults.clear();
        book.indexResults.clear();
        book.sectorResults.clear();
        book.futureResults.clear();
        book.optionResults.clear();
        book.lastQuery = null;
        book.historyResults.clear();
        book.selectedFuture = null;
        book.selectedOption = null;
        book.pinnedSymbols.clear();

        dataCache = null;
        stockTypes.clear();
        // Re-seeds the same single entry the constructor adds, so a reset session matches a new
        // one.
        stockTypes.add("Common Stock");
        futureList.clear();
        futureMap.clear();

        indexList.clear();
        indexMap.clear();

        optionList.clear();
        optionMap.clear();

        warrantMap.clear();
        warrantList.clear();

        primaryCode = null;
        preferPrimary = true;
        overridden = false;
        secondaryCode = null;

        stockList.clear();
        editableGroups.clear();
        bondMap.clear();
        bondList.clear();

        pendingCode = null;
        pendingType = null;
        separator = ' ';
        selectedCode = null;
        quoteConfig = null;
        tradeConfig = null;
        quoteCache = null;
        aliasEnabled = false;

        // The search-history menu object is kept but its version strings are emptied, its cache
        // re-initialised and its tab bar config rebuilt; the bitmap cache is evicted only when one
        // exists.
        MainMenu menu = searchHistory;
        menu.zipVersion = "";
        menu.thirdPartyZipVersion = "";
        menu.initCache();
        menu.menuConfig = Pdf417Writer.createTabBarConfig();
        LruCache<?, ?> cache = menu.bitmapCache;
        if (cache != null) {
            cache.evictAll();
        }

        sessionIndex = 0;
        appLink = null;
        profile = null;
        ready = false;
        NotificationManager2.getInstance();
        // The static notification queue and list are swapped for new empty collections rather than
        // cleared.
        NotificationManager2.unread = new ArrayDeque<>();
        NotificationManager2.allNotifications = new ArrayList<>();
        lastError = null;
        settings = new SettingManager();
        loaded = false;
        tracker = new SortOrder();
        syncPending = false;
        reloadPending = false;
        refreshPending = false;

        ExceptionFactory.instance = null;
        favoriteList.clear();
        recentList.clear();
        userId = null;
        // Each cache singleton is created first when absent, so the clear that follows never meets
        // a null instance.
        if (AccountInfoCache.instance == null) {
            AccountInfoCache.instance = new AccountInfoCache();
        }
        AccountInfoCache.instance.infoMap.clear();
        if (PortfolioCache.instance == null) {
            PortfolioCache.instance = new PortfolioCache();
        }
        PortfolioCache.instance.entries.clear();
    }

    /**
     * For an equity account returns the frontType of its futureMap entry, for a derivatives
     * account the frontType of its indexMap entry; an account of neither market, or one with no
     * entry, gets "" rather than null.
     */
    public final String getDisplayName(AccountInfo accountInfo) {
        if (accountInfo.isEquityMarket()) {
            AccountEquityInfo info = getFutureInfo(accountInfo.accountNo);
            if (info != null) {
                return info.frontType;
            }
        } else if (accountInfo.isDerivativeMarket()) {
            DerivativesAccountInfo info = getSymbolInfo(accountInfo.accountNo);
            if (info != null) {
                return info.frontType;
            }
        }
        return "";
    }

    // Copies the HTTP client's cookies into the WebView cookie store; the listed names are written quoted.
    public static void syncCookies() {

        final java.net.CookieManager cookieManager = ((HttpClientHolder) ResultHandler.instance.state).cookieManager;
        final CookieManager webCookieManager = CookieManager.getInstance();
        try {
            // Clears the WebView store before copying; a failure here is only logged and the copy
            // still goes ahead.
            webCookieManager.removeAllCookies(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<String> helper = Arrays.asList("if", "st", "tm", "rl");

        List<HttpCookie> cookies = cookieManager.getCookieStore().getCookies();
        // A null cookie list from the store is treated as empty, so nothing is copied and the
        // WebView is just flushed.
        for (HttpCookie cookie : cookies != null ? Collections.unmodifiableList(cookies) : Collections.<HttpCookie>emptyList()) {
            String domain = cookie.getDomain();
            String name = cookie.getName();
            String value = cookie.getValue();
            // Example: a cookie named st with value abc is written as st="abc", one named id with
            // value 7 as id=7. Only domain, name and value are passed, so the HttpCookie's path,
            // expiry and flags are not carried over.
            webCookieManager.setCookie(domain, name + "=" + (helper.contains(name) ? "\"" + value + "\"" : value));
        }
        // Flushes so the copied cookies are written to persistent storage.
        webCookieManager.flush();
    }

    /**
     * Gathers the derivatives entries whose isSeos is true, returns the one whose account number
     * equals the default instrument's, else the first gathered entry, else null. Example: gathered
     * D1 and D2 with default instrument D2 gives D2; with an equity default instrument it gives
     * D1.
     */
    public final DerivativesAccountInfo getDefaultIndex() {
        List<DerivativesAccountInfo> defaultIndicies = new ArrayList<>();
        for (DerivativesAccountInfo info : indexList) {
            if (info.isSeos()) {
                defaultIndicies.add(info);
            }
        }

        for (DerivativesAccountInfo defInfo : defaultIndicies) {
            // getDefaultInstrument never returns null, so accountNo can be read directly; it is
            // called again for each gathered entry.
            if (defInfo.accountNo.equals(getDefaultInstrument().accountNo)) {
                return defInfo;
            }
        }

        if (defaultIndicies.size() > 0) {
            return defaultIndicies.get(0);
        }

        return null;
    }

    /** The account the pages act on: the default instrument. */
    public final AccountInfo getAccount() {
        return getDefaultInstrument();
    }

    /**
     * Authorized means the account is an equity account whose equity details allow trading, as the
     * condition order page works it out for its tracking event.
     */
    public final boolean isAuthorized() {
        // The && stops before the futureMap lookup when the account is not an equity account.
        AccountInfo account = getAccount();
        return account.isEquityMarket() && getFutureInfo(account.accountNo).canTrade;
    }

    /**
     * A code qualifies when it is non-null, isValid, and has an entry in futureMap (equity) or
     * indexMap (derivatives). Example: primary first, primary an equity account missing from
     * futureMap, secondary a derivatives account present in indexMap, so the secondary is
     * returned. When neither code qualifies, list-based fallbacks follow, and the method never
     * returns null.
     */
    public final AccountInfo getDefaultInstrument() {
        if (preferPrimary && !overridden) {
            if (primaryCode != null && primaryCode.isValid() &&
                    ((primaryCode.isEquityMarket() && getFutureInfo(primaryCode.accountNo) != null) ||
                            (primaryCode.isDerivativeMarket() && getSymbolInfo(primaryCode.accountNo) != null))) {
                return primaryCode;
            }

            if (secondaryCode != null && secondaryCode.isValid() &&
                    ((secondaryCode.isEquityMarket() && getFutureInfo(secondaryCode.accountNo) != null) ||
                            (secondaryCode.isDerivativeMarket() && getSymbolInfo(secondaryCode.accountNo) != null))) {
                return secondaryCode;
            }
        } else {
            if (secondaryCode != null && secondaryCode.isValid() &&
                    ((secondaryCode.isEquityMarket() && getFutureInfo(secondaryCode.accountNo) != null ) ||
                            (secondaryCode.isDerivativeMarket() && getSymbolInfo(secondaryCode.accountNo) != null))) {
                return secondaryCode;
            }
            if (primaryCode != null && primaryCode.isValid() &&
                    ((primaryCode.isEquityMarket() && getFutureInfo(primaryCode.accountNo) != null) ||
                            (primaryCode.isDerivativeMarket() && getSymbolInfo(primaryCode.accountNo) != null))) {
                return primaryCode;
            }
        }

        // Fallbacks build a new AccountInfo from the first equity entry with market "E", then from
        // the first derivatives entry with "D"; when both lists are empty or start with null, a
        // placeholder with an empty number and a space market is returned.
        if (futureList.size() > 0) {
            AccountEquityInfo one = futureList.get(0);
            if (one != null) {
                return new AccountInfo(one.accountNo, "E");
            }
        }

        if (indexList.size() > 0) {
            DerivativesAccountInfo one = indexList.get(0);
            if (one != null) {
                return new AccountInfo(one.accountNo, "D");
            }
        }

        return new AccountInfo("", " ");
    }

    /**
     * Unlike getDefaultInstrument this returns null when indexList is empty or starts with null,
     * and builds a new AccountInfo on every call.
     */
    public final AccountInfo getFirstIndex() {
        if (indexList.size() > 0) {
            DerivativesAccountInfo one = indexList.get(0);
            if (one != null) {
                return new AccountInfo(one.accountNo, "D");
            }
        }
        return null;
    }


    /**
     * Plain futureMap lookup by account number; null when the number has no entry.
     */
    public final AccountEquityInfo getFutureInfo(String symbol) {
        return futureMap.get(symbol);
    }


    /**
     * Plain bondMap lookup; null when the symbol has no entry.
     */
    public final SelectionGroup getOptionInfo(String symbol) {
        return bondMap.get(symbol);
    }

    /**
     * Mirror of getFirstIndex over futureList, with market "E"; null when the list is empty or
     * starts with null.
     */
    public final AccountInfo getFirstFuture() {
        if (futureList.size() > 0) {
            AccountEquityInfo one = futureList.get(0);
            if (one != null) {
                return new AccountInfo(one.accountNo, "E");
            }
        }
        return null;
    }

    /**
     * Takes the first derivatives entry's number and looks it up again in indexMap, returning that
     * entry's isDataGateway; false when there is no first entry or no map entry for it.
     */
    public final boolean isFirstIndexActive() {
        AccountInfo accountInfo = getFirstIndex();
        DerivativesAccountInfo accountInfo1 = null;
        if (accountInfo != null) {
            accountInfo1 = getSymbolInfo(accountInfo.accountNo);
        }

        if (accountInfo1 != null) {
            return accountInfo1.isDataGateway();
        } else {
            return false;
        }
    }

    /**
     * Same lookup as isFirstIndexActive; true only when frontType is exactly "FIS", and the
     * constant-first equals makes a null frontType give false.
     */
    public final boolean isFirstIndexFis() {
        AccountInfo accountInfo = getFirstIndex();
        DerivativesAccountInfo accountInfo1 = null;
        if (accountInfo != null) {
            accountInfo1 = getSymbolInfo(accountInfo.accountNo);
        }

        if (accountInfo1 != null) {
            return "FIS".equals(accountInfo1.frontType);
        } else {
            return false;
        }
    }

    /**
     * A null list is ignored. Names are de-duplicated only against displayNames; each new name
     * goes to pendingItems, keyList and upperCaseIndex (upper case mapped to the name as given).
     * Example: A, b, b adds A and b once each, and upperCaseIndex gets A to A and B to b; two
     * names differing only in case overwrite one upperCaseIndex entry.
     */
    public final void addSearchItems(ArrayList<SymbolInfo> symbolList) {

        if (symbolList != null) {

            for (SymbolInfo info : symbolList) {
                if (!catalog.displayNames.containsKey(info.getName())) {

                    catalog.displayNames.put(info.getName(), info.getName());
                    catalog.pendingItems.add(info.getName());
                    catalog.keyList.add(info.getName());
                    catalog.upperCaseIndex.put(info.getName().toUpperCase(), info.getName());
                }
            }
            // Both lists are sorted once after the loop, in String natural order, so upper-case
            // names sort before lower-case ones.
            Collections.sort(catalog.keyList);
            Collections.sort(catalog.pendingItems);
        }
    }

    /**
     * Reads each named String[] from msg.fieldMap, skipping any that is absent. Every group is
     * de-duplicated against its own map and each new name is also appended to keyList and
     * upperCaseIndex, so a name in two groups appears twice in keyList. After that it splits
     * futures and options into StatusRecords, rebuilds the match lists and the default symbol
     * slots, and finally the orders and trades name lists.
     */
    public final void loadInstruments(TextMessage msg) {
        String[] items = (String[]) msg.fieldMap.get("equity");
        if (items != null) {
            for (String item : items) {
                // An AccountSelection is built for every item but stored only when the label is
                // new to itemsByCode, so a duplicate keeps the first object.
                AccountSelection instrument = new AccountSelection();
                instrument.label = item;
                instrument.market = null;
                if (!catalog.itemsByCode.containsKey(item)) {
                    catalog.itemsByCode.put(item, instrument);
                    catalog.stateItems.add(instrument);
                    catalog.keyList.add(item);
                    catalog.upperCaseIndex.put(item.toUpperCase(), item);
                }
            }
        }
        items = (String[]) msg.fieldMap.get("index");
        if (items != null) {
            for (String item : items) {
                if (!catalog.groupedStates.containsKey(item)) {
                    // Each new group name starts with an empty list; index names go to
                    // groupedStates and auxList, maiIndustry to legacyGroups and legacyList,
                    // industry to extraGroups and extraList, sector to archiveGroups and
                    // archiveList.
                    catalog.groupedStates.put(item, new ArrayList<AccountSelection>());
                    catalog.auxList.add(item);
                    catalog.keyList.add(item);
                    catalog.upperCaseIndex.put(item.toUpperCase(), item);
                }
            }
        }
        items = (String[]) msg.fieldMap.get("maiIndustry");
        if (items != null) {
            for (String item : items) {
                if (!catalog.legacyGroups.containsKey(item)) {
                    catalog.legacyGroups.put(item, new ArrayList<AccountSelection>());
                    catalog.legacyList.add(item);
                    catalog.keyList.add(item);
                    catalog.upperCaseIndex.put(item.toUpperCase(), item);
                }
            }
        }
        items = (String[]) msg.fieldMap.get("industry");
        if (items != null) {
            for (String item : items) {
                if (!catalog.extraGroups.containsKey(item)) {
                    catalog.extraGroups.put(item, new ArrayList<AccountSelection>());
                    catalog.extraList.add(item);
                    catalog.keyList.add(item);
                    catalog.upperCaseIndex.put(item.toUpperCase(), item);
                }
            }
        }
        items = (String[]) msg.fieldMap.get("sector");
        if (items != null) {
            for (String item : items) {
                if (!catalog.archiveGroups.containsKey(item)) {
                    catalog.archiveGroups.put(item, new ArrayList<AccountSelection>());
                    catalog.archiveList.add(item);
                    catalog.keyList.add(item);
                    catalog.upperCaseIndex.put(item.toUpperCase(), item);
                }
            }
        }
        items = (String[]) msg.fieldMap.get("futuresAndUnderlying");
        if (items != null) {
            for (String item : items) {
                // Splits on a literal tilde. Example: ABC~XYZ gives symbol ABC and underlying XYZ;
                // ABC alone, or ABC~, gives underlying "".
                String split[] = item.split(Pattern.quote("~"));
                String symbol = split[0];
                String underlyingSymbol = "";
                if (split.length > 1) {
                    underlyingSymbol = split[1];
                }

                StatusRecord symbolAndUnderlyingSymbol = new StatusRecord(symbol, underlyingSymbol, true);
                catalog.addItem(symbolAndUnderlyingSymbol);
            }
        }
        items = (String[]) msg.fieldMap.get("optionsAndUnderlying");
        if (items != null) {
            for (String item : items) {
                String split[] = item.split(Pattern.quote("~"));
                String symbol = split[0];
                String underlyingSymbol = "";
                if (split.length > 1) {
                    underlyingSymbol = split[1];
                }

                // Same split as futures, but the third argument is false to mark an option.
                StatusRecord symbolAndUnderlyingSymbol = new StatusRecord(symbol, underlyingSymbol, false);
                catalog.addItem(symbolAndUnderlyingSymbol);
            }
        }
        // keyList is sorted once, after every group and record has been added.
        Collections.sort(catalog.keyList);
        ArrayList<StatusRecord> inactives = catalog.inactiveList;
        ArrayList<StatusRecord> actives = catalog.activeList;
        // The match lists are emptied so categorizeItem starts from empty lists on every load;
        // active records are then passed before inactive ones.
        catalog.orderMatches.clear();
        catalog.tradeMatches.clear();
        catalog.portfolioMatches.clear();
        catalog.watchlistMatches.clear();
        catalog.alertMatches.clear();
        catalog.stopMatches.clear();
        catalog.conditionMatches.clear();
        catalog.unlistedMatches.clear();
        catalog.ipoMatches.clear();
        catalog.warrantMatches.clear();
        catalog.dividendMatches.clear();

        for (StatusRecord orderItem : actives) {
            catalog.categorizeItem(orderItem);
        }
        for (StatusRecord tradeItem : inactives) {
            catalog.categorizeItem(tradeItem);
        }

        // Each slot takes its saved symbol, or else the first (or second) entry of its category.
        catalog.itemArray = new StatusRecord[17];
        // Every slot first gets a blank StatusRecord, so slots whose block below does not run stay
        // non-null: all 17 when allSymbols is null or empty, and slots 13 to 15 when their match
        // lists are empty or allSymbols is too short.
        for (int i = 0; i < catalog.itemArray.length; i++) {
            catalog.itemArray[i] = new StatusRecord("", "", true);
        }
        // Slot to saved-index mapping, with the category used when the saved entry is null or
        // empty: 0 from 0 or orders, 1 from 13 or trades, 2 and 3 from 3 and 4 or portfolio, 4 and
        // 5 from 8 and 9 or watchlist, 6 and 7 from 10 and 11 or alerts, 8 and 9 from 6 and 7 or
        // stops, 10 and 11 from 2 and 15 or conditions, 12 from 5 or unlisted, 13 and 14 from 16
        // and 17 or warrants, 15 from 18 or dividends, 16 from 20 or IPOs.
        if (catalog.allSymbols != null && !catalog.allSymbols.isEmpty()) {
            if (catalog.allSymbols.get(0) == null || catalog.allSymbols.get(0).isEmpty()) {
                // When both the saved entry and the category are empty, findItem is still called,
                // with that null or empty saved value.
                if (!catalog.orderMatches.isEmpty()) {
                    catalog.itemArray[0] = catalog.orderMatches.get(0);
                } else {
                    catalog.itemArray[0] = catalog.findItem(catalog.allSymbols.get(0));
                }
            } else {
                catalog.itemArray[0] = catalog.findItem(catalog.allSymbols.get(0));
            }

            if (catalog.allSymbols.get(13) == null || catalog.allSymbols.get(13).isEmpty()) {
                if (!catalog.tradeMatches.isEmpty()) {
                    catalog.itemArray[1] = catalog.tradeMatches.get(0);
                } else {
                    catalog.itemArray[1] = catalog.findItem(catalog.allSymbols.get(13));
                }
            } else {
                catalog.itemArray[1] = catalog.findItem(catalog.allSymbols.get(13));
            }

            if (catalog.allSymbols.get(3) == null || catalog.allSymbols.get(3).isEmpty()) {
                if (!catalog.portfolioMatches.isEmpty()) {
                    catalog.itemArray[2] = catalog.portfolioMatches.get(0);
                } else {
                    catalog.itemArray[2] = catalog.findItem(catalog.allSymbols.get(3));
                }
            } else {
                catalog.itemArray[2] = catalog.findItem(catalog.allSymbols.get(3));
            }

            // Second-slot rule: take the category's second entry unless it equals the first slot
            // and a third exists. Example: portfolio matches A, B, C with saved index 3 naming B
            // and index 4 empty; slot 2 is looked up from B, and if it equals B, slot 3 becomes C.
            // With index 3 empty, slot 2 is A and slot 3 is B.
            if (catalog.allSymbols.get(4) == null || catalog.allSymbols.get(4).isEmpty()) {
                if (catalog.portfolioMatches.size() > 1) {
                    if (catalog.itemArray[2].equals(catalog.portfolioMatches.get(1)) && catalog.portfolioMatches.size() > 2) {
                        catalog.itemArray[3] = catalog.portfolioMatches.get(2);
                    } else {
                        catalog.itemArray[3] = catalog.portfolioMatches.get(1);
                    }
                } else {
                    catalog.itemArray[3] = catalog.findItem(catalog.allSymbols.get(4));
                }
            } else {
                catalog.itemArray[3] = catalog.findItem(catalog.allSymbols.get(4));
            }

            if (catalog.allSymbols.get(8) == null || catalog.allSymbols.get(8).isEmpty()) {
                if (!catalog.watchlistMatches.isEmpty()) {
                    catalog.itemArray[4] = catalog.watchlistMatches.get(0);
                } else {
                    catalog.itemArray[4] = catalog.findItem(catalog.allSymbols.get(8));
                }
            } else {
                catalog.itemArray[4] = catalog.findItem(catalog.allSymbols.get(8));
            }

            if (catalog.allSymbols.get(9) == null || catalog.allSymbols.get(9).isEmpty()) {
                if (catalog.watchlistMatches.size() > 1) {
                    if (catalog.itemArray[4].equals(catalog.watchlistMatches.get(1)) && catalog.watchlistMatches.size() > 2) {
                        catalog.itemArray[5] = catalog.watchlistMatches.get(2);
                    } else {
                        catalog.itemArray[5] = catalog.watchlistMatches.get(1);
                    }
                } else {
                    catalog.itemArray[5] = catalog.findItem(catalog.allSymbols.get(9));
                }
            } else {
                catalog.itemArray[5] = catalog.findItem(catalog.allSymbols.get(9));
            }

            if (catalog.allSymbols.get(10) == null || catalog.allSymbols.get(10).isEmpty()) {
                if (!catalog.alertMatches.isEmpty()) {
                    catalog.itemArray[6] = catalog.alertMatches.get(0);
                } else {
                    catalog.itemArray[6] = catalog.findItem(catalog.allSymbols.get(10));
                }
            } else {
                catalog.itemArray[6] = catalog.findItem(catalog.allSymbols.get(10));
            }

            if (catalog.allSymbols.get(11) == null || catalog.allSymbols.get(11).isEmpty()) {
                if (catalog.alertMatches.size() > 1) {
                    if (catalog.itemArray[6].equals(catalog.alertMatches.get(1)) && catalog.alertMatches.size() > 2) {
                        catalog.itemArray[7] = catalog.alertMatches.get(2);
                    } else {
                        catalog.itemArray[7] = catalog.alertMatches.get(1);
                    }
                } else {
                    catalog.itemArray[7] = catalog.findItem(catalog.allSymbols.get(11));
                }
            } else {
                catalog.itemArray[7] = catalog.findItem(catalog.allSymbols.get(11));
            }

            if (catalog.allSymbols.get(6) == null || catalog.allSymbols.get(6).isEmpty()) {
                if (!catalog.stopMatches.isEmpty()) {
                    catalog.itemArray[8] = catalog.stopMatches.get(0);
                } else {
                    catalog.itemArray[8] = catalog.findItem(catalog.allSymbols.get(6));
                }
            } else {
                catalog.itemArray[8] = catalog.findItem(catalog.allSymbols.get(6));
            }

            if (catalog.allSymbols.get(7) == null || catalog.allSymbols.get(7).isEmpty()) {
                if (catalog.stopMatches.size() > 1) {
                    if (catalog.itemArray[8].equals(catalog.stopMatches.get(1)) && catalog.stopMatches.size() > 2) {
                        catalog.itemArray[9] = catalog.stopMatches.get(2);
                    } else {
                        catalog.itemArray[9] = catalog.stopMatches.get(1);
                    }
                } else {
                    catalog.itemArray[9] = catalog.findItem(catalog.allSymbols.get(7));
                }
            } else {
                catalog.itemArray[9] = catalog.findItem(catalog.allSymbols.get(7));
            }

            if (catalog.allSymbols.get(2) == null || catalog.allSymbols.get(2).isEmpty()) {
                if (!catalog.conditionMatches.isEmpty()) {
                    catalog.itemArray[10] = catalog.conditionMatches.get(0);
                } else {
                    catalog.itemArray[10] = catalog.findItem(catalog.allSymbols.get(2));
                }
            } else {
                catalog.itemArray[10] = catalog.findItem(catalog.allSymbols.get(2));
            }

            if (catalog.allSymbols.get(15) == null || catalog.allSymbols.get(15).isEmpty()) {
                if (catalog.conditionMatches.size() > 1) {
                    if (catalog.itemArray[10].equals(catalog.conditionMatches.get(1)) && catalog.conditionMatches.size() > 2) {
                        catalog.itemArray[11] = catalog.conditionMatches.get(2);
                    } else {
                        catalog.itemArray[11] = catalog.conditionMatches.get(1);
                    }
                } else {
                    catalog.itemArray[11] = catalog.findItem(catalog.allSymbols.get(15));
                }
            } else {
                catalog.itemArray[11] = catalog.findItem(catalog.allSymbols.get(15));
            }

            // Warrant slots are filled only when warrantMatches is non-empty and allSymbols has
            // more than 16 entries; otherwise slots 13 and 14 keep their blanks.
            if (!catalog.warrantMatches.isEmpty() && catalog.allSymbols.size() > 16) {
                if (catalog.allSymbols.get(16) == null || catalog.allSymbols.get(16).isEmpty()) {
                    catalog.itemArray[13] = catalog.warrantMatches.get(0);
                } else {
                    catalog.itemArray[13] = catalog.findItem(catalog.allSymbols.get(16));
                }

                if (catalog.allSymbols.get(17) == null || catalog.allSymbols.get(17).isEmpty()) {
                    if (catalog.warrantMatches.size() > 1) {
                        if (catalog.itemArray[13].equals(catalog.warrantMatches.get(1)) && catalog.warrantMatches.size() > 2) {
                            catalog.itemArray[14] = catalog.warrantMatches.get(2);
                        } else {
                            catalog.itemArray[14] = catalog.warrantMatches.get(1);
                        }
                    } else {
                        catalog.itemArray[14] = catalog.findItem(catalog.allSymbols.get(17));
                    }
                } else {
                    catalog.itemArray[14] = catalog.findItem(catalog.allSymbols.get(17));
                }
            }

            // The dividend slot needs a non-empty dividendMatches and more than 18 saved entries;
            // otherwise slot 15 stays blank.
            if (!catalog.dividendMatches.isEmpty() && catalog.allSymbols.size() > 18) {
                if (catalog.allSymbols.get(18) == null || catalog.allSymbols.get(18).isEmpty()) {
                    catalog.itemArray[15] = catalog.dividendMatches.get(0);
                } else {
                    catalog.itemArray[15] = catalog.findItem(catalog.allSymbols.get(18));
                }
            }

            if (catalog.allSymbols.get(5) == null || catalog.allSymbols.get(5).isEmpty()) {
                if (!catalog.unlistedMatches.isEmpty()) {
                    catalog.itemArray[12] = catalog.unlistedMatches.get(0);
                } else {
                    catalog.itemArray[12] = catalog.findItem(catalog.allSymbols.get(5));
                }
            } else {
                catalog.itemArray[12] = catalog.findItem(catalog.allSymbols.get(5));
            }

            if (catalog.allSymbols.get(20) == null || catalog.allSymbols.get(20).isEmpty()) {
                if (!catalog.ipoMatches.isEmpty()) {
                    catalog.itemArray[16] = catalog.ipoMatches.get(0);
                } else {
                    catalog.itemArray[16] = catalog.findItem(catalog.allSymbols.get(20));
                }
            } else {
                catalog.itemArray[16] = catalog.findItem(catalog.allSymbols.get(20));
            }
        }

        // orders gets the label of every equity selection minus any label also listed as an index,
        // industry, sector or maiIndustry group; example: an equity X that also appears in the
        // sector list is left out.
        ArrayList<AccountSelection> equities = catalog.stateItems;

        ArrayList<String> ordersTmp = catalog.orders;
        ordersTmp.clear();

        ArrayList<String> tradesTmp = catalog.trades;
        tradesTmp.clear();

        for (int i = 0; i < equities.size(); i++) {
            AccountSelection te = equities.get(i);
            ordersTmp.add(te.label);
        }

        ordersTmp.removeAll(catalog.auxList);
        ordersTmp.removeAll(catalog.extraList);
        ordersTmp.removeAll(catalog.archiveList);
        ordersTmp.removeAll(catalog.legacyList);

        // trades gets the key of each active record followed by each inactive one; both lists were
        // cleared above, so a repeated load replaces rather than appends.
        for (int i = 0; i < actives.size(); i++) {
            StatusRecord sus = actives.get(i);
            tradesTmp.add(sus.key);
        }

        for (int i = 0; i < inactives.size(); i++) {
            StatusRecord sui = inactives.get(i);
            tradesTmp.add(sui.key);
        }

    }

    /**
     * Sets overridden so that getDefaultInstrument tries secondaryCode first from now on, whatever
     * preferPrimary says; only reset, or copying in a session whose overridden is false, turns
     * this off.
     */
    public final void setSelected(AccountInfo item) {
        overridden = true;
        secondaryCode = item;
    }
}
