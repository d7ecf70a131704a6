/*
 * Builds the HTTP request objects that the app sends to its gateway, user-management, order,
 * settings and Sense analytics endpoints. Each static builder fills a fresh ApiRequest or
 * ClientInfoParams with a URL, method, parameters, an optional JSON body, a header and a tag, and
 * sends nothing itself. Hosts and paths are read at call time from the Session singleton
 * (streamHandler, dataCache, connection), from SessionUtils or from UserSession, so those must be
 * populated before a builder runs. Many builders first require clientHolder.firmware on the
 * realtime dispatcher to be set, or AccountRequests.isLoggedIn() to pass, and throw
 * IllegalStateException otherwise. Path templates with brace tokens such as {brokerId} are filled
 * by SessionUtils.replacePlaceholders, and the Sense requests carry an Authorization header made
 * by bearerToken.
 */
package com.brabetix.streaming.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;

import app.account4.AccountEquityInfo;
import app.account4.DerivativesAccountInfo;
import app.account4.UserLoginInfo;
import app.analytics.AlertSettings;
import app.analytics.AppSettings;
import app.analytics.SenseConfig;
import appcontext.AppContextHolder;
import app.data.AppState2;
import app.http.HttpMethod;
import app.message.ResultHandler;
import app.message.RealtimeDispatcher;
import app.order.types.StreamingRequestType;
import app.portfolio3.HoldingsSnapshot;
import app.session2.Session;
import app.task.UrlBuilder;
import app.theme.ThemeManager;
import app.trading.dto.CancelOrder;
import app.trading.dto.CancelOrdersRequest;
import app.trading.dto.ModifyOrderInput;
import app.trading.dto.ModifyOrderRequest;
import app.trading.dto.OrderDetail;
import app.trading.dto.OrderIdsRequest;
import app.trading.dto.OrderListRequest;
import app.trading.dto.OrderRecord;
import app.trading.dto.OrderRequestHolder;
import com.bumptech.glide.manager.AppHelpers;
import com.google.gson.Gson;
import com.brabetix.r2d2.message.PortfolioPosition;
import com.brabetix.r2d2.message.PriceOrder;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.data.model.um.SystemIdRequest;
import com.brabetix.streaming.twofa.model.LoginCredentials;

import io.sentry.SenseQuery;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static builders and shared helper instances. No builder shown here keeps state
 * between calls, so equal inputs and equal session state yield the same URL and body; only the
 * tags stamped with System.currentTimeMillis differ from call to call.
 */
public final class ApiRequestFactory {

    /**
     * Shared helper instances, created once when the class loads. Within this class only
     * equityEndpoints and derivativeEndpoints are read, by selectEndpoints, and
     * fractionalEndpoints is touched by buildSymbolsFracRequest; the order builders call
     * AccountRequests through static methods, not through this instance.
     */
    public static final AccountRequests tradingSessionHelper = new AccountRequests();
    public static final FundPortfolioRouter sessionUrls = new FundPortfolioRouter();
    public static final AccountApiImpl equityEndpoints = new AccountApiImpl();
    public static final DefaultRequestFactory derivativeEndpoints = new DefaultRequestFactory();
    public static final WatchlistTabs senseEndpoints = new WatchlistTabs();
    public static final AppHelpers marketTypeChecker = new AppHelpers();
    public static final KoreanInitialMatcher fractionalEndpoints = new KoreanInitialMatcher();
    public static final NameRules commonEndpoints = new NameRules();
    /** The shared client-info request that the 2FA and screener helpers read before building their own. */
    public static final ClientInfoParams clientInfo = new ClientInfoParams();

    /**
     * Throws IllegalStateException before doing any work when no login token (firmware) is held. Sends one entry
     * per card, so an empty list yields an empty "accountPortfolios" array.
     */
    public static ClientInfoParams buildAccountPortfoliosRequest(ArrayList<HoldingsSnapshot> cards) {
        // Login guard: a null firmware is treated as logged out, and the method throws before it
        // reads connection or dataCache from the Session.
        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
            throw new IllegalStateException("Please Re-Login");
        }
        UserLoginInfo info = Session.getInstance().connection;
        ClientInfoParams apiRequest = new ClientInfoParams();
        SenseConfig config = Session.getInstance().dataCache.getSenseConfig();
        // The target is the Sense host joined with its score path. buildAccountListRequest and
        // buildAccountListFromSessionRequest post to this same URL with a different body.
        apiRequest.url = androidx.concurrent.futures.JoinText.concat(config.getSenseHost(), config.getScorePath());
        try {
            JSONObject json = new JSONObject();
            json.put("brokerId", info.brokerId);
            json.put("userref", info.userref);
            JSONArray account = new JSONArray();
            for (HoldingsSnapshot card : cards) {
                JSONObject accountJson = new JSONObject();
                accountJson.put("accountNo", card.holding.accountNo);
                // systemId is the fixed text ITP for every account entry; frontType is copied from
                // the holding as stored.
                accountJson.put("systemId", "ITP");
                accountJson.put("frontType", card.holding.frontType);

                // Each card's positions become symbol strings through buildPortSymbols. For
                // example, symbol AOT with nvdrFlag "-R" gives "AOT-R", and a blank flag gives
                // "AOT".
                JSONArray sym = new JSONArray(buildPortSymbols(card.items));
                accountJson.put("portSymbols", sym);
                account.put(accountJson);
            }
            json.put("accountPortfolios", account);
            String jsonString = json.toString();
            apiRequest.setBody(jsonString);
            // The header value is "Bearer " followed by the token in the Sense config, the same
            // scheme used by every Sense builder here.
            String auth = bearerToken(config);
            apiRequest.headerName = "Authorization";
            apiRequest.headerValue = auth;
        } catch (JSONException ex) {
            throw new IllegalArgumentException(ex);
        }
        apiRequest.tag = com.google.firebase.UniqueTag.of(new StringBuilder("sense."));
        return apiRequest;
    }

    /**
     * Builds the SSO out-flow broker-info request; no method is set, so the ApiRequest default
     * applies. A null brokerId falls back to the session connection's brokerId. If there is no
     * connection either, it stays null, and appending it to the StringBuilder puts the text "null"
     * into the path.
     */
    public static ApiRequest buildSsoBrokerServiceInfoRequest(String oauth2Code, String brokerId) {
        ApiRequest request = new ApiRequest();
        if (brokerId == null && Session.getInstance().connection != null) {
            brokerId = Session.getInstance().connection.brokerId;
        }

        String url;
        // The host is the stream handler's brokerName when a stream handler exists. Otherwise it
        // is the apiGatewayUrl of the application context, which is cast to StreamingApplication.
        if (Session.getInstance().streamHandler != null) {
            url = Session.getInstance().streamHandler.brokerName;
        } else {
            url = ((StreamingApplication) com.facebook.FacebookSdk.getApplicationContext()).apiGatewayUrl;
        }

        // The scheme prefix comes from the url_https resource and is placed before the host chosen
        // above.
        String API_URL_BASE = AppContextHolder.getString(R.string.url_https) + url;

        // AppendText.append joins the base, the broker segment, "/sso/out/" and the OAuth2 code
        // into the info URL. The code is inserted as given, without encoding.
        url = androidx.concurrent.futures.AppendText.append(new StringBuilder().append(API_URL_BASE).append("/api/um/v1/").append(brokerId), "/sso/out/", oauth2Code);
        request.url = url;
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("ssoOAuthGetBrokerServiceInfo."));
        return request;
    }

    /**
     * Resolves the host and brokerId the same way as buildSsoBrokerServiceInfoRequest, adds
     * "/prepare" as the final path part, and uses its own tag prefix so responses to the two calls
     * can be told apart.
     */
    public static ApiRequest buildSsoBrokerServicePrepareRequest(String oauth2Code, String brokerId) {
        ApiRequest request = new ApiRequest();
        if (brokerId == null && Session.getInstance().connection != null) {
            brokerId = Session.getInstance().connection.brokerId;
        }

        String url;
        if (Session.getInstance().streamHandler != null) {
            url = Session.getInstance().streamHandler.brokerName;
        } else {
            url = ((StreamingApplication) com.facebook.FacebookSdk.getApplicationContext()).apiGatewayUrl;
        }

        String API_URL_BASE = AppContextHolder.getString(R.string.url_https) + url;

        url = androidx.datastore.preferences.protobuf.TextAndMath.append(new StringBuilder().append(API_URL_BASE).append("/api/um/v1/").append(brokerId), "/sso/out/", oauth2Code, "/prepare");
        request.url = url;
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("ssoOAuthGetBrokerServiceInfoPrepare."));
        return request;
    }

    /**
     * A POST with no body or parameters. The host comes from SessionUtils.getSessionAccount() and
     * brokerId from SessionUtils.getUserName(). No login check is made.
     */
    public static ApiRequest buildLogoutRequest() {
        // The map keys include the braces so that they match the tokens in the path template
        // passed to replacePlaceholders.
        AbstractMap pathParams = new SessionHashMap();
        pathParams.put("{brokerId}", SessionUtils.getUserName());

        ApiRequest request = new ApiRequest();
        // Logout goes to the session-account host from SessionUtils, not to the stream handler
        // host that the realtime endpoints use.
        String url = "https://" + SessionUtils.getSessionAccount();
        url = url + SessionUtils.replacePlaceholders("/api/um/v1/{brokerId}/auth/logout", pathParams);
        request.url = url;
        request.method = HttpMethod.POST;
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("um.logout."));
        return request;
    }

    /**
     * Registers a push token. The token is sent as "apn", mode is passed through unchanged,
     * appBrokerNo is fixed, and platform comes from a string resource. When firmware is unset, it
     * throws using the localized please-login message from the given context.
     */
    public static ApiRequest buildNotificationTokenRequest(Context context, String token, String mode) {
        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
            throw new IllegalStateException(context.getString(R.string.warning_please_login));
        }
        ApiRequest request = new ApiRequest();
        // The host comes from streamHandler.getHost() and the path from the data cache's
        // notification URL, so both must be set once the login check passes.
        String url = "https://" + Session.getInstance().streamHandler.getHost()
                + Session.getInstance().dataCache.getNotificationUrl();
        request.url = url;
        request.params.put("apn", token);
        request.params.put("mode", mode);
        request.params.put("appBrokerNo", "0_fcmv1");
        request.params.put("platform", context.getString(R.string.platform));
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("noti."));
        return request;
    }

    /**
     * Posts to the Sense score URL with brokerId, userref and an accountlist that is always an
     * empty array. buildAccountListFromSessionRequest sends the same shape with the list filled
     * from the session. No login check is made.
     */
    public static ClientInfoParams buildAccountListRequest() {
        UserLoginInfo info = Session.getInstance().connection;
        ClientInfoParams apiRequest = new ClientInfoParams();
        SenseConfig config = Session.getInstance().dataCache.getSenseConfig();
        apiRequest.url = androidx.concurrent.futures.JoinText.concat(config.getSenseHost(), config.getScorePath());
        try {
            JSONObject json = new JSONObject();
            json.put("brokerId", info.brokerId);
            json.put("userref", info.userref);
            JSONArray account = new JSONArray();
            json.put("accountlist", account);
            String jsonString = json.toString();
            apiRequest.setBody(jsonString);
            String auth = bearerToken(config);
            apiRequest.headerName = "Authorization";
            apiRequest.headerValue = auth;
        } catch (JSONException ex) {
            throw new IllegalArgumentException(ex);
        }
        apiRequest.tag = com.google.firebase.UniqueTag.of(new StringBuilder("sense."));
        return apiRequest;
    }

    public static ClientInfoParams buildAccountListFromSessionRequest() {
        UserLoginInfo info = Session.getInstance().connection;
        ClientInfoParams apiRequest = new ClientInfoParams();
        SenseConfig config = Session.getInstance().dataCache.getSenseConfig();
        apiRequest.url = androidx.concurrent.futures.JoinText.concat(config.getSenseHost(), config.getScorePath());
        try {
            JSONObject json = new JSONObject();
            json.put("brokerId", info.brokerId);
            json.put("userref", info.userref);
            JSONArray account = new JSONArray();
            // Only the session's futureList is read here. A null or empty list skips the loop, so
            // the request is still built and carries "accountlist": [].
            ArrayList<AccountEquityInfo> futureList = Session.getInstance().futureList;
            if (futureList != null && !futureList.isEmpty()) {
                for (AccountEquityInfo acc : futureList) {
                    JSONObject accountJson = new JSONObject();
                    accountJson.put("accountNo", acc.accountNo);
                    // Each entry carries only accountNo and the fixed ITP systemId. It has no
                    // frontType or portSymbols, unlike the entries in
                    // buildAccountPortfoliosRequest.
                    accountJson.put("systemId", "ITP");
                    account.put(accountJson);
                }
            }
            json.put("accountlist", account);
            String jsonString = json.toString();
            apiRequest.setBody(jsonString);
            String auth = bearerToken(config);
            apiRequest.headerName = "Authorization";
            apiRequest.headerValue = auth;
        } catch (JSONException ex) {
            throw new IllegalArgumentException(ex);
        }
        apiRequest.tag = com.google.firebase.UniqueTag.of(new StringBuilder("sense."));
        return apiRequest;
    }

    /**
     * POSTs the new-user check. The platform resource is sent twice, as platform and as
     * clientType, with the fixed values cmd=PULL and APIVersion=13. streamHandler and dataCache
     * must already be set, because no guard is made.
     */
    public static ApiRequest buildUserCheckRequest(ContextWrapper app) {
        Session session = Session.getInstance();
        AppSettings settings = session.dataCache;
        ApiRequest request = new ApiRequest();
        request.url = app.getString(R.string.url_https) + session.streamHandler.getHost() + settings.getNewUserCheckUrl();
        request.method = HttpMethod.POST;
        request.params.put("platform", app.getString(R.string.platform));
        request.params.put("clientType", app.getString(R.string.platform));
        request.params.put("cmd", "PULL");
        request.params.put("APIVersion", "13");
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("userCheck."));
        return request;
    }

    /**
     * TwoFA: verify password step
     * SSO_URL/api/um/v1/{USERNAME}/auth/verify-password
     */
    public static ApiRequest buildVerifyPasswordRequest(String username, LoginCredentials credential) {
        // The host comes from SessionUtils.getAppKey(), and the username is concatenated into the
        // path as given, without encoding. Gson serializes the whole credential object as the
        // body; no method is set here.
        ApiRequest request = new ApiRequest();
        String url = "https://" + SessionUtils.getAppKey()
                + "/api/um/v1/" + username + "/auth/verify-password";
        request.url = url;
        Gson g = new Gson();
        request.setBody(g.toJson(credential));
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("authVerifyPassword."));
        return request;
    }

    /**
     * Accepts a disclaimer by naming service=stockscreener. The path comes from the
     * url_accept_disclaimer string resource rather than from the data cache.
     */
    public static ClientInfoParams buildAcceptDisclaimerRequest() {
        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
            throw new IllegalStateException("Pls login!");
        }
        ClientInfoParams request = new ClientInfoParams();
        request.url = AppContextHolder.getString(R.string.url_https) + Session.getInstance().streamHandler.getHost()
                + AppContextHolder.getString(R.string.url_accept_disclaimer);
        request.params.put("service", "stockscreener");
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("acceptDisclaimer."));
        return request;
    }

    /**
     * Cancels several orders of one account in a single PATCH, with a body format chosen by the
     * account flags. isSeos sends plain order ids, isFis sends a symbol and two order numbers per
     * order, and isDgw sends reference, symbol, trade date and sequence. The flags are tested in
     * that order, and if none holds, no body is set.
     */
    public static ApiRequest buildCancelMultiOrderRequest(AccountEquityInfo accountNo, ArrayList<PriceOrder> orders, String cancelReason) {
        if (!AccountRequests.isLoggedIn()) {
            throw new IllegalStateException("Pls login!");
        }
        AbstractMap pathParams = new ConfigPathMap();
        // frontType is lower-cased to form the first path segment; for example, "EQ" becomes "eq".
        pathParams.put("{frontType}", accountNo.frontType.toLowerCase());
        pathParams.put("{brokerId}", SessionUtils.getUserName());
        pathParams.put("{accountNo}", accountNo.accountNo);
        ApiRequest request = new ApiRequest();
        String url = AccountRequests.getBaseUrl();
        url = url + SessionUtils.replacePlaceholders("/api/{frontType}/v3/{brokerId}/accounts/{accountNo}/cancel", pathParams);
        request.url = url;
        request.method = HttpMethod.PATCH;

        if (accountNo.isSeos()) {
            OrderIdsRequest orderIdsRequest = new OrderIdsRequest();
            orderIdsRequest.setCancelReason(cancelReason);

            ArrayList<String> ordersIds = new ArrayList<>();
            for(PriceOrder order : orders) {
                // Uses the exchange order number unless TextUtils2.isBlank reports it blank, then
                // falls back to the reference. For example, exchange "" with reference "R1" sends
                // "R1".
                String orderNo = !TextUtils2.isBlank(order.exchange) ? order.exchange : order.reference;
                ordersIds.add(orderNo);
            }
            orderIdsRequest.setOrders(ordersIds);

            Gson g = new Gson();
            request.setBody(g.toJson(orderIdsRequest));

        } else if (accountNo.isFis()) {
            CancelOrdersRequest req = new CancelOrdersRequest();
            req.setCancelReason(cancelReason);

            ArrayList<CancelOrder> ordersIds = new ArrayList<>();
            for(PriceOrder order : orders) {
                // orderNo takes exchange, falling back to reference, and extOrderNo takes
                // order.orderNo with the same fallback. When both fields are blank, the reference
                // is sent in both.
                String exchangetNo = !TextUtils2.isBlank(order.exchange) ? order.exchange : order.reference;
                String orderNo = !TextUtils2.isBlank(order.orderNo) ? order.orderNo : order.reference;
                CancelOrder cancelOrder = new CancelOrder();
                // Symbols are trimmed before sending, here and in the isDgw branch.
                cancelOrder.setSymbol(order.symbol.trim());
                cancelOrder.setOrderNo(exchangetNo);
                cancelOrder.setExtOrderNo(orderNo);
                ordersIds.add(cancelOrder);
            }
            req.setOrders(ordersIds);
            Gson g = new Gson();
            request.setBody(g.toJson(req));

        } else if (accountNo.isDgw()) {
            OrderListRequest orderListRequest = new OrderListRequest();
            orderListRequest.setCancelReason(cancelReason);

            ArrayList<OrderRecord> ordersIds = new ArrayList<>();
            for (PriceOrder order : orders) {
                OrderRecord orderRecord = new OrderRecord();
                // This branch sends the reference as the order number. The trade date comes from
                // order.remark, and the sequence number is order.priority as text; for example,
                // priority 3 becomes "3".
                orderRecord.setOrderNo(order.reference);
                orderRecord.setSymbol(order.symbol.trim());
                orderRecord.setTradeDate(order.remark);
                orderRecord.setSequenceNo(String.valueOf(order.priority));
                ordersIds.add(orderRecord);
            }
            orderListRequest.setOrders(ordersIds);

            Gson g = new Gson();
            request.setBody(g.toJson(orderListRequest));
        }
        // All three branches, and the case where no body is set, share this tag prefix.
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("cancel.multi.order.eq."));
        return request;
    }

    /**
     * Sends an order change as a PATCH to the change path, with a ModifyOrderRequest built from
     * the same input as the body. No login check is made here, unlike the place and cancel
     * builders.
     */
    public static ApiRequest buildChangeOrderRequest(AccountEquityInfo userInfo, ModifyOrderInput parameter) {
        AbstractMap pathParams = new OrderRowMap();
        pathParams.put("{frontType}", userInfo.frontType.toLowerCase());
        pathParams.put("{brokerId}", SessionUtils.getUserName());
        pathParams.put("{accountNo}", userInfo.accountNo);
        // The {orderNo} path segment is filled from parameter.symbol.
        pathParams.put("{orderNo}", parameter.symbol);
        ApiRequest request = new ApiRequest();
        String url = AccountRequests.getBaseUrl();
        url = url + SessionUtils.replacePlaceholders("/api/{frontType}/v3/{brokerId}/accounts/{accountNo}/orders/{orderNo}/change", pathParams);
        request.url = url;
        request.method = HttpMethod.PATCH;

        ModifyOrderRequest modifyOrderRequest = new ModifyOrderRequest(parameter);

        Gson g = new Gson();
        request.setBody(g.toJson(modifyOrderRequest));
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("change.order.eq."));
        return request;
    }

    /**
     * Queries the status of one service's disclaimer for the given username. The service path
     * segment is the request type's getValue(). The host is the stream handler's brokerName with
     * no fallback, so the stream handler must be present.
     */
    public static ApiRequest buildCheckDisclaimerRequest(String username, StreamingRequestType servicesEntry) {
        ApiRequest request = new ApiRequest();
        String url = Session.getInstance().streamHandler.brokerName;
        String service = servicesEntry.getValue();
        url = androidx.concurrent.futures.AppendText.append(UrlBuilder.concat("https://", url, "/api/disclaimer/v1/", username, "/"), service, "/status");
        request.url = url;
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("check.disclaimer."));
        return request;
    }

    /**
     * Returns an empty request after the firmware check. buildInstrumentGroupRequest starts from
     * it to inherit that check.
     */
    public static ApiRequest buildLoggedInRequest() {
        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
            throw new IllegalStateException("Pls login!");
        }
        return new ApiRequest();
    }

    /**
     * Reads the deal summary grouped by symbol with a GET. SEOS accounts use the v4 path and all
     * others use v3; the rest of the path is the same.
     */
    public static ClientInfoParams buildDealSummaryRequest(AccountEquityInfo userInfo) {
        if (!AccountRequests.isLoggedIn()) {
            throw new IllegalStateException("Pls login!");
        }
        AbstractMap pathParams = new ColumnHashMap();
        pathParams.put("{frontType}", userInfo.frontType.toLowerCase());
        pathParams.put("{brokerId}", SessionUtils.getUserName());
        pathParams.put("{accountNo}", userInfo.accountNo);
        ClientInfoParams request = new ClientInfoParams();

        if (userInfo.isSeos()) {
            String url = AccountRequests.getBaseUrl();
            url = url + SessionUtils.replacePlaceholders("/api/{frontType}/v4/{brokerId}/accounts/{accountNo}/deal-summary/by-symbol", pathParams);
            request.url = url;
        } else {
            String url = AccountRequests.getBaseUrl();
            url = url + SessionUtils.replacePlaceholders("/api/{frontType}/v3/{brokerId}/accounts/{accountNo}/deal-summary/by-symbol", pathParams);
            request.url = url;
        }

        request.method = HttpMethod.GET;
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("dealsum.eq."));
        return request;
    }

    /**
     * Posts a greeting event to the Sense not-send-event path, with one "Greeting" hashtag and
     * localized alert and detail texts taken from resources.
     */
    public static ClientInfoParams buildGreetingSenseRequest() {
        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
            throw new IllegalStateException("Please Re-Login");
        }
        UserLoginInfo info = Session.getInstance().connection;
        ClientInfoParams apiRequest = new ClientInfoParams();
        SenseConfig config = Session.getInstance().dataCache.getSenseConfig();
        apiRequest.url = androidx.concurrent.futures.JoinText.concat(config.getSenseHost(), config.getNotSendEvent());
        try {
            JSONArray hashTags = new JSONArray();
            hashTags.put("Greeting");
            JSONObject json = new JSONObject();
            json.put("brokerId", info.brokerId);
            json.put("userref", info.userref);
            json.put("sense_type", "greeting");
            json.put("hashtag", hashTags);
            json.put("alertMsg", AppContextHolder.getString(R.string.sense_greeting_alert_msg));
            json.put("detail", AppContextHolder.getString(R.string.sense_greeting_detail));
            String jsonString = json.toString();
            apiRequest.setBody(jsonString);
            String auth = bearerToken(config);
            apiRequest.headerName = "Authorization";
            apiRequest.headerValue = auth;
        } catch (JSONException ex) {
            throw new IllegalArgumentException(ex);
        }
        apiRequest.tag = com.google.firebase.UniqueTag.of(new StringBuilder("sense."));
        return apiRequest;
    }

    public static ApiRequest buildSymbolsFracRequest() {
        // Dereferences the shared fractionalEndpoints instance before the login guard.
        fractionalEndpoints.getClass();
        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
            throw new IllegalStateException("Pls login!");
        }
        // Lists fractional-trading symbols from the frac gateway host held in the data cache, with
        // only {brokerId} filled in the path.
        AbstractMap pathParams = new PriceRowMap();
        pathParams.put("{brokerId}", SessionUtils.getUserName());
        ApiRequest request = new ApiRequest();
        String url = "https://" + Session.getInstance().dataCache.getFracGwHost();
        url = url + SessionUtils.replacePlaceholders("/api/frac/v1/{brokerId}/market/symbols", pathParams);
        request.url = url;
        request.method = HttpMethod.GET;
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("symbols.frac."));
        return request;
    }

    /**
     * POSTs the symbol list as a JSON array to the role-lookup path. The TypeToken subclass
     * supplies the generic type Gson uses to serialize it. The brokerId argument is used as given,
     * not read from the session, and no login check is made.
     */
    public static ApiRequest buildAttributeRoleLookupRequest(String brokerId, ArrayList<String> symbols) {
        ApiRequest request = new ApiRequest();
        String url = "https://" + SessionUtils.getSessionAccount()
                + "/api/um/v1/" + brokerId + "/attribute/role/lookup";
        request.url = url;
        request.method = HttpMethod.POST;
        com.google.gson.reflect.TypeToken<?> type = new FavouriteListToken();
        Gson g = new Gson();
        request.setBody(g.toJson(symbols, type.getType()));
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("attribute.list."));
        return request;
    }

    /**
     * Fetches the more-menu badge from a resource path on the stream handler host. It makes no
     * login check and sets no method, so the ApiRequest default applies.
     */
    public static ApiRequest buildBadgeRequest() {
        ApiRequest request = new ApiRequest();
        String url = "https://" + Session.getInstance().streamHandler.getHost()
                + AppContextHolder.getString(R.string.url_badge_moremenu);
        request.url = url;
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("badge."));
        return request;
    }

    /**
     * Formats the Sense config token as an Authorization value; for example, token "abc" gives
     * "Bearer abc". A null token appends as the text "null".
     */
    public static String bearerToken(SenseConfig config) {
        StringBuilder auth = new StringBuilder();
        auth.append("Bearer ");
        auth.append(config.getToken());
        return auth.toString();
    }

    /**
     * Same "Bearer " format, built from AppState2's tag field instead of the Sense token. No
     * builder in this class calls it.
     */
    public static String currentBearerToken() {
        StringBuilder auth = new StringBuilder();
        auth.append("Bearer ");
        auth.append(AppState2.getInstance().tag);
        return auth.toString();
    }

    /**
     * Returns equityEndpoints when AppHelpers.isJsonApiAccount passes for the account and derivativeEndpoints otherwise.
     */
    public static RequestFactory selectEndpoints(DerivativesAccountInfo userInfo) {
        if (AppHelpers.isJsonApiAccount(userInfo)) {
            return equityEndpoints;
        } else {
            return derivativeEndpoints;
        }
    }

    /**
     * POSTs to the static-data URL with market and symbol. isEQIncludeSpread is added only when
     * the flag is non-null, as "true" or "false", so passing null leaves the parameter out
     * entirely.
     */
    public static ClientInfoParams buildSpreadRequest(String nvdr, String symbol, Boolean includeSeSpread) {
        Session session = Session.getInstance();
        ClientInfoParams request = new ClientInfoParams();
        request.url = AppContextHolder.getString(R.string.url_https) + session.streamHandler.getHost()
                + session.dataCache.getNewStaticDataUrl();
        request.method = HttpMethod.POST;
        request.params.put("market", nvdr);
        request.params.put("symbol", symbol);
        if (includeSeSpread != null) {
            request.params.put("isEQIncludeSpread", includeSeSpread.toString());
        }
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("spread."));
        return request;
    }

    /**
     * Starts from buildLoggedInRequest so the firmware check runs first, then points the request
     * at a fixed JSP path on the stream handler host.
     */
    public static ApiRequest buildInstrumentGroupRequest() {
        ApiRequest request = buildLoggedInRequest();
        String url = Session.getInstance().streamHandler.getHost();
        request.url = AppContextHolder.getString(R.string.url_https) + url + "/realtime/iphone/getInstrumentGroup.jsp";
        request.method = HttpMethod.GET;
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("instrument."));
        return request;
    }

    /**
     * Turns positions into symbol strings in input order, keeping duplicates. A null or
     * whitespace-only nvdrFlag yields the bare symbol; otherwise the trimmed flag is appended. For
     * example, symbol "PTT" with flag " -R " gives "PTT-R".
     */
    public static ArrayList buildPortSymbols(ArrayList<PortfolioPosition> portfolios) {
        ArrayList<String> portSymbols = new ArrayList<>();
        for (PortfolioPosition pos : portfolios) {
            String symbolWithNvdr = pos.nvdrFlag;
            if (symbolWithNvdr == null || symbolWithNvdr.trim().length() <= 0) {
                symbolWithNvdr = pos.symbol;
            } else {
                symbolWithNvdr = pos.symbol + pos.nvdrFlag.trim();
            }
            portSymbols.add(symbolWithNvdr);
        }
        return portSymbols;
    }

    /**
     * Requests a Sense detail page from a resource path on the stream handler host. contentID is
     * URI-encoded, while symbol and sourceID are sent as given. Four theme colours from
     * ThemeManager.getRgbHex are sent as parameters alongside them.
     */
    public static ApiRequest buildSenseDataRequest(Context context, SenseQuery request) {
        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
            throw new IllegalStateException("Please Re-Login");
        }
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.url = context.getString(R.string.url_https)
                + Session.getInstance().streamHandler.getHost()
                + context.getString(R.string.url_sense_detail);
        // The query's fields are cast to String, so a value of another type throws
        // ClassCastException here.
        String symbolID = (String) request.symbol;
        apiRequest.params.put("symbol", symbolID);
        apiRequest.params.put("contentID", Uri.encode((String) request.contentId));
        apiRequest.params.put("sourceID", (String) request.sourceId);
        apiRequest.params.put("defaultText", ThemeManager.getInstance().getRgbHex("defaultText"));
        apiRequest.params.put("mainBg", ThemeManager.getInstance().getRgbHex("mainBg"));
        apiRequest.params.put("newsTitle", ThemeManager.getInstance().getRgbHex("newsTitle"));
        apiRequest.params.put("newsSubTitle", ThemeManager.getInstance().getRgbHex("newsSubTitle"));
        apiRequest.tag = com.google.firebase.UniqueTag.of(new StringBuilder("sense.data."));
        return apiRequest;
    }

    /**
     * Points at the stock screener token URL from the data cache; only the URL and tag are set.
     */
    public static ApiRequest buildStockScreenerRequest() {
        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
            throw new IllegalStateException("Pls login!");
        }
        AppSettings settings = Session.getInstance().dataCache;
        ApiRequest apiRequest = new ApiRequest();
        Session.getInstance().streamHandler.getHost();
        apiRequest.url = AppContextHolder.getString(R.string.url_https)
                + Session.getInstance().streamHandler.getHost()
                + settings.getTokenStockScreenerUrl();
        apiRequest.tag = com.google.firebase.UniqueTag.of(new StringBuilder("stockscreener."));
        return apiRequest;
    }

    /**
     * Uses streamHandler.currentHost rather than getHost(). No login check is made.
     */
    public static ApiRequest buildLogoutPlatformRequest(androidx.fragment.app.FragmentActivity context) {
        // The platform resource string is the only parameter, and no login check is made before
        // the session is read.
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.url = context.getString(R.string.url_https)
                + Session.getInstance().streamHandler.currentHost
                + Session.getInstance().dataCache.getLogoutUrl();
        apiRequest.params.put("platform",
                context.getString(R.string.platform));
        apiRequest.tag = com.google.firebase.UniqueTag.of(new StringBuilder("logout."));
        return apiRequest;
    }

    /**
     * POSTs the given client ids, wrapped as systemIds in a SystemIdRequest and serialized by
     * Gson, to the user-accounts lookup path on the session-account host.
     */
    public static ApiRequest buildLookupAccountsRequest(ArrayList<String> clientIds) {
        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
            throw new IllegalStateException("Pls login!");
        }
        AbstractMap pathParams = new QuoteHashMap();
        pathParams.put("{brokerId}", SessionUtils.getUserName());
        ApiRequest request = new ApiRequest();
        String url = "https://" + SessionUtils.getSessionAccount();
        url = url + SessionUtils.replacePlaceholders("/api/um/v1/{brokerId}/user/accounts/lookup", pathParams);
        request.url = url;
        request.method = HttpMethod.POST;
        SystemIdRequest sysIds = new SystemIdRequest();
        sysIds.setSystemIds(clientIds);
        Gson g = new Gson();
        request.setBody(g.toJson(sysIds));
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("um.lookup.accounts."));
        return request;
    }

    /**
     * Wraps a caller-supplied full URL with the fixed parameters service=33 and APIVersion=13.
     * Unlike the other builders, it sets no tag and no method.
     */
    public static ClientInfoParams buildUrlRequest(String url) {
        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
            throw new IllegalStateException("Pls login!");
        }
        ClientInfoParams apiRequest = new ClientInfoParams();
        apiRequest.url = url;
        apiRequest.params.put("service", "33");
        apiRequest.params.put("APIVersion", "13");
        return apiRequest;
    }

    /**
     * Lists the account's orders with a GET and passes sort=time:desc. Its path is the same one
     * that buildPlaceOrderRequest POSTs to.
     */
    public static ClientInfoParams buildOrderStatusRequest(AccountEquityInfo userInfo) {
        if (!AccountRequests.isLoggedIn()) {
            throw new IllegalStateException("Pls login!");
        }
        AbstractMap pathParams = new ConfigHashMap();
        pathParams.put("{frontType}", userInfo.frontType.toLowerCase());
        pathParams.put("{brokerId}", SessionUtils.getUserName());
        pathParams.put("{accountNo}", userInfo.accountNo);
        ClientInfoParams request = new ClientInfoParams();
        String url = AccountRequests.getBaseUrl();
        url = url + SessionUtils.replacePlaceholders("/api/{frontType}/v3/{brokerId}/accounts/{accountNo}/orders", pathParams);
        request.url = url;
        request.method = HttpMethod.GET;
        request.params.put("sort", "time:desc");
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("order.status.eq."));
        return request;
    }

    /**
     * POSTs a new order to the account's orders path. OrderDetail combines the account and the
     * form input into the JSON body, which Gson serializes.
     */
    public static ApiRequest buildPlaceOrderRequest(AccountEquityInfo userInfo, OrderRequestHolder.OrderFormInput param) {
        if (!AccountRequests.isLoggedIn()) {
            throw new IllegalStateException("Pls login!");
        }
        AbstractMap pathParams = new TextParamMap();
        pathParams.put("{frontType}", userInfo.frontType.toLowerCase());
        pathParams.put("{brokerId}", SessionUtils.getUserName());
        pathParams.put("{accountNo}", userInfo.accountNo);
        ApiRequest request = new ApiRequest();
        String url = AccountRequests.getBaseUrl();
        url = url + SessionUtils.replacePlaceholders("/api/{frontType}/v3/{brokerId}/accounts/{accountNo}/orders", pathParams);
        request.url = url;
        request.method = HttpMethod.POST;
        OrderDetail orderDetail = new OrderDetail(userInfo, param);
        Gson g = new Gson();
        request.setBody(g.toJson(orderDetail));
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("place.order.eq."));
        return request;
    }

    /**
     * Saves the last selected symbol in the user's server settings: the same jsonData envelope as
     * buildSaveLastFavoriteRequest, under the service name "saveLastSymbol". Requires a logged-in
     * session (its data cache).
     */
    public static ApiRequest buildSaveLastSymbolRequest(String symbol) {
        // Here the login check is a non-null data cache rather than the firmware check used by
        // buildSaveLastFavoriteRequest.
        if (Session.getInstance().dataCache == null) {
            throw new IllegalStateException("Pls login!");
        }
        ApiRequest request = new ApiRequest();
        // Posts to getSettingUrl, whereas buildSaveLastFavoriteRequest and
        // buildNotificationSettingRequest use getSettingEditUrl.
        request.url = "https://"
                + Session.getInstance().streamHandler.getHost()
                + Session.getInstance().dataCache.getSettingUrl();
        String jsonData;
        try {
            JSONObject data = new JSONObject();
            data.put("lastSelectedSymbol", symbol);
            JSONObject serviceObj = new JSONObject();
            serviceObj.put("service", "saveLastSymbol");
            serviceObj.put("data", data);
            JSONArray list = new JSONArray();
            list.put(serviceObj);
            // jsonData is a one-element array, for example
            // [{"service":"saveLastSymbol","data":{"lastSelectedSymbol":"PTT"}}]. It is placed in
            // params, not set as the body.
            jsonData = list.toString();
        } catch (JSONException ex) {
            throw new IllegalArgumentException(ex);
        }
        request.params.put("jsonData", jsonData);
        // The tag is "setting." plus the current millis plus the symbol, so repeated saves of the
        // same symbol get distinct tags.
        request.tag = "setting." + System.currentTimeMillis() + "." + symbol;
        return request;
    }

    /**
     * Uses the same one-entry jsonData envelope as buildSaveLastSymbolRequest, under service
     * saveLastFavorite with the key lastSelectedFavoriteName. It is guarded by firmware and posted
     * to the setting-edit URL.
     */
    public static ApiRequest buildSaveLastFavoriteRequest(String lastFavorite) {
        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
            throw new IllegalStateException("Pls login!");
        }
        ApiRequest request = new ApiRequest();
        request.url = "https://"
                + Session.getInstance().streamHandler.getHost()
                + Session.getInstance().dataCache.getSettingEditUrl();
        String jsonData;
        try {
            JSONObject data = new JSONObject();
            data.put("lastSelectedFavoriteName", lastFavorite);
            JSONObject serviceObj = new JSONObject();
            serviceObj.put("service", "saveLastFavorite");
            serviceObj.put("data", data);
            JSONArray list = new JSONArray();
            list.put(serviceObj);
            jsonData = list.toString();
        } catch (JSONException ex) {
            throw new IllegalArgumentException(ex);
        }
        request.params.put("jsonData", jsonData);
        // Like the symbol save, the tag joins the current millis with the favourite name.
        request.tag = "setting." + System.currentTimeMillis() + "." + lastFavorite;
        return request;
    }

    /**
     * Sends every alert toggle from AlertSettings in one jsonData entry under the fixed service
     * name iOSNotification. Each getter's value is stored under the key written beside it.
     */
    public static ClientInfoParams buildNotificationSettingRequest(AlertSettings setting) {
        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
            throw new IllegalStateException("Pls login!");
        }
        ClientInfoParams apiRequest = new ClientInfoParams();
        apiRequest.url = "https://"
                + Session.getInstance().streamHandler.getHost()
                + Session.getInstance().dataCache.getSettingEditUrl();
        String jsonData;
        try {
            JSONObject data = new JSONObject();
            data.put("sense", setting.getSense());
            data.put("notification", setting.getNotification());
            data.put("brokerAPINotification", setting.getBrokerApiNotification());
            data.put("soundAlert", setting.getSoundAlert());
            data.put("priceVolAlert", setting.getPriceVolumeAlertPopup());
            data.put("priceVolumeShowInNotification", setting.getPriceVolumeShowInNotification());
            data.put("dcaOrderShowInNotification", setting.getDcaOrderShowInNotification());
            data.put("dcaOrderAlertPopup", setting.getDcaOrderAlertPopup());
            data.put("orderShowInNotification", setting.getOrderShowInNotification());
            data.put("orderAlertPopup", setting.getOrderAlertPopup());
            data.put("conditionOrderAlertPopup", setting.getConditionOrderAlertPopup());
            data.put("conditionOrderShowInNotification", setting.getConditionOrderShowInNotification());
            data.put("stockSummaryAlert", setting.getStockSummaryAlert());
            data.put("marketSummaryAlert", setting.getMarketSummaryAlert());
            data.put("mostActiveValueAlert", setting.getMostActiveValueAlert());
            data.put("mostActiveVolumeAlert", setting.getMostActiveVolumeAlert());
            data.put("investorTypeAlert", setting.getInvestorTypeAlert());
            // The broker announcement value is sent under the key "annoucement" exactly as
            // written; changing the spelling changes the key that reaches the server.
            data.put("annoucement", setting.getBrokerAnnouncement());
            JSONObject serviceObj = new JSONObject();
            serviceObj.put("service", "iOSNotification");
            serviceObj.put("data", data);
            JSONArray list = new JSONArray();
            list.put(serviceObj);
            jsonData = list.toString();
        } catch (JSONException ex) {
            throw new IllegalArgumentException(ex);
        }
        apiRequest.params.put("jsonData", jsonData);
        apiRequest.tag = com.google.firebase.UniqueTag.of(new StringBuilder("notiSetting."));
        return apiRequest;
    }

    /**
     * Posts search and click counts to the Sense track path. No login check is made, and brokerId
     * and userref come from the session connection.
     */
    public static ClientInfoParams buildSearchClickRequest(HashMap<String, Integer> searchFrequency, HashMap<String, Integer> clickFrequency) {
        UserLoginInfo info = Session.getInstance().connection;
        ClientInfoParams apiRequest = new ClientInfoParams();
        SenseConfig config = Session.getInstance().dataCache.getSenseConfig();
        apiRequest.url = androidx.concurrent.futures.JoinText.concat(config.getSenseHost(), config.getTrackPath());
        try {
            JSONObject json = new JSONObject();
            JSONObject actionType = new JSONObject();
            JSONObject clickObj = new JSONObject();
            JSONObject searchObj = new JSONObject();
            json.put("brokerId", info.brokerId);
            json.put("userref", info.userref);
            json.put("action", actionType);
            if (searchFrequency != null) {
                // Each non-null map is copied key by key into its own object, and that object is
                // attached to action only when it is non-empty. Two null or empty maps therefore
                // send "action": {}.
                for (String key : searchFrequency.keySet()) {
                    // Counts go in as numbers. A null count makes JSONObject.put remove the key,
                    // so it is not sent.
                    searchObj.put(key, searchFrequency.get(key));
                }
                if (searchObj.length() > 0) {
                    actionType.put("searchFrequency", searchObj);
                }
            }
            if (clickFrequency != null) {
                for (String key : clickFrequency.keySet()) {
                    clickObj.put(key, clickFrequency.get(key));
                }
                if (clickObj.length() > 0) {
                    actionType.put("clickFrequency", clickObj);
                }
            }
            json.put("action", actionType);
            String jsonString = json.toString();
            apiRequest.setBody(jsonString);
            String auth = bearerToken(config);
            apiRequest.headerName = "Authorization";
            apiRequest.headerValue = auth;
        } catch (JSONException ex) {
            throw new IllegalArgumentException(ex);
        }
        apiRequest.tag = com.google.firebase.UniqueTag.of(new StringBuilder("sense."));
        return apiRequest;
    }

    /**
     * The legacy equity change form: the cancel form's fields (Service=PlaceOrder with a type) plus
     * the trade date, the new price and volume as typed, and "YES" or "NO" for a confirmed
     * warning, as the derivative change form sends them.
     */
    public static ApiRequest createEquityChange(android.content.Context context, String pin, String orderNo, String extOrderNo,
            String tradeDate, String newPrice, String newVolume, String accountNo, boolean confirmedWarn) {
        // Reads UserSession instead of Session: the host is systemServer.name, and the path is the
        // equity order URL from the after-login message.
        com.brabetix.streaming.user.UserSession session = com.brabetix.streaming.user.UserSession.getInstance();
        ApiRequest request = new ApiRequest();
        request.url = context.getString(com.brabetix.streaming.R.string.url_https) + session.systemServer.name
                + session.afterLoginMessage.getFvOrderEquityURL();
        request.params.put("txtAccountNo", accountNo);
        request.params.put("Service", "PlaceOrder");
        request.params.put("type", "change");
        request.params.put("txtOrderNo", orderNo);
        request.params.put("extOrderNo", extOrderNo);
        request.params.put("tradeDate", tradeDate);
        // The PIN travels as the txtPIN_new parameter, next to the order identifiers and trade
        // date.
        request.params.put("txtPIN_new", pin);
        // Price and volume pass through RequestFactory.formatNumber before they are sent.
        request.params.put("price", RequestFactory.formatNumber(newPrice));
        request.params.put("volume", RequestFactory.formatNumber(newVolume));
        // The confirmation flag becomes the text YES or NO rather than a boolean.
        request.params.put("confirmedWarn", confirmedWarn ? "YES" : "NO");
        request.params.put("apiService", "Android");
        request.params.put("txtTerminalType", "android");
        // The tag is "orderChangeEQ." plus the current millis, so repeated changes to the same
        // order get distinct tags.
        request.tag = "orderChangeEQ." + System.currentTimeMillis();
        return request;
    }
}
