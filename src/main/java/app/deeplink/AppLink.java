/*
 * Turns an incoming Android Intent into an AppLink value that names a target screen, order
 * details, the link's source and how the user must authenticate. fromIntent reads the Intent's URI
 * query or, when there is none, its extras bundle. For URIs it first rewrites the sso-login,
 * 2fa-login and session-login forms into one canonical query, then maps the Action parameter to a
 * screen. For a pending notification it reads and clears static state on NotificationManager2 and
 * builds the link through fromNotification. The constructors set trust from the source and call
 * resolveAuthMode last. A caller can then pass a whitelist to classifySource to reclassify an
 * unknown or streaming-app source and reset trust.
 */
package app.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import com.brabetix.streaming.notification.data.Notification2;
import notification.NotificationManager2;
import whitelist.IntentWhitelist;
import whitelist.WhitelistConfig;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are public and mutable; fromIntent, fromNotification and classifySource write several of
 * them directly after construction, so a field's value depends on which of these ran last.
 */
public final class AppLink implements Serializable {

    // ═══════════════════════════════════════════════════════════════
    //  Enums
    // ═══════════════════════════════════════════════════════════════

    public enum AppScreen implements Serializable {
        /**
         * Target screens. fromIntent picks one from the Action value and fromNotification picks
         * one from the notification type. A null screen means fromIntent met an Action it does not
         * recognise.
         */
        openApp, sum, watch, bids, quote, ticker,
        buy, sell, buySellDefault, click,
        portfolio, order, dealsum,
        more, comparechart, news, setting, noti, logout,
        dcaPlaceOrder, dcaOrder, dcaBacktest, sttAccessApp,
        sessionLogin, stockScreener, technicalChart, twoFaLogin,
        optionsWizard
    }

    /**
     * fromIntent produces equity for Market "E" and deriv for "D"; any other Market value, or
     * none, yields a null market type.
     */
    public enum MarketType implements Serializable {
        equity, deriv, frac
    }

    /**
     * The constructors mark a link untrusted only for brokerApp, thirdPartyApp and unknown.
     * classifySource may later promote unknown to brokerApp or thirdPartyApp.
     */
    public enum LinkSource implements Serializable {
        widget, noti, internal, webStt, streamingApp, brokerApp, thirdPartyApp,
        ssoLogin, twoFaLogin, unknown
    }

    // ═══════════════════════════════════════════════════════════════
    //  Fields
    // ═══════════════════════════════════════════════════════════════

    public AppScreen    screen;
    /**
     * fromIntent substitutes an empty string when BrokerID is absent, so links from it never start
     * with a null brokerId; classifySource sets it to null for third-party callers.
     */
    public String       brokerId;
    public String       username;
    public MarketType   marketType;
    public String       accountNo;
    public String       symbol;
    public String       price;
    public String       volume;
    public String       position;
    public String       urlCallBack;
    /**
     * In fromIntent this carries hasParams, true when the link names a market and account or a
     * symbol. fromNotification and classifySource can also set it to true.
     */
    public boolean      verified;
    public LinkSource   source;
    public String       token;
    /**
     * True only when a URI query has forceAuth exactly "true"; bundle links always leave it false.
     */
    public boolean      forceAuth;

    /**
     * Filled only for sessionLogin links, from sessionId in a URI or from SessionId in a bundle.
     */
    public String       sessionId;
    public String       userref;
    /** Username and password from an SSO session (LoginActivity request 12). */
    public String       ssoUsername, ssoPassword;

    /**
     * Derived by resolveAuthMode from ssoParam, source, screen, iv and params. Changing those
     * fields later does not update it unless resolveAuthMode is called again.
     */
    public AuthMode     authMode;

    public String       ssoParam;
    public String       iv;
    public String       params;

    /**
     * Both constructors leave this null. fromIntent sets it from Key for every URI link, but for
     * bundle links only on the technicalChart screen.
     */
    public String       key;

    /**
     * Set from the source in the constructors and recomputed by classifySource for unknown and
     * streamingApp sources.
     */
    public boolean      trusted;
    /**
     * The calling package passed into fromIntent; classifySource matches it against the
     * whitelists.
     */
    public String       packageName;
    public String       rawUri;
    public String       screenerId;

    /**
     * Raw encoded query of the incoming URI, captured before any sso-login, 2fa-login or
     * session-login rewrite; null for bundle links.
     */
    public String       encodedQuery;

    /**
     * Attached only for sense-type notifications reached through the OutAppNotiCall action.
     */
    public Notification2 notification;

    /**
     * Allowed broker ids copied by classifySource from the matching third-party whitelist entry;
     * stays null otherwise.
     */
    public List<String> brokerAccounts;

    // ═══════════════════════════════════════════════════════════════
    //  Constructors
    // ═══════════════════════════════════════════════════════════════

    public AppLink() { }



    /**
     * Builds a link from only a screen and a source, as fromNotification does. Because ssoParam,
     * iv and params are null, resolveAuthMode yields SESSION_STT for the sessionLogin screen and
     * ACCESS for every other screen.
     */
    public AppLink(AppScreen screen, LinkSource source) {
        this.screen = screen;
        this.brokerId = null;
        this.username = null;
        this.marketType = null;
        this.accountNo = null;
        this.symbol = null;
        this.price = null;
        this.volume = null;
        this.position = null;
        this.urlCallBack = null;
        this.verified = false;
        this.source = source;
        this.ssoParam = null;
        this.iv = null;
        this.params = null;
        this.encodedQuery = null;
        this.packageName = null;
        this.screenerId = null;
        // Worked case: source noti or widget gives true, while unknown gives false until
        // classifySource changes it.
        this.trusted = source != LinkSource.brokerApp && source != LinkSource.thirdPartyApp && source != LinkSource.unknown;
        // Runs after screen, source and the nulled auth inputs are assigned, because
        // resolveAuthMode reads them.
        resolveAuthMode();
        this.key = null;
        this.token = null;
    }

    /**
     * Field-for-field constructor used by fromIntent. sessionId, userref and key are not
     * parameters, so callers set them afterwards.
     */
    public AppLink(AppScreen screen, String brokerId, String username,
                   MarketType marketType, String accountNo, String symbol,
                   String price, String volume, String position,
                   String urlCallBack, boolean verified, LinkSource source,
                   String ssoParam, String iv, String params, String encodedQuery,
                   String packageName, String token, boolean forceAuth) {
        this.screen = screen;
        this.brokerId = brokerId;
        this.username = username;
        this.marketType = marketType;
        this.accountNo = accountNo;
        this.symbol = symbol;
        this.price = price;
        this.volume = volume;
        this.position = position;
        this.urlCallBack = urlCallBack;
        this.verified = verified;
        this.source = source;
        this.ssoParam = ssoParam;
        this.iv = iv;
        this.params = params;
        this.encodedQuery = encodedQuery;
        this.packageName = packageName;
        this.token = token;
        this.forceAuth = forceAuth;
        this.trusted = source != LinkSource.brokerApp && source != LinkSource.thirdPartyApp && source != LinkSource.unknown;
        // Placed after every assignment; called above ssoParam, iv or params, it would derive the
        // mode from their default nulls.
        resolveAuthMode();
        this.key = null;
    }

    // ═══════════════════════════════════════════════════════════════
    //  Factories
    // ═══════════════════════════════════════════════════════════════

    public static boolean hasOrderDetails(String market, String accountNo, String symbol) {
        // Example: market "E" with accountNo "123" gives true; market "E" with a null account and
        // an empty symbol gives false; symbol "ABC" alone gives true whatever the market and
        // account are.
        return (accountNo != null && !accountNo.isEmpty() && market != null && !market.isEmpty())
                || (symbol != null && !symbol.isEmpty());
    }

    /** callingPackage: the app that started the screen, as Android names it (Activity.getCallingPackage()). */
    public static AppLink fromIntent(Intent i, String callingPackage) {
        BaseBundle bundle = i.getExtras();
        Uri applink = i.getData();
        AppScreen Screen;
        boolean hasParams = false;

        // The URI path is taken only when the data has a query. An Intent whose URI has no query
        // falls through to the extras bundle.
        if (applink != null && applink.getQuery() != null) {
            String packageName = callingPackage;
            LinkSource linkSource = LinkSource.unknown;
            String host = applink.getHost();
            // Captured before the rewrites below, so it keeps the caller's own query text.
            String encodedQuery = applink.getEncodedQuery();

            // Rewrites the sso-login query into the canonical names read below; page becomes
            // Action, so the Action switch also handles sso-login links.
            if ("sso-login".equals(host)) {
                String ssoScheme = applink.getScheme();
                String ssoHost = applink.getHost();

                java.util.HashMap<String, String> params = new java.util.HashMap<>();
                // Each value is URI-encoded so that & or = inside it cannot split the rebuilt
                // query. getQueryParameter decodes it again: a username a&b is stored as a%26b and
                // read back as a&b.
                params.put("Action", Uri.encode(applink.getQueryParameter("page")));
                params.put("UrlCallBack", Uri.encode(applink.getQueryParameter("urlCallBack")));
                params.put("BrokerID", Uri.encode(applink.getQueryParameter("brokerId")));
                params.put("Username", Uri.encode(applink.getQueryParameter("username")));
                params.put("Market", Uri.encode(applink.getQueryParameter("market")));
                params.put("AccountNo", Uri.encode(applink.getQueryParameter("accountNo")));
                params.put("Symbol", Uri.encode(applink.getQueryParameter("symbol")));
                params.put("Price", Uri.encode(applink.getQueryParameter("price")));
                params.put("Volume", Uri.encode(applink.getQueryParameter("volume")));
                params.put("iv", Uri.encode(applink.getQueryParameter("iv")));
                params.put("params", Uri.encode(applink.getQueryParameter("params")));
                params.put("forceAuth", Uri.encode(applink.getQueryParameter("forceAuth")));
                params.put("Key", Uri.encode(applink.getQueryParameter("key")));

                String passedSide = applink.getQueryParameter("side");
                // Side is normalised to B or S so the PlaceOrder case can pick buy or sell. Any
                // other value, or none, leaves null, and that entry is dropped.
                params.put("Side", "Buy".equals(passedSide) ? "B" : "Sell".equals(passedSide) ? "S" : null);

                String passedPosition = applink.getQueryParameter("position");
                // Position is normalised the same way: Open becomes O, Close becomes C, anything
                // else is dropped.
                params.put("Position", "Open".equals(passedPosition) ? "O" : "Close".equals(passedPosition) ? "C" : null);

                // Build query string (skip null values)
                StringBuilder sb = new StringBuilder();
                boolean first = true;
                // HashMap iteration order is unspecified, so the parameter order in the rebuilt
                // query varies. Values are read back by name, so the order does not change the
                // result.
                for (java.util.Map.Entry<String, String> entry : params.entrySet()) {
                    // Null entries are skipped so absent inputs do not appear as empty parameters.
                    if (entry.getValue() != null) {
                        if (!first) sb.append("&");
                        sb.append(entry.getKey()).append("=").append(entry.getValue());
                        first = false;
                    }
                }

                String queryString = sb.toString();
                // Only scheme, host and the rebuilt query are kept; any path or unlisted parameter
                // of the incoming URI is dropped.
                applink = Uri.parse(ssoScheme + "://" + ssoHost + (queryString.isEmpty() ? "" : "?" + queryString));
                // Quote, Portfolio, SttAccessApp and TechnicalChart actions overwrite this source
                // below.
                linkSource = LinkSource.ssoLogin;
            } else if ("2fa-login".equals(host)) {
                String proxyScheme = applink.getScheme();
                String proxyHost = applink.getHost();
                String token = applink.getQueryParameter("token");

                // The token is encoded and appended only when present. For example, token abc
                // gives ?Action=2fa-login&Token=abc, which the switch maps to twoFaLogin with abc
                // as the link's token.
                applink = Uri.parse(proxyScheme + "://" + proxyHost + "?Action=2fa-login" + (token == null ? "" : "&Token=" + Uri.encode(token)));
                linkSource = LinkSource.twoFaLogin;
            } else if ("session-login".equals(host)) {
                String proxyScheme = applink.getScheme();
                String proxyHost = applink.getHost();

                // Same rebuild as sso-login, but Action is fixed to session-login, and sessionId
                // and userref are carried under names the code below reads back.
                java.util.HashMap<String, String> params = new java.util.HashMap<>();
                params.put("Action", "session-login");
                params.put("UrlCallBack", Uri.encode(applink.getQueryParameter("urlCallBack")));
                params.put("BrokerID", Uri.encode(applink.getQueryParameter("brokerId")));
                params.put("Username", Uri.encode(applink.getQueryParameter("username")));
                params.put("userref", Uri.encode(applink.getQueryParameter("userref")));
                params.put("sessionId", Uri.encode(applink.getQueryParameter("sessionId")));

                // Build query string (skip null values)
                StringBuilder sb = new StringBuilder();
                boolean first = true;
                for (java.util.Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() != null) {
                        if (!first) sb.append("&");
                        sb.append(entry.getKey()).append("=").append(entry.getValue());
                        first = false;
                    }
                }
                String queryString = sb.toString();
                applink = Uri.parse(proxyScheme + "://" + proxyHost + (queryString.isEmpty() ? "" : "?" + queryString));
                // classifySource later trusts this source only for calling packages with a fixed
                // prefix.
                linkSource = LinkSource.streamingApp;
            }

            String Action = applink.getQueryParameter("Action");
            String passedSide = applink.getQueryParameter("Side");
            String BrokerID = applink.getQueryParameter("BrokerID");
            // hasCredentials still treats this empty string as missing.
            if (BrokerID == null)
                BrokerID = "";
            String PassedMarket = applink.getQueryParameter("Market");
            String AccountNo = applink.getQueryParameter("AccountNo");
            String Symbol = applink.getQueryParameter("Symbol");

            // Each recognised Action picks a screen. The order-related ones also compute
            // hasParams, which becomes the verified flag.
            if ("CurrentPage".equals(Action)) {
                Screen = AppScreen.openApp;
                hasParams = hasOrderDetails(PassedMarket, AccountNo, Symbol);
            } else if ("MarketSum".equals(Action)) {
                Screen = AppScreen.sum;
                hasParams = hasOrderDetails(PassedMarket, AccountNo, Symbol);
            } else if ("OrderStatus".equals(Action)) {
                Screen = AppScreen.order;
                hasParams = hasOrderDetails(PassedMarket, AccountNo, Symbol);
            } else if ("PlaceOrder".equals(Action)) {
                // Side S opens sell, B opens buy, and anything else opens the default buy/sell
                // screen. For sso-login links, Side was already mapped from Buy or Sell above.
                Screen = "S".equals(passedSide) ? AppScreen.sell :
                        "B".equals(passedSide) ? AppScreen.buy : AppScreen.buySellDefault;
                hasParams = hasOrderDetails(PassedMarket, AccountNo, Symbol);
            } else if ("Quote".equals(Action)) {
                Screen = AppScreen.quote;
                hasParams = hasOrderDetails(PassedMarket, AccountNo, Symbol);
                // Widget actions override whatever source was chosen above, including ssoLogin and
                // unknown.
                linkSource = LinkSource.widget;
            } else if ("Portfolio".equals(Action)) {
                Screen = AppScreen.portfolio;
                hasParams = hasOrderDetails(PassedMarket, AccountNo, Symbol);
                linkSource = LinkSource.widget;
            } else if ("SttAccessApp".equals(Action)) {
                Screen = AppScreen.sttAccessApp;
                // A webStt source makes resolveAuthMode choose SSO_STT instead of SSO when
                // SSOParam is present.
                linkSource = LinkSource.webStt;
            } else if ("DCA".equals(Action)) {
                Screen = AppScreen.dcaPlaceOrder;
                hasParams = hasOrderDetails(PassedMarket, AccountNo, Symbol);
            } else if ("TechnicalChart".equals(Action)) {
                Screen = AppScreen.technicalChart;
                linkSource = LinkSource.webStt;
            } else if ("OptionsWizard".equals(Action)) {
                Screen = AppScreen.optionsWizard;
            } else if ("More".equals(Action)) {
                Screen = AppScreen.more;
            } else if ("2fa-login".equals(Action)) {
                Screen = AppScreen.twoFaLogin;
            } else if ("session-login".equals(Action)) {
                Screen = AppScreen.sessionLogin;
            } else if ("OutAppNotiCall".equals(Action)) {
                // Builds the link from the notification that NotificationManager2 left in static
                // state; the other query values are ignored.
                Notification2 notif = NotificationManager2.latestNotification;
                if (notif != null) {
                    AppLink notiLink = null;
                    if (notif.isPriceOrVolume()) {
                        // For price or volume alerts, the static loading flag chooses the sell
                        // screen when set and the buy screen otherwise.
                        if (NotificationManager2.loading) {
                            notiLink = fromNotification(notif, AppScreen.sell);
                        } else {
                            notiLink = fromNotification(notif, AppScreen.buy);
                        }
                    } else {
                        // Only this path is guarded: an exception from fromNotification is printed
                        // and the result stays null.
                        try {
                            notiLink = fromNotification(notif, AppScreen.noti);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Both static fields are cleared whether or not a link was built, so a later
                    // call does not turn the same pending notification into a link again.
                    NotificationManager2.latestNotification = null;
                    NotificationManager2.loading = false;
                    if (notiLink != null) {
                        if (notif.type == Notification2.Type2.sense) {
                            notiLink.notification = notif;
                        }
                    }
                    return notiLink;
                }
                // With no pending notification the result is null, unlike an unknown Action, which
                // still builds a link.
                return null;
            } else {
                // An unrecognised Action still produces a link below, with a null screen and
                // verified false.
                hasParams = false;
                Screen = null;
            }

            // A missing Action builds nothing, and the method ends with null.
            if (Action != null) {
                // Market "E" maps to equity, "D" to deriv and anything else to null. forceAuth is
                // true only for the exact text true, and encodedQuery is the query from before the
                // rewrite.
                AppLink out = new AppLink(
                        Screen, BrokerID,
                        applink.getQueryParameter("Username"),
                        "E".equals(applink.getQueryParameter("Market")) ? MarketType.equity :
                                "D".equals(applink.getQueryParameter("Market")) ? MarketType.deriv : null,
                        applink.getQueryParameter("AccountNo"), applink.getQueryParameter("Symbol"),
                        applink.getQueryParameter("Price"), applink.getQueryParameter("Volume"),
                        applink.getQueryParameter("Position"), applink.getQueryParameter("UrlCallBack"),
                        hasParams, linkSource, applink.getQueryParameter("SSOParam"),
                        applink.getQueryParameter("iv"), applink.getQueryParameter("params"),
                        encodedQuery, packageName,
                        applink.getQueryParameter("Token"),
                        "true".equals(applink.getQueryParameter("forceAuth"))
                );
                // Every URI link gets its key here, because the constructor leaves it null.
                out.key = applink.getQueryParameter("Key");
                // Only session-login links copy these values; they arrive through the rebuilt
                // query under the same names.
                if (Screen == AppScreen.sessionLogin) {
                    out.sessionId = applink.getQueryParameter("sessionId");
                    out.userref = applink.getQueryParameter("userref");
                }
                return out;
            }
        } else if (bundle != null) {
            String packageName = callingPackage;
            LinkSource linkSource = LinkSource.unknown;
            String Action = bundle.getString("Action");
            String passedSide = bundle.getString("Side");
            String BrokerID = bundle.getString("BrokerID");
            if (BrokerID == null)
                BrokerID = "";
            String PassedMarket = bundle.getString("Market");
            String AccountNo = bundle.getString("AccountNo");
            String Symbol = bundle.getString("Symbol");


            if ("CurrentPage".equals(Action)) {
                Screen = AppScreen.openApp;
                hasParams = hasOrderDetails(PassedMarket, AccountNo, Symbol);
            } else if ("MarketSum".equals(Action)) {
                Screen = AppScreen.sum;
                hasParams = hasOrderDetails(PassedMarket, AccountNo, Symbol);
            } else if ("OrderStatus".equals(Action)) {
                Screen = AppScreen.order;
                hasParams = hasOrderDetails(PassedMarket, AccountNo, Symbol);
            } else if ("SessionLogin".equals(Action)) {
                // The streamingApp source makes classifySource check the calling package prefix.
                Screen = AppScreen.sessionLogin;
                linkSource = LinkSource.streamingApp;
            } else if ("PlaceOrder".equals(Action)) {
                Screen = "S".equals(passedSide) ? AppScreen.sell :
                        "B".equals(passedSide) ? AppScreen.buy : AppScreen.buySellDefault;
                hasParams = hasOrderDetails(PassedMarket, AccountNo, Symbol);
            } else if ("Quote".equals(Action)) {
                Screen = AppScreen.quote;
                hasParams = hasOrderDetails(PassedMarket, AccountNo, Symbol);
                linkSource = LinkSource.widget;
            } else if ("Portfolio".equals(Action)) {
                Screen = AppScreen.portfolio;
                hasParams = hasOrderDetails(PassedMarket, AccountNo, Symbol);
                linkSource = LinkSource.widget;
            } else if ("SttAccessApp".equals(Action)) {
                Screen = AppScreen.sttAccessApp;
                linkSource = LinkSource.webStt;
            } else if ("DCA".equals(Action)) {
                Screen = AppScreen.dcaPlaceOrder;
                hasParams = hasOrderDetails(PassedMarket, AccountNo, Symbol);
            } else if ("TechnicalChart".equals(Action)) {
                Screen = AppScreen.technicalChart;
                linkSource = LinkSource.webStt;
            } else if ("OptionsWizard".equals(Action)) {
                Screen = AppScreen.optionsWizard;
            } else if ("More".equals(Action)) {
                Screen = AppScreen.more;
            } else if ("OutAppNotiCall".equals(Action)) {
                Notification2 notif = NotificationManager2.latestNotification;
                if (notif != null) {
                    AppLink notiLink = null;
                    if (notif.isPriceOrVolume()) {
                        if (NotificationManager2.loading) {
                            notiLink = fromNotification(notif, AppScreen.sell);
                        } else {
                            notiLink = fromNotification(notif, AppScreen.buy);
                        }
                    } else {
                        try {
                            notiLink = fromNotification(notif, AppScreen.noti);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    NotificationManager2.latestNotification = null;
                    NotificationManager2.loading = false;
                    if (notiLink != null) {
                        if (notif.type == Notification2.Type2.sense) {
                            notiLink.notification = notif;
                        }
                    }
                    return notiLink;
                }
                return null;
            } else {
                hasParams = false;
                Screen = null;
            }

            AppLink out = null;
            if (Action != null) {
                // Bundle links carry no iv, params, encoded query or token, and forceAuth is
                // false. resolveAuthMode can therefore yield SSO, SSO_STT, SESSION_STT or ACCESS
                // here, but never OAUTH_SESSION_STT.
                out = new AppLink(
                        Screen, BrokerID,
                        bundle.getString("Username"),
                        "E".equals(bundle.getString("Market")) ? MarketType.equity :
                                "D".equals(bundle.getString("Market")) ? MarketType.deriv : null,
                        bundle.getString("AccountNo"), bundle.getString("Symbol"),
                        bundle.getString("Price"), bundle.getString("Volume"),
                        bundle.getString("Position"), bundle.getString("UrlCallBack"),
                        hasParams, linkSource, bundle.getString("SSOParam"),
                        null, null, null, packageName,
                        null, false
                );
                if (Screen == AppScreen.sessionLogin) {
                    // The bundle keys are SessionId and Userref, capitalised unlike the URI
                    // parameter names.
                    out.sessionId = bundle.getString("SessionId");
                    out.userref = bundle.getString("Userref");
                }
                // Unlike the URI path, a bundle supplies the key only for the technicalChart
                // screen.
                if (Screen == AppScreen.technicalChart) {
                    out.key = bundle.getString("Key");
                }
                return out;
            }
        }

        // Reached when the Intent has neither a URI query nor extras, or when the chosen source
        // has no Action.
        return null;
    }

    /** Convert a {@link Notification2} into an {@link AppLink} for the given target screen. */
    public static AppLink fromNotification(Notification2 n, AppScreen targetScreen) {
        // n must not be null, since its type is read at once. Price and volume alerts keep the
        // caller's target screen; symbol and price are copied, and verified is set, only when
        // hasRequiredFields() reports false.
        if (n.type == Notification2.Type2.price || n.type == Notification2.Type2.volume) {
            AppLink a = new AppLink(targetScreen, LinkSource.noti);
            if (!n.hasRequiredFields()) {
                a.symbol = n.symbol;
                a.price = n.price;
                a.verified = true;
            }
            return a;
        }
        if (n.type == Notification2.Type2.sense ||
                n.type == Notification2.Type2.main_noti) {
            // buySellDefault is replaced by noti for these types; other targets, such as
            // stockScreener, pass through unchanged.
            if (targetScreen == AppScreen.buySellDefault) {
                targetScreen = AppScreen.noti;
            }
            AppLink a = new AppLink(targetScreen, LinkSource.noti);
            if (!n.hasRequiredFields()) {
                a.symbol = n.symbol;
            }
            // The screener id is copied only when the target is the stock screener.
            if (targetScreen == AppScreen.stockScreener) {
                a.screenerId = n.screenerId;
            }
            return a;
        }
        // For the remaining types, the target screen argument is ignored and the screen is fixed
        // by the type.
        if (n.type == Notification2.Type2.dca) return new AppLink(AppScreen.dcaOrder, LinkSource.noti);
        if (n.type == Notification2.Type2.order) return new AppLink(AppScreen.order, LinkSource.noti);
        if (n.type == Notification2.Type2.announcement ||
                n.type == Notification2.Type2.investor_type ||
                n.type == Notification2.Type2.market_summary ||
                n.type == Notification2.Type2.most_active_value ||
                n.type == Notification2.Type2.most_active_volume ||
                n.type == Notification2.Type2.condition_order ||
                n.type == Notification2.Type2.research) return new AppLink(AppScreen.noti, LinkSource.noti);
        if (n.type == Notification2.Type2.news) return new AppLink(AppScreen.news, LinkSource.noti);
        // Any type not listed produces null, which fromIntent returns as its own result.
        return null;
    }

    // ═══════════════════════════════════════════════════════════════
    //  Source Resolution
    // ═══════════════════════════════════════════════════════════════

    /**
     * Resolve source classification from package name.
     * Checks both broker and third-party whitelists.
     *
     * <p>For third-party apps: clears broker, user, market and account values,
     * sets source to thirdPartyApp, captures the allowed broker ids, and sets
     * trust based on whether the given value is among them.
     *
     * @param whitelist       loaded whitelist config
     * @param hasOrderDetail  whether trust is restricted to the allowed broker ids
     * @param accountNo       value checked against the allowed broker ids
     */
    public void classifySource(WhitelistConfig whitelist, boolean hasOrderDetail, String accountNo) {
        // Only unknown and streamingApp sources are touched; every other source keeps the trust it
        // got at construction. authMode is not recomputed here.
        String pkg = this.packageName;
        LinkSource src = this.source;

        // A package on neither whitelist leaves source unknown and trusted false, as the
        // constructors set it.
        if (src == LinkSource.unknown) {
            // Broker-whitelisted packages become brokerApp and trusted with no account check, and
            // keep their broker and user values.
            if (whitelist.getBrokerWhitelist().contains(pkg)) {
                src = LinkSource.brokerApp;
                this.source = src;
                this.trusted = true;
                return;
            }
            // The first third-party entry whose intent equals the package wins; later entries are
            // not examined.
            for (IntentWhitelist filter : whitelist.getThirdPartyWhitelist()) {
                if (filter.getIntent().equals(pkg)) {
                    // Broker, user, market and account from the link are discarded for third-party
                    // callers, so hasCredentials returns false afterwards.
                    this.brokerId = null;
                    this.username = null;
                    this.marketType = null;
                    this.accountNo = null;
                    src = LinkSource.thirdPartyApp;
                    this.source = src;
                    this.verified = true;
                    this.brokerAccounts = filter.getAllowBrokerIds();
                    // Example: allowed ids [X1, X2] with hasOrderDetail true gives trusted for
                    // accountNo X2 and untrusted for Y. An empty list, or hasOrderDetail false,
                    // gives trusted.
                    if (hasOrderDetail && filter.getAllowBrokerIds().size() > 0) {
                        this.trusted = filter.getAllowBrokerIds().contains(accountNo);
                    } else {
                        this.trusted = true;
                    }
                    return;
                }
            }
        } else if (src == LinkSource.streamingApp) {
            // A streaming-app source is trusted only when the calling package is present and
            // starts with a fixed prefix; a null package gives false.
            this.trusted = pkg != null && pkg.startsWith("com.brabetix");
        }
    }

    // ═══════════════════════════════════════════════════════════════
    //  Auth Mode Resolution
    // ═══════════════════════════════════════════════════════════════

    /** True when both brokerId and username are present. */
    public boolean hasCredentials() {
        return brokerId != null && username != null
                && !brokerId.isEmpty() && !username.isEmpty();
    }

    /** True when both IV and params are present. */
    public boolean hasIvAndParams() {
        // Drives OAUTH_SESSION_STT in resolveAuthMode; only URI links can supply iv and params.
        return params != null && !params.isEmpty() && iv != null && !iv.isEmpty();
    }

    /**
     * Derive AuthMode from all active fields. Called once in constructors.
     *
     * Priority:
     * 1. ssoParam is not empty → SSO, or SSO_STT when the source is webStt
     * 2. screen == sessionLogin → SESSION_STT
     * 3. (params + iv) present → OAUTH_SESSION_STT
     * 4. else → ACCESS
     */
    public void resolveAuthMode() {
        // Priority 1: ssoParam present → SSO (or SSO_STT for WebSTT)
        if (ssoParam != null && !ssoParam.isEmpty()) {
            // Example: ssoParam x from a webStt source gives SSO_STT; the same value from a widget
            // source gives SSO.
            if (source == LinkSource.webStt) {
                this.authMode = AuthMode.SSO_STT;
            } else {
                this.authMode = AuthMode.SSO;
            }
            return;
        }
        // Checked before iv and params, so a sessionLogin link that also carries both still gets
        // SESSION_STT.
        if (screen == AppScreen.sessionLogin) {
            this.authMode = AuthMode.SESSION_STT;
            return;
        }
        // Both iv and params must be non-empty; one missing falls back to ACCESS.
        if (hasIvAndParams()) {
            this.authMode = AuthMode.OAUTH_SESSION_STT;
        } else {
            this.authMode = AuthMode.ACCESS;
        }
    }
}
