/*
 * Holds the app's per-user state in one process-wide object: login data, the server, account lists
 * and maps, favourite lists, symbol data, order forms and remembered UI choices. getInstance
 * creates it on first use. onLogin fills favourites, the market, the default and last selected
 * accounts and the futures slot keys from the settings message, and applyAccountSymbols loads
 * symbol codes into the DataClient. getActiveAccount then picks among the default, selected and
 * first known accounts by checking the account maps. clear resets everything, restoreSession
 * copies a stored session back into the same object, and two static methods copy or wipe cookies
 * between the HTTP client and the WebView.
 */
package com.brabetix.streaming.user;

import android.content.Context;

import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.r2d2.message.SymbolsMessage;
import com.brabetix.streaming.buysell.value.FormViewHolderDv;
import com.brabetix.streaming.buysell.value.FormViewHolderEq;
import com.brabetix.streaming.customize.CustomizeManager;
import com.brabetix.streaming.customize.data.CustomizeDataHolder;
import com.brabetix.streaming.data.access.AccessMainActivityData;
import app.analytics.AppSettings;
import app.analytics.FavouriteGroup;
import app.analytics.FavouriteSection;
import com.brabetix.streaming.mymenu.NewsSaveState;
import com.brabetix.streaming.notification.NotificationUtil;
import com.brabetix.streaming.popupactivity.value.CategoryListRemember;
import com.brabetix.streaming.popupactivity.value.LandingPageState;
import com.brabetix.streaming.realtime.value.CategoryViewUtil;
import com.brabetix.streaming.realtime.value.CategoryViewValue;
import com.brabetix.streaming.storage.ScreenerStorage;
import com.brabetix.streaming.user.value.AccountDerivativesInfo;
import com.brabetix.streaming.user.value.AccountEquityInfo;
import com.brabetix.streaming.user.value.AccountInfo;
import com.brabetix.streaming.user.value.FavouriteListItem;
import com.brabetix.streaming.user.value.SeriesInfoValue;
import com.brabetix.streaming.user.value.StockInfoValue;
import com.brabetix.streaming.user.value.SystemServerValue;
import com.brabetix.streaming.user.value.UserLoginInfo;
import com.brabetix.streaming.util.PortfolioSortStatus;
import com.brabetix.streaming.util.SystemServerHolder;

import java.io.Serializable;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Serializable so ScreenerStorage can write and read it. Reading produces a separate object, whose
 * fields restoreSession copies into the live singleton.
 */
public class UserSession implements Serializable {
    public UserLoginInfo userLoginInfo;
    public SystemServerValue systemServer;
    public CategoryViewValue selectedCategory;
    public DataClient dataClient;
    public List<String> stockTypes;
    /**
     * Keyed by account number and used for every equity lookup in getActiveAccount and
     * getAccountName; equityAccounts keeps the list order that the first-account fallbacks use.
     */
    public HashMap<String, AccountEquityInfo> equityAccountMap;
    public List<AccountEquityInfo> equityAccounts;
    /**
     * Same role as equityAccountMap for derivatives accounts; derivativesAccounts supplies the
     * first derivatives account for the permission checks.
     */
    public HashMap<String, AccountDerivativesInfo> derivativesAccountMap;
    public List<AccountDerivativesInfo> derivativesAccounts;
    public AccountInfo defaultAccount;
    public AccountInfo selectedAccount;
    /**
     * When true and accountOverridden is false, getActiveAccount tries defaultAccount before
     * selectedAccount; onLogin takes it from the login settings.
     */
    private boolean isDefaultAccountEnabled;
    /**
     * Set by setSelectedAccount and reset to false only by clear, so once the user picks an
     * account it ranks above the default for the rest of the session.
     */
    private boolean accountOverridden;
    public List<FavouriteListItem> favouriteLists;
    /**
     * Subset of favouriteLists from sections marked editable; onLogin adds the same item objects
     * to both lists.
     */
    public List<FavouriteListItem> editableFavouriteLists;
    /**
     * Keyed by list name. If two groups share a name, the later one replaces the earlier here, but
     * both stay in favouriteLists.
     */
    private HashMap<String, FavouriteListItem> favouriteListMap;
    public String lastSelectedSymbol;
    // The last selected symbol that SyncSymbolService reported to analytics.
    public String lastTrackedSymbol;
    public String sessionSymbol;
    /**
     * Holds ' ' until onLogin stores the first character of the market string; isDerivativesMarket
     * compares it with 'D'.
     */
    public char systemMarket;
    public String sessionTag;
    public boolean supportsSbl;
    public FormViewHolderEq equityForm;
    public FormViewHolderDv derivativesForm;
    public CategoryListRemember categoryRemember;
    public boolean categoryChanged;
    public CustomizeManager customizeManager;
    public int selectedCount;
    public AppSettings afterLoginMessage;
    public AccessMainActivityData accessData;
    public NewsSaveState newsSaveState;
    public boolean sessionFlag;
    // Set by LoginActivity: the HTTP client's cookies as JSON.
    // Set by LoginActivity: settings loaded (direct login), and the URL white list and fractional symbols fetched after login.
    public boolean settingsReady;
    public List<String> whiteList;
    public List<String> symbolList;
    public String cookies;
    public String accountNoCache;
    public SettingManager settingManager;
    public boolean isDirty;
    public PortfolioSortStatus portfolioSortStatus;
    private boolean isLoaded;
    public boolean isSyncing;
    public  List<String> recentSymbols ;
    public  List<String> recentFavourites ;
    public  String loginToken ;
    public  LandingPageState landingPage ;

    /**
     * Static fields are not part of Java serialization, so a stored session never carries this
     * reference.
     */
    private static UserSession instance = null;

    /**
     * Starts with one stock type and empty account and favourite collections, and marks the
     * default account as enabled and not overridden; clear returns the object to this same state.
     */
    private UserSession() {
        userLoginInfo = null;
        systemServer = null;
        selectedCategory = null;
        dataClient = new DataClient();

        stockTypes = new ArrayList<String>();
        stockTypes.add("Common Stock");

        equityAccounts = new ArrayList<AccountEquityInfo>();
        equityAccountMap = new HashMap<String, AccountEquityInfo>();
        derivativesAccounts = new ArrayList<AccountDerivativesInfo>();
        derivativesAccountMap = new HashMap<String, AccountDerivativesInfo>();
        defaultAccount = null;
        isDefaultAccountEnabled = true;
        selectedAccount = null;
        accountOverridden = false;

        favouriteLists = new ArrayList<FavouriteListItem>();
        editableFavouriteLists = new ArrayList<FavouriteListItem>();
        favouriteListMap = new HashMap<String, FavouriteListItem>();
        lastSelectedSymbol = null;
        sessionSymbol = null;
        systemMarket = ' ';
        categoryRemember = null;
        categoryChanged = false;

        customizeManager = new CustomizeManager();

        recentSymbols = new ArrayList<>();
        recentFavourites = new ArrayList<>();
        accountNoCache = null;
        sessionFlag = false;

        settingManager = new SettingManager();

        isDirty = false;
        portfolioSortStatus = new PortfolioSortStatus();
        isLoaded = false;
        this.isSyncing = false;
        loginToken = null;
        this.landingPage = null;
    }

    /**
     * Creates the session on the first call and returns that same object afterwards;
     * restoreSession and clear change its fields in place, so references held elsewhere stay
     * valid.
     */
    public static UserSession getInstance() {
        if(instance == null) {
            instance = new UserSession();
        }

        return instance;
    }

    // Used to sync cookies to WebView.
    public static void syncCookiesToWebView() {

        // Reads the cookie store of the event dispatcher's HTTP client, whose cookie handler is
        // cast to java.net.CookieManager.
        CookieManager manager = (CookieManager) EventDispatcher.get().getHttpClient().getCookieHandler();
        CookieStore cookieStore = manager.getCookieStore();

        if (cookieStore != null) {

            List<HttpCookie> cookieList = cookieStore.getCookies();
            // Cookies with these names get their values wrapped in double quotes when copied to
            // the WebView; all other values are copied as they are.
            String[] array = {"if", "st", "tm", "rl"};
            List<String> listUnquoted = Arrays.asList(array);
            android.webkit.CookieManager wcookieManager;
            wcookieManager = android.webkit.CookieManager.getInstance();
            if (cookieList != null) {
                try {
                    // Wipes the WebView cookies before copying, so cookies that no longer exist in
                    // the HTTP store do not remain. A failure is printed and copying still goes
                    // on. When cookieList is null, nothing is removed or copied.
                    wcookieManager.removeAllCookies(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (HttpCookie cookie : cookieList) {
                    // Values of the cookies named in the list are wrapped in quotes
                    String cookieName = cookie.getName();
                    String value = cookie.getValue();
                    // For example, a cookie named "st" with value abc becomes st="abc", while a
                    // cookie named "x" with value abc stays x=abc.
                    String cookieValue = listUnquoted.contains(cookieName) ? "\"" + value + "\"" : value;
                    String cookieString = cookieName + '=' + cookieValue;
                    // The cookie's domain is passed as the URL for setCookie, so each cookie is
                    // bound to the domain the HTTP client recorded.
                    wcookieManager.setCookie(cookie.getDomain(), cookieString);
                }
            }
            // Flushes the WebView cookie store whenever a store exists, even if the cookie list
            // was null.
            wcookieManager.flush();
        }
    }

    // Used to clear the session cookies of the HTTP client and the WebView.
    public static void clearCookies() {

        // The HTTP store and the WebView store are cleared in separate try blocks, so a failure
        // clearing one does not stop clearing the other.
        try {
            CookieManager manager = (CookieManager) EventDispatcher.get().getHttpClient().getCookieHandler();
            CookieStore cookieStore = manager.getCookieStore();

            if (cookieStore != null) {
                cookieStore.removeAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            android.webkit.CookieManager wcookieManager;
            wcookieManager = android.webkit.CookieManager.getInstance();
            wcookieManager.removeAllCookies(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the session for logout and returns every field the constructor sets to its starting
     * values. The DataClient and collections are emptied in place, while settingManager and
     * portfolioSortStatus are replaced with new objects. Fields such as cookies, whiteList,
     * symbolList, settingsReady and lastTrackedSymbol are not assigned here and keep their values.
     */
    public final void clear() {
        userLoginInfo = null;
        systemServer = null;
        selectedCategory = null;
        dataClient.clearAll();
        afterLoginMessage = null;

        stockTypes.clear();
        // Reseeds the single default stock type, so getStockTypesString returns "common stock"
        // after a reset, just as it does after construction.
        stockTypes.add("Common Stock");

        equityAccounts.clear();
        equityAccountMap.clear();
        derivativesAccounts.clear();
        derivativesAccountMap.clear();
        defaultAccount = null;
        isDefaultAccountEnabled = true;
        accountOverridden = false;

        selectedAccount = null;
        favouriteLists.clear();
        favouriteListMap.clear();
        editableFavouriteLists.clear();
        lastSelectedSymbol = null;
        sessionSymbol = null;
        systemMarket = ' ';
        sessionTag = null;
        equityForm = null;
        derivativesForm = null;
        categoryRemember = null;
        categoryChanged = false;

        // customizeManager is reset in place rather than replaced, unlike settingManager below.
        customizeManager.reset();

        selectedCount = 0;
        accessData = null;
        newsSaveState = null;
        sessionFlag = false;

        // Clearing notifications and badges here means a logout also removes what the previous
        // user was shown.
        NotificationUtil.clearNotifications();
        NotificationUtil.clearBadges();

        accountNoCache = null;
        settingManager = new SettingManager();

        isDirty = false;
        portfolioSortStatus = new PortfolioSortStatus();
        isLoaded = false;
        isSyncing = false;

        // Clears static customization data as well as instance state, so customization built for
        // the previous user is not reused.
        CustomizeDataHolder.data = null;

        recentSymbols.clear();
        recentFavourites.clear();
        loginToken = null;
        this.landingPage = null;
    }

    /**
     * Applies the settings message received at login. It loads the categories and picks the first
     * favourite-type category, then rebuilds the three favourite collections. Next it sets the
     * market, default and last selected accounts, the futures slot keys and the SBL flag. Finally
     * it restores the last symbol and favourite category if the message has them.
     */
    public final void onLogin(AppSettings message) {
        afterLoginMessage = message;

        CategoryViewUtil.load();

        List<CategoryViewValue> categories = CategoryViewUtil.getCategories();
        // Takes the first category whose dataType is 1. If there is none, selectedCategory keeps
        // its earlier value, and a saved favourite name below can only match a dataType 1
        // category.
        for (CategoryViewValue categoryValue : categories) {
            if (categoryValue.dataType == 1) {
                selectedCategory = categoryValue;
                break;
            }
        }

        List<FavouriteSection> lists = message.getFvAttributeMap().getFavouriteList2015();
        // All three favourite collections are emptied before the rebuild, so calling onLogin again
        // does not leave duplicates.
        favouriteLists.clear();
        favouriteListMap.clear();
        editableFavouriteLists.clear();

        for (FavouriteSection fl2015 : lists) {
            // Sections with a null or empty detail list are skipped. Each group becomes one
            // FavouriteListItem whose symbols are copied into a new list as strings.
            if (fl2015.getDetail() != null && fl2015.getDetail().size() > 0) {
                for (FavouriteGroup fl : fl2015.getDetail()) {

                    List<String> symbolList = new ArrayList<String>();

                    for (Object symbol : fl.getSymbolList()) {
                        symbolList.add(symbol.toString());
                    }

                    FavouriteListItem item = new FavouriteListItem(fl.getListName(), symbolList);
                    favouriteLists.add(item);

                    // The editable flag belongs to the section, so every group in an editable
                    // section goes into editableFavouriteLists.
                    if (fl2015.getEditable()) {
                        editableFavouriteLists.add(item);
                    }
                    favouriteListMap.put(fl.getListName(), item);
                }
            }
        }

        // Requires a non-empty market string, because charAt(0) throws on an empty one. Only the
        // first character is kept.
        systemMarket = message.getFvSystemMarket().charAt(0);

        // The default account is built from the account and market fields in the login settings;
        // getActiveAccount still checks it against the account maps before using it.
        defaultAccount = new AccountInfo(message.getFvAttributeMap().getDefaultMarket().getDefaultAccount(), message.getFvAttributeMap().getDefaultMarket().getDefaultMarket());
        isDefaultAccountEnabled = message.getFvAttributeMap().getDefaultMarket().getEnableDefaultAccount();

        // The last selected account is restored here without setting accountOverridden, so it only
        // wins over the default when the default is disabled or cannot be found.
        selectedAccount  =new AccountInfo(message.getFvIOSSettings().getLastSelectedAccountNo(),message.getFvIOSSettings().getLastSelectedAccountMarket());


        // Ten underlying lists from the message fill slots 0 to 9 of the DataClient in this fixed
        // order.
        dataClient.slot0Keys = message.getFvSET50FuturesUnderlying();
        dataClient.slot1Keys = message.getFvSectorFuturesUnderlying();
        dataClient.slot2Keys = message.getFvMetalFuturesUnderlying();
        dataClient.slot3Keys = message.getFvEnergyFuturesUnderlying();
        dataClient.slot4Keys = message.getFvCurrencyFuturesUnderlying();
        dataClient.slot5Keys = message.getFvInterestRateFuturesUnderlying();
        dataClient.slot6Keys = message.getFvStockFuturesUnderlying();
        dataClient.slot7Keys = message.getFvOptionsUnderlying();
        dataClient.slot8Keys = message.getFvAgriculturalFuturesUnderlying();
        dataClient.slot9Keys = message.getFvDeferredContractFuturesUnderlying();

        dataClient.seriesSlotKeys = message.getFvMostActivesSeriesList();

        supportsSbl = message.getSupportSbl();

        String lastSelectedSymbol = message.getFvIOSSettings().getLastSelectedSymbol();
        // A null or empty saved symbol leaves lastSelectedSymbol at its current value instead of
        // clearing it.
        if (lastSelectedSymbol != null && !"".equals(lastSelectedSymbol)) {
            this.lastSelectedSymbol = lastSelectedSymbol;
        }

        String lastFavouriteName = message.getFvIOSSettings().getLastSelectedFavoriteName();
        if (lastFavouriteName != null && !"".equals(lastFavouriteName)) {

            // A saved favourite name replaces the category picked above only when a dataType 1
            // category has exactly that name; otherwise the first favourite-type category stays
            // selected.
            for (CategoryViewValue categoryValue : categories) {
                if (categoryValue.dataType == 1 && categoryValue.name.equals(lastFavouriteName)) {
                    selectedCategory = categoryValue;
                    break;
                }
            }
        }
    }

    /**
     * Keeps the server in two places, this session and the static SystemServerHolder.current, and
     * both are updated together here.
     */
    public final void setSystemServer(SystemServerValue systemServerValue) {
        this.systemServer = systemServerValue;

        SystemServerHolder.current = systemServerValue;
    }

    /**
     * The theme logo is loaded through a static call, while tab drawables and menu images go
     * through this session's customizeManager; all three use the same context and uri.
     */
    public final void loadCustomization(Context context, String uri) {
        CustomizeManager.loadThemeLogo(context, uri);
        customizeManager.loadTabDrawables(context, uri);
        customizeManager.cacheMymenuImages(context, uri);
    }

    /**
     * Joins the stock types in lower case with commas and no spaces. For example, ["Common Stock",
     * "Warrant"] gives "common stock,warrant", and an empty list gives "".
     */
    public final String getStockTypesString() {
        String stockTypesString = "";

        for (int i = 0; i < stockTypes.size(); i++) {
            if (i == 0) {
                stockTypesString += stockTypes.get(i).toLowerCase();
            } else {
                stockTypesString += "," + stockTypes.get(i).toLowerCase();
            }
        }

        return stockTypesString;
    }

    public final AccountEquityInfo getEquityAccount(String accountNo) {
        return equityAccountMap.get(accountNo);
    }

    public final AccountDerivativesInfo getDerivativesAccount(String accountNo) {
        return derivativesAccountMap.get(accountNo);
    }

    /**
     * Returns the frontType of the matching equity or derivatives account, or "" when the account
     * is not in its map or is neither equity nor derivative.
     */
    public final String getAccountName(AccountInfo info) {
        String name = "";

        if (info.isEquity()) {
            AccountEquityInfo temp = getEquityAccount(info.accountNo);
            name = (temp != null) ? temp.frontType : "";
        } else if (info.isDerivative()) {
            AccountDerivativesInfo temp = getDerivativesAccount(info.accountNo);
            name = (temp != null) ? temp.frontType : "";
        }

        return name;
    }

    /**
     * Marks the account as chosen by the user, which flips the order getActiveAccount tries the
     * default and selected accounts.
     */
    public final void setSelectedAccount(AccountInfo info) {
        this.accountOverridden = true;
        this.selectedAccount = info;
    }

    /**
     * An account counts as usable only when it is non-null, valid and found in the map for its
     * market. With the default enabled and no override, the default is tried before the selected
     * account; otherwise the selected account comes first. For example, after setSelectedAccount
     * with a known equity account, that account is returned even if the default is also usable.
     */
    public final AccountInfo getActiveAccount() {
        if (isDefaultAccountEnabled && !accountOverridden) {
            if (defaultAccount != null && defaultAccount.isValid() &&
                    ((defaultAccount.isEquity() && getEquityAccount(defaultAccount.accountNo) != null) ||
                            (defaultAccount.isDerivative() && getDerivativesAccount(defaultAccount.accountNo) != null))) {
                return defaultAccount;
            } else if (selectedAccount != null && selectedAccount.isValid() &&
                    ((selectedAccount.isEquity() && getEquityAccount(selectedAccount.accountNo) != null) ||
                            (selectedAccount.isDerivative() && getDerivativesAccount(selectedAccount.accountNo) != null))) {
                return selectedAccount;
            }
        } else {
            if (selectedAccount != null && selectedAccount.isValid() &&
                    ((selectedAccount.isEquity() && getEquityAccount(selectedAccount.accountNo) != null) ||
                            (selectedAccount.isDerivative() && getDerivativesAccount(selectedAccount.accountNo) != null))) {
                return selectedAccount;
            } else if (defaultAccount != null && defaultAccount.isValid() &&
                    ((defaultAccount.isEquity() && getEquityAccount(defaultAccount.accountNo) != null) ||
                            (defaultAccount.isDerivative() && getDerivativesAccount(defaultAccount.accountNo) != null))) {
                return defaultAccount;
            }
        }

        // If neither candidate is usable, the fallback is a new AccountInfo for the first equity
        // account ("E"), then the first derivatives account ("D").
        if (equityAccounts.size() > 0) {
            AccountEquityInfo temp = equityAccounts.get(0);
            if (temp != null) {
                return new AccountInfo(temp.accountNo, "E");
            }
        }
        if (derivativesAccounts.size() > 0) {
            AccountDerivativesInfo temp = derivativesAccounts.get(0);
            if (temp != null) {
                return new AccountInfo(temp.accountNo, "D");
            }
        }
        // With no accounts at all, the result is a placeholder with an empty number and market " "
        // rather than null, so callers never get null from this method.
        return new AccountInfo("", " ");
    }

    public final FavouriteListItem getFavouriteList(String favorite) {
        return favouriteListMap.get(favorite);
    }

    public boolean categoryLoaded;

    /**
     * Returns null, not a placeholder, when there are no equity accounts or the first entry is
     * null.
     */
    public final AccountInfo getFirstEquityAccountInfo() {
        if (equityAccounts.size() > 0) {
            AccountEquityInfo temp = equityAccounts.get(0);
            if (temp != null) {
                return new AccountInfo(temp.accountNo, "E");
            }
        }

        return null;
    }

    public final AccountInfo getFirstDerivativesAccountInfo() {
        if (derivativesAccounts.size() > 0) {
            AccountDerivativesInfo temp = derivativesAccounts.get(0);
            if (temp != null) {
                return new AccountInfo(temp.accountNo, "D");
            }
        }

        return null;
    }

    public final boolean isDerivativesMarket() {
        return systemMarket == 'D';
    }

    /**
     * The place, cancel and view checks all look only at the first derivatives account and return
     * false when there is none.
     */
    public final boolean canPlaceDerivatives() {
        AccountDerivativesInfo temp = getFirstDerivativesAccount();
        if (temp != null) {
            return temp.isFis();
        }

        return false;
    }

    public final boolean canCancelDerivatives() {
        AccountDerivativesInfo temp = getFirstDerivativesAccount();
        if (temp != null) {
            return temp.isDataGateway();
        }

        return false;
    }

    public final boolean canViewDerivatives() {
        AccountDerivativesInfo temp = getFirstDerivativesAccount();
        if (temp != null) {
            return temp.isSeos();
        }

        return false;
    }

    /**
     * Takes the account number from the first list entry and looks it up in the map, so it returns
     * null if the list is empty or that number is missing from the map.
     */
    public final AccountDerivativesInfo getFirstDerivativesAccount() {
        AccountInfo temp = getFirstDerivativesAccountInfo();
        if (temp != null) {
            return getDerivativesAccount(temp.accountNo);
        } else {
            return null;
        }
    }

    /**
     * Loads the symbol groups from the message into the DataClient, one key at a time. Keys that
     * are absent are skipped. After all keys, allCodes is sorted and the index is rebuilt.
     */
    public final void applyAccountSymbols(SymbolsMessage symbolsMessage) {
        String[] temp;

        String key = "equity";
        temp = symbolsMessage.symbolMap.get(key);
        if (temp != null) {
            for (String str : temp) {
                StockInfoValue stockInfoValue = new StockInfoValue(str);
                dataClient.addStock(stockInfoValue);
            }
        }

        key = "index";
        temp = symbolsMessage.symbolMap.get(key);
        if (temp != null) {
            for (String str : temp) {
                dataClient.addGroupOne(str);
            }
        }

        // "maiIndustry" goes to group three and "industry" to group two; this mapping is not in
        // name order, so keep it as is when adding keys.
        key = "maiIndustry";
        temp = symbolsMessage.symbolMap.get(key);
        if (temp != null) {
            for (String str : temp) {
                dataClient.addGroupThree(str);
            }
        }

        key = "industry";
        temp = symbolsMessage.symbolMap.get(key);
        if (temp != null) {
            for (String str : temp) {
                dataClient.addGroupTwo(str);
            }
        }

        key = "sector";
        temp = symbolsMessage.symbolMap.get(key);
        if (temp != null) {
            for (String str : temp) {
                dataClient.addGroupFour(str);
            }
        }

        key = "futuresAndUnderlying";
        temp = symbolsMessage.symbolMap.get(key);
        if (temp != null) {
            // Each entry must contain "~": for example, "ABC~XYZ" gives series "ABC" with
            // underlying "XYZ". An entry without it has no second part, and indexing that part
            // throws.
            for (String str : temp) {
                // Each entry holds the series and its underlying separated by "~"
                String[] splits = str.split(Pattern.quote("~"));

                SeriesInfoValue futures = new SeriesInfoValue(splits[0], splits[1], true);
                dataClient.addSeries(futures);
            }
        }

        key = "options";
        temp = symbolsMessage.symbolMap.get(key);
        if (temp != null) {
            for (String str : temp) {
                // Options entries carry only the series code, and the underlying is always the
                // fixed string given here; the false flag marks them apart from the futures series
                // above.
                SeriesInfoValue options = new SeriesInfoValue(str, "SET50", false);
                dataClient.addSeries(options);
            }
        }

        // allCodes is already sorted when rebuildIndex runs, so the index is rebuilt over the
        // sorted list.
        Collections.sort(dataClient.allCodes);
        dataClient.rebuildIndex();
    }

    // Copies the stored session into the singleton, or resets it when nothing is stored.
    public static void restoreSession(Context context) {
        // Reads the stored session and copies its fields into the existing singleton object
        // instead of replacing it. Fields not listed here, such as isLoaded, isSyncing, cookies,
        // whiteList and symbolList, keep their current values.
        try {
            UserSession stored = ScreenerStorage.readUserSession(context);
            if (stored != null) {
                // Works on the static instance field directly rather than through getInstance.
                UserSession current = instance;
                current.userLoginInfo = stored.userLoginInfo;
                current.systemServer = stored.systemServer;
                current.selectedCategory = stored.selectedCategory;
                current.dataClient = stored.dataClient;
                current.afterLoginMessage = stored.afterLoginMessage;
                current.stockTypes = stored.stockTypes;
                current.equityAccounts = stored.equityAccounts;
                current.equityAccountMap = stored.equityAccountMap;
                current.derivativesAccounts = stored.derivativesAccounts;
                current.derivativesAccountMap = stored.derivativesAccountMap;
                current.defaultAccount = stored.defaultAccount;
                current.isDefaultAccountEnabled = stored.isDefaultAccountEnabled;
                current.accountOverridden = stored.accountOverridden;
                current.selectedAccount = stored.selectedAccount;
                current.favouriteLists = stored.favouriteLists;
                current.favouriteListMap = stored.favouriteListMap;
                current.editableFavouriteLists = stored.editableFavouriteLists;
                current.lastSelectedSymbol = stored.lastSelectedSymbol;
                current.sessionSymbol = stored.sessionSymbol;
                current.systemMarket = stored.systemMarket;
                current.sessionTag = stored.sessionTag;
                current.equityForm = stored.equityForm;
                current.derivativesForm = stored.derivativesForm;
                current.categoryRemember = stored.categoryRemember;
                current.categoryChanged = stored.categoryChanged;
                current.customizeManager = stored.customizeManager;
                current.selectedCount = stored.selectedCount;
                current.accessData = stored.accessData;
                current.newsSaveState = stored.newsSaveState;
                current.sessionFlag = stored.sessionFlag;
                current.accountNoCache = stored.accountNoCache;
                current.settingManager = stored.settingManager;
                current.isDirty = stored.isDirty;
                current.portfolioSortStatus = stored.portfolioSortStatus;
                current.recentSymbols = stored.recentSymbols;
                current.recentFavourites = stored.recentFavourites;
                current.loginToken = stored.loginToken;
                current.landingPage = stored.landingPage;
            } else {
                // With no stored session, the live one is reset so that no partial state from
                // before remains.
                instance.clear();
            }
            new StringBuilder("readUserSessionFromStorage: ").append(instance);
        } catch (Exception e) {
            // Any failure while reading or copying also resets the session, so a half-copied state
            // is not kept.
            instance.clear();
            e.printStackTrace();
        }
    }
}
