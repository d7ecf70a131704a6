/*
 * Turns an incoming Android Intent into one flat request record: the action to perform, broker,
 * account and order fields, where the request came from, and how the user should log in.
 * fromIntent reads a URL's query when the Intent carries one and its extras otherwise, mapping the
 * Action value to an AccessMainAction and some actions to a fixed source and UI flag. An
 * out-of-app notification action is instead rebuilt from the pending notification through
 * fromNotification. Every constructor derives the trusted flag from the source and then the login
 * type, and checkWhitelist can reclassify an unknown caller from its package name and adjust
 * showUi, trusted and the broker fields.
 */
package com.brabetix.streaming.data.access;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brabetix.streaming.exception.MainActivityCastException;
import com.brabetix.streaming.notification.NotificationUtil;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;
import whitelist.IntentWhitelist;
import com.brabetix.streaming.request.response.WhiteListResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccessMainActivityData implements Serializable {

    public enum AccessMainAction implements Serializable {
        openApp, sum, watch, bids, quote, ticker, buy, sell, buySellDefault, click, portfolio, order, dealsum, more, comparechart, news, setting, noti, logout,
        dcaPlaceOrder, dcaOrder, dcaBacktest, sttAccessApp, sessionLogin,
        stockScreener,
        technicalChart,
        twoFaLogin
    }

    public enum AccessMainMarket implements Serializable {
        equity, deriv
    }

    /**
     * Sources brokerApp, thirdPartyApp and unknown start with trusted false in every constructor;
     * checkWhitelist is the only shown code that moves a request into brokerApp or thirdPartyApp.
     */
    public enum AccessSource implements Serializable {
        widget, noti, internal, webStt, streamingApp, brokerApp, thirdPartyApp, ssoLogin, twoFaLogin, unknown
    }

    /**
     * Chosen by resolveLoginType from the SSO parameter, the action and the iv/params pair, in
     * that priority.
     */
    public enum LoginType implements Serializable {
        SSO_STT, SSO, ACCESS, SESSION_STT, OAUTH_SESSION_STT
    }

    public AccessMainAction action;
    public String brokerId;
    public String username;
    public AccessMainMarket market;
    public String accountNo;
    public String symbol;
    public String price;
    public String volume;
    public String position;
    public StreamingNotifyMessage notifyMessage;
    public String urlCallBack;
    public boolean showUi;
    public AccessSource source;
    /**
     * Raw query of the incoming URL as received; for sso-login and 2fa-login links it keeps the
     * original query, not the rebuilt one.
     */
    public String encodedQuery;

    /**
     * Calling package name
     */
    public String callingPackage;

    public String ssoParam;

    public String iv;
    public String params;

    public LoginType loginType;

    /**
     * "sessionLogin" only
     */
    public String sessionId;

    /**
     * "sessionLogin" only
     */
    public String userRef;

    /**
     * Set by each constructor and changed only by checkWhitelist; isAllowedSource combines it with
     * the source.
     */
    public boolean trusted;

    /**
     * Broker IDs that a matched third-party whitelist entry allows; null for every other source.
     */
    public List<String> allowedBrokerIds;

    public String extraText;
    public String key;
    public String token;
    public String screenerParams;

    public AccessMainActivityData(AccessMainAction action, String brokerId, String userName,
            AccessMainMarket market, String accountNo, String symbol, String price,
            String volume, String position, String urlCallBack, boolean showUi,
            AccessSource source, String ssoParam, String iv, String params,
            String encodedQuery, String callingPackage, String token) {
        this.action = action;
        this.brokerId = brokerId;
        this.username = userName;
        this.market = market;
        this.accountNo = accountNo;
        this.symbol = symbol;
        this.price = price;
        this.volume = volume;
        this.position = position;
        this.urlCallBack = urlCallBack;
        this.showUi = showUi;
        this.source = source;
        this.ssoParam = ssoParam;
        this.iv = iv;
        this.params = params;
        this.encodedQuery = encodedQuery;
        this.callingPackage = callingPackage;
        this.token = token;

        // False for brokerApp, thirdPartyApp and unknown, true for every other source, including a
        // null source.
        trusted = source != AccessSource.brokerApp
                && source != AccessSource.thirdPartyApp
                && source != AccessSource.unknown;

        // Must run after ssoParam, action, params and iv are assigned, since it reads them; the
        // result is not recomputed if they change later.
        resolveLoginType();

        allowedBrokerIds = null;

        key = null;
    }

    private void resolveLoginType() {
        // Priority: a non-empty SSO parameter wins over everything, then the sessionLogin action,
        // then a non-empty iv and params pair, else ACCESS. Example: ssoParam "x" with source
        // widget gives SSO, and with source webStt gives SSO_STT.
        if (ssoParam != null && ssoParam.length() > 0) {
            if (source == AccessSource.webStt) {
                loginType = LoginType.SSO_STT;
            } else {
                loginType = LoginType.SSO;
            }
        } else if (action == AccessMainAction.sessionLogin) {
            loginType = LoginType.SESSION_STT;
        } else if (hasOAuthSession()) {
            loginType = LoginType.OAUTH_SESSION_STT;
        } else {
            loginType = LoginType.ACCESS;
        }
    }

    /**
     * With ssoParam, iv and params all null, the login type here can only be SESSION_STT (for
     * sessionLogin) or ACCESS.
     */
    public AccessMainActivityData(AccessMainAction action, AccessSource source) {
        this.action = action;
        brokerId = null;
        username = null;
        market = null;
        accountNo = null;
        symbol = null;
        price = null;
        volume = null;
        position = null;
        urlCallBack = null;
        showUi = false;
        this.source = source;
        ssoParam = null;
        iv = null;
        params = null;
        encodedQuery = null;
        callingPackage = null;
        screenerParams = null;
        trusted = source != AccessSource.brokerApp
                && source != AccessSource.thirdPartyApp
                && source != AccessSource.unknown;
        resolveLoginType();
        allowedBrokerIds = null;
        key = null;
        token = null;
    }

    /**
     * Same as the two-argument form, with only the symbol filled in; screenerParams is left at its
     * default null.
     */
    public AccessMainActivityData(AccessMainAction action, String symbol, AccessSource source) {
        this.action = action;
        brokerId = null;
        username = null;
        market = null;
        accountNo = null;
        this.symbol = symbol;
        price = null;
        volume = null;
        position = null;
        urlCallBack = null;
        showUi = false;
        this.source = source;
        ssoParam = null;
        iv = null;
        params = null;
        encodedQuery = null;
        callingPackage = null;
        trusted = source != AccessSource.brokerApp
                && source != AccessSource.thirdPartyApp
                && source != AccessSource.unknown;
        resolveLoginType();
        allowedBrokerIds = null;
        key = null;
        token = null;
    }

    /**
     * Drops caller-supplied broker, user, market and account, so a matched third-party app cannot
     * preselect them.
     */
    private void clearBrokerFields() {
        brokerId = null;
        username = null;
        market = null;
        accountNo = null;
    }

    /**
     * Both values must be non-null and non-empty; fromUri and fromBundle turn a missing BrokerID
     * into "", which fails here.
     */
    public final boolean hasBrokerAndUsername() {
        return brokerId != null
                && username != null
                && brokerId.length() > 0
                && username.length() > 0;
    }

    /**
     * True only when the trusted flag is set and the source is known; an unknown caller stays
     * rejected until checkWhitelist reclassifies it.
     */
    public final boolean isAllowedSource() {
        return trusted && source != AccessSource.unknown;
    }

    /**
     * Both params and iv must be non-empty; fromBundle and the short constructors pass null for
     * both, so only URL requests can reach OAUTH_SESSION_STT.
     */
    public final boolean hasOAuthSession() {
        return params != null && params.length() > 0 && iv != null && iv.length() > 0;
    }

    public static AccessMainActivityData fromIntent(Intent intent, String callingPackage) {
        AccessMainActivityData data = null;
        Bundle bundle = intent.getExtras();
        Uri uri = intent.getData();
        // A URL with a query takes precedence over extras. With neither a query nor extras the
        // result is null, and either parser can also return null when Action is missing.
        if (uri == null || uri.getQuery() == null) {
            // From intent extras
            data = bundle == null ? null : fromBundle(bundle, callingPackage);
        } else {
            // From url scheme
            data = fromUri(uri, callingPackage);
        }
        return data;
    }

    /**
     * Only unknown and streamingApp sources are changed. An unknown caller found on the broker
     * whitelist becomes brokerApp with trusted set and its broker fields kept. Otherwise the first
     * third-party entry whose intent equals the calling package makes it thirdPartyApp, with
     * broker fields cleared and showUi forced on. With no match it stays unknown and trusted stays
     * false.
     */
    public final void checkWhitelist(WhiteListResponse whitelist, boolean isCheckBroker, String checkBrokerId) {
        if (source == AccessSource.unknown) {
            if (whitelist.getBrokerWhitelist().contains(callingPackage)) {
                source = AccessSource.brokerApp;
                trusted = true;
            } else {
                for (IntentWhitelist tp : whitelist.getThirdPartyWhitelist()) {
                    if (tp.getIntent().equals(callingPackage)) {
                        clearBrokerFields();
                        source = AccessSource.thirdPartyApp;
                        showUi = true;
                        allowedBrokerIds = tp.getAllowBrokerIds();
                        // The broker check applies only when requested and the entry lists
                        // brokers. Example: allowed [A, B], isCheckBroker true, checkBrokerId C
                        // gives trusted false; with an empty list or isCheckBroker false it is
                        // true.
                        if (isCheckBroker && tp.getAllowBrokerIds().size() > 0) {
                            trusted = tp.getAllowBrokerIds().contains(checkBrokerId);
                        } else {
                            trusted = true;
                        }
                        break;
                    }
                }
            }
        } else if (source == AccessSource.streamingApp) {
            // A streamingApp request counts as trusted only when the caller's package starts with
            // the app's own package prefix; a null calling package fails.
            trusted = callingPackage != null && callingPackage.startsWith("com.brabetix.streaming");
        }
    }

    private static AccessMainActivityData fromUri(Uri uri, String callingPackage) {
        Uri u = uri;
        AccessSource source = AccessSource.unknown;

        String host = u.getHost();
        String encodedQuery = u.getEncodedQuery();

        // sso-login links use lower-case parameter names; they are renamed to the names the shared
        // parsing below reads, so both link styles go through one path.
        if ("sso-login".equals(host)) {
            String scheme = u.getScheme();
            String authority = u.getHost();

            // Rebuild the SSO link as a regular access link
            Map<String, String> params = new HashMap<>();
            // getQueryParameter returns decoded values, so free-text values are encoded again to
            // keep characters such as & or = from splitting the rebuilt query; a missing parameter
            // stays null and is skipped below.
            params.put("Action", Uri.encode(u.getQueryParameter("page")));
            params.put("UrlCallBack", Uri.encode(u.getQueryParameter("urlCallBack")));
            params.put("BrokerID", u.getQueryParameter("brokerId"));
            params.put("Username", Uri.encode(u.getQueryParameter("username")));
            params.put("Market", u.getQueryParameter("market"));
            params.put("AccountNo", Uri.encode(u.getQueryParameter("accountNo")));
            params.put("Symbol", Uri.encode(u.getQueryParameter("symbol")));
            params.put("Price", u.getQueryParameter("price"));
            params.put("Volume", u.getQueryParameter("volume"));
            params.put("iv", Uri.encode(u.getQueryParameter("iv")));
            params.put("params", Uri.encode(u.getQueryParameter("params")));
            params.put("Key", u.getQueryParameter("key"));

            String side = u.getQueryParameter("side");
            // Only Buy and Sell map to B and S, and only Open and Close map to O and C; any other
            // value becomes null and is left out.
            params.put("Side", "Buy".equals(side) ? "B" : "Sell".equals(side) ? "S" : null);

            String position = u.getQueryParameter("position");
            params.put("Position", "Open".equals(position) ? "O" : "Close".equals(position) ? "C" : null);

            StringBuilder queryBuilder = new StringBuilder();
            boolean isFirstParam = true;
            // HashMap order is unspecified, so parameter order in the rebuilt query varies, but
            // the query is read back by name. Example: page=PlaceOrder&side=Buy becomes
            // Action=PlaceOrder&Side=B, which maps to the buy action.
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (p.getValue() != null) {
                    if (!isFirstParam)
                        queryBuilder.append("&");
                    queryBuilder
                            .append(p.getKey())
                            .append("=")
                            .append(p.getValue());
                    isFirstParam = false;
                }
            }
            String query = queryBuilder.toString();
            // With no non-null parameter the link keeps only scheme and host, so Action is null
            // and the method returns null.
            u = Uri.parse(String.format("%s://%s%s", scheme, authority, query.isEmpty() ? "" : "?" + query));

            source = AccessSource.ssoLogin;
        } else if ("2fa-login".equals(host)) {
            String token = uri.getQueryParameter("token");
            // A 2fa-login link keeps only its token, re-encoded, under the Action=2fa-login form;
            // every other parameter of the link is dropped.
            u = Uri.parse(String.format("%s://%s?Action=2fa-login%s", uri.getScheme(), uri.getHost(), token == null ? "" : "&Token=" + Uri.encode(token)));
            source = AccessSource.twoFaLogin;
        }

        String action = u.getQueryParameter("Action");
        String side = u.getQueryParameter("Side");
        String brokerId = u.getQueryParameter("BrokerID");
        // A missing BrokerID becomes an empty string, never null.
        brokerId = brokerId == null ? "" : brokerId;

        // An Action value not matched below leaves accessAction null, yet a record is still built
        // because the action text is non-null.
        AccessMainAction accessAction = null;
        boolean showUi = true;
        if ("CurrentPage".equals(action)) {
            accessAction = AccessMainAction.openApp;
        } else if ("MarketSum".equals(action)) {
            accessAction = AccessMainAction.sum;
        } else if ("OrderStatus".equals(action)) {
            accessAction = AccessMainAction.order;
        } else if ("PlaceOrder".equals(action)) {
            if ("S".equals(side)) {
                accessAction = AccessMainAction.sell;
            } else if ("B".equals(side)) {
                accessAction = AccessMainAction.buy;
            } else {
                accessAction = AccessMainAction.buySellDefault;
            }
        } else if ("Quote".equals(action)) {
            accessAction = AccessMainAction.quote;
            // Quote and Portfolio set the widget source without UI, overriding an ssoLogin source
            // set above.
            showUi = false;
            source = AccessSource.widget;
        } else if ("Portfolio".equals(action)) {
            accessAction = AccessMainAction.portfolio;
            showUi = false;
            source = AccessSource.widget;
        }
        else if ("OutAppNotiCall".equals(action)) {
            // The pending notification, not the URL, decides the result: an order alert opens sell
            // or buy according to NotificationUtil.isSellAction, and any other message opens noti.
            // The pending message is cleared whether or not conversion succeeds. The record comes
            // back without calling package, market or Key, and with no pending message the result
            // is null.
            StreamingNotifyMessage notifyMsg = NotificationUtil.getPendingMessage();
            if (notifyMsg != null) {
                AccessMainActivityData data = null;
                if (notifyMsg.isOrderAlert()) {
                    try {
                        if (NotificationUtil.isSellAction()) {
                            data = fromNotification(notifyMsg, AccessMainAction.sell);
                        } else {
                            data = fromNotification(notifyMsg, AccessMainAction.buy);
                        }
                    } catch (MainActivityCastException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        data = fromNotification(notifyMsg, AccessMainAction.noti);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                NotificationUtil.clearPendingMessage();
                // Only sense messages carry the whole message along on the record.
                if (data != null && notifyMsg.type == StreamingNotifyMessage.Type.sense) {
                    data.notifyMessage = notifyMsg;
                }
                return data;
            }
            return null;
        }
        else if ("SttAccessApp".equals(action)) {
            accessAction = AccessMainAction.sttAccessApp;
            // SttAccessApp and TechnicalChart force the webStt source; with a non-empty SSOParam
            // that gives the SSO_STT login type.
            source = AccessSource.webStt;
            showUi = false;
        }
        else if ("DCA".equals(action)) {
            accessAction = AccessMainAction.dcaPlaceOrder;
            // DCA keeps the source set above: ssoLogin for a rebuilt sso-login link, unknown
            // otherwise.
            showUi = false;
        }
        else if ("TechnicalChart".equals(action)) {
            accessAction = AccessMainAction.technicalChart;
            source = AccessSource.webStt;
            showUi = false;
        }
        else if ("2fa-login".equals(action)) {
            accessAction = AccessMainAction.twoFaLogin;
        }

        if (action != null) {
            AccessMainMarket market = null;
            // Market accepts only E or D; any other value leaves market null.
            if ("E".equals(u.getQueryParameter("Market"))) {
                market = AccessMainMarket.equity;
            } else if ("D".equals(u.getQueryParameter("Market"))) {
                market = AccessMainMarket.deriv;
            }

            AccessMainActivityData data = new AccessMainActivityData(
                    accessAction,
                    brokerId, u.getQueryParameter("Username"), market,
                    u.getQueryParameter("AccountNo"),
                    u.getQueryParameter("Symbol"),
                    u.getQueryParameter("Price"),
                    u.getQueryParameter("Volume"),
                    u.getQueryParameter("Position"),
                    u.getQueryParameter("UrlCallBack"),
                    showUi, source,
                    u.getQueryParameter("SSOParam"),
                    u.getQueryParameter("iv"),
                    u.getQueryParameter("params"),
                    encodedQuery,
                    callingPackage,
                    u.getQueryParameter("Token")
            );
            // Key is read for every URL action, while the extras path reads it only for
            // technicalChart; setting it after construction does not affect the login type.
            data.key = u.getQueryParameter("Key");
            return data;
        } else {
            return null;
        }
    }

    private static AccessMainActivityData fromBundle(Bundle bundle, String callingPackage) {
        AccessSource source = AccessSource.unknown;
        // Uses the same Action mapping as fromUri, plus SessionLogin, which marks the request as
        // coming from the streaming app without UI. There is no 2fa-login branch here, so that
        // action gives a record with a null action.
        String action = bundle.getString("Action");
        String side = bundle.getString("Side");
        String brokerId = bundle.getString("BrokerID");
        brokerId = brokerId == null ? "" : brokerId;

        AccessMainAction accessAction = null;
        boolean showUi = true;
        if ("CurrentPage".equals(action)) {
            accessAction = AccessMainAction.openApp;
        } else if ("MarketSum".equals(action)) {
            accessAction = AccessMainAction.sum;
        } else if ("OrderStatus".equals(action)) {
            accessAction = AccessMainAction.order;
        } else if ("SessionLogin".equals(action)) {
            accessAction = AccessMainAction.sessionLogin;
            source = AccessSource.streamingApp;
            showUi = false;
        } else if ("PlaceOrder".equals(action)) {
            if ("S".equals(side)) {
                accessAction = AccessMainAction.sell;
            } else if ("B".equals(side)) {
                accessAction = AccessMainAction.buy;
            } else {
                accessAction = AccessMainAction.buySellDefault;
            }
        } else if ("Quote".equals(action)) {
            accessAction = AccessMainAction.quote;
            showUi = false;
            source = AccessSource.widget;
        } else if ("Portfolio".equals(action)) {
            accessAction = AccessMainAction.portfolio;
            showUi = false;
            source = AccessSource.widget;
        }
        else if ("OutAppNotiCall".equals(action)) {
            // Same pending-notification handling as in fromUri.
            StreamingNotifyMessage notifyMsg = NotificationUtil.getPendingMessage();
            if (notifyMsg != null) {
                AccessMainActivityData data = null;
                if (notifyMsg.isOrderAlert()) {
                    try {
                        if (NotificationUtil.isSellAction()) {
                            data = fromNotification(notifyMsg, AccessMainAction.sell);
                        } else {
                            data = fromNotification(notifyMsg, AccessMainAction.buy);
                        }
                    } catch (MainActivityCastException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        data = fromNotification(notifyMsg, AccessMainAction.noti);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                NotificationUtil.clearPendingMessage();
                if (data != null && notifyMsg.type == StreamingNotifyMessage.Type.sense) {
                    data.notifyMessage = notifyMsg;
                }
                return data;
            }
            return null;
        }
        else if ("SttAccessApp".equals(action)) {
            accessAction = AccessMainAction.sttAccessApp;
            source = AccessSource.webStt;
            showUi = false;
        }
        else if ("DCA".equals(action)) {
            accessAction = AccessMainAction.dcaPlaceOrder;
            showUi = false;
        }
        else if ("TechnicalChart".equals(action)) {
            accessAction = AccessMainAction.technicalChart;
            source = AccessSource.webStt;
            showUi = false;
        }

        if (action != null) {
            AccessMainMarket market = null;
            if ("E".equals(bundle.getString("Market"))) {
                market = AccessMainMarket.equity;
            } else if ("D".equals(bundle.getString("Market"))) {
                market = AccessMainMarket.deriv;
            }

            // iv, params, encodedQuery and token are always null from extras, so the login type is
            // SSO, SSO_STT, SESSION_STT or ACCESS.
            AccessMainActivityData data = new AccessMainActivityData(accessAction,
                    brokerId, bundle.getString("Username"), market,
                    bundle.getString("AccountNo"),
                    bundle.getString("Symbol"),
                    bundle.getString("Price"),
                    bundle.getString("Volume"),
                    bundle.getString("Position"),
                    bundle.getString("UrlCallBack"),
                    showUi,
                    source, bundle.getString("SSOParam"),
                    null, null, null, callingPackage, null
            );

            // SessionId and Userref extras are read only for sessionLogin, whose streamingApp
            // source checkWhitelist tests against the calling package prefix.
            if (accessAction == AccessMainAction.sessionLogin) {
                data.sessionId = bundle.getString("SessionId");
                data.userRef = bundle.getString("Userref");
            }
            if (accessAction == AccessMainAction.technicalChart) {
                data.key = bundle.getString("Key");
            }

            return data;
        } else {
            return null;
        }
    }

    /**
     * Maps a notification to a request with source noti according to its type; any type not listed
     * returns null. The action argument is used only for price, volume, sense and main_noti
     * messages, and the other types get a fixed action.
     */
    public static AccessMainActivityData fromNotification(StreamingNotifyMessage notify, AccessMainAction action)
            throws MainActivityCastException {
        AccessMainActivityData data = null;
        if (notify.type == StreamingNotifyMessage.Type.price || notify.type == StreamingNotifyMessage.Type.volume) {
            data = new AccessMainActivityData(action, AccessSource.noti);
            // Price and volume alerts open UI with symbol and price only when a symbol is present;
            // without one showUi stays false.
            if (!notify.isSymbolEmpty()) {
                data.symbol = notify.symbol;
                data.price = notify.price;
                data.showUi = true;
            }
        } else if (notify.type == StreamingNotifyMessage.Type.sense || notify.type == StreamingNotifyMessage.Type.main_noti) {
            // For these types buySellDefault is replaced by noti; any other action passes through
            // unchanged.
            AccessMainAction accessAction = action == AccessMainAction.buySellDefault ? AccessMainAction.noti : action;
            data = new AccessMainActivityData(accessAction, AccessSource.noti);
            if (!notify.isSymbolEmpty()) {
                data.symbol = notify.symbol;
            }
            // Screener parameters are copied only for the stockScreener action.
            if (accessAction == AccessMainAction.stockScreener) {
                data.screenerParams = notify.screenerParams;
            }
        } else if (notify.type == StreamingNotifyMessage.Type.dca) {
            data = new AccessMainActivityData(AccessMainAction.dcaOrder, AccessSource.noti);
        } else if (notify.type == StreamingNotifyMessage.Type.order) {
            data = new AccessMainActivityData(AccessMainAction.order, AccessSource.noti);
        } else if (notify.type == StreamingNotifyMessage.Type.announcement
                || notify.type == StreamingNotifyMessage.Type.investor_type
                || notify.type == StreamingNotifyMessage.Type.market_summary
                || notify.type == StreamingNotifyMessage.Type.most_active_value
                || notify.type == StreamingNotifyMessage.Type.most_active_volume
                || notify.type == StreamingNotifyMessage.Type.condition_order
                || notify.type == StreamingNotifyMessage.Type.research) {
            data = new AccessMainActivityData(AccessMainAction.noti, AccessSource.noti);
        } else if (notify.type == StreamingNotifyMessage.Type.news) {
            data = new AccessMainActivityData(AccessMainAction.news, AccessSource.noti);
        }

        return data;
    }
}
