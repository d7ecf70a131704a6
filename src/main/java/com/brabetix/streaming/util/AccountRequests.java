package com.brabetix.streaming.util;

import app.account4.AccountEquityInfo;
import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import com.google.firebase.KeyGenerator2;

/**
 * Factory for building HTTP API requests related to trading account data.
 * Constructs URLs for account equity info and portfolio endpoints, then
 * encapsulates them in ClientInfoParams objects ready for HTTP client consumption.
 */
public final class AccountRequests {

    /** The request factory the password dialogs take their requests from. */
    public static final ApiRequestFactory factory = new ApiRequestFactory();

    /**
     * The session account is used as the host, and the path templates supply the leading "/", so
     * no separator is added here.
     */
    public static String getBaseUrl() {
        return "https://" + SessionUtils.getSessionAccount();
    }

    /**
     * Login is judged only by the dispatcher's client holder having non-null firmware. The cast
     * assumes the shared helper is a RealtimeDispatcher and throws ClassCastException otherwise.
     */
    public static boolean isLoggedIn() {
        return ((RealtimeDispatcher) ResultHandler.instance.helper)
                .clientHolder.firmware != null;
    }

    public final ClientInfoParams accountRequest(AccountEquityInfo info) {
        if (!isLoggedIn()) {
            throw new IllegalStateException("Pls login!");
        }

        OrderHashMap placeholders = new OrderHashMap();
        // frontType is lower-cased before it goes into the path, so a front type of "EQ" yields
        // "/api/eq/v3/...".
        placeholders.put("{frontType}", info.frontType.toLowerCase());
        placeholders.put("{brokerId}", SessionUtils.getUserName());
        placeholders.put("{accountNo}", info.accountNo);

        ClientInfoParams clientInfoParams = new ClientInfoParams();
        String path = "/api/{frontType}/v3/{brokerId}/accounts/{accountNo}";
        String resolvedPath = SessionUtils.replacePlaceholders(path, placeholders);
        clientInfoParams.url = getBaseUrl() + resolvedPath;
        clientInfoParams.method = HttpMethod.GET;
        // The tag comes from KeyGenerator2 with an "account.eq." prefix rather than from the
        // account number.
        clientInfoParams.tag = KeyGenerator2.generate(new StringBuilder("account.eq."));
        return clientInfoParams;
    }

    public final ClientInfoParams portfolioRequest(AccountEquityInfo info) {
        if (!isLoggedIn()) {
            throw new IllegalStateException("Pls login!");
        }

        UrlParamMap placeholders = new UrlParamMap();
        placeholders.put("{frontType}", info.frontType.toLowerCase());
        placeholders.put("{brokerId}", SessionUtils.getUserName());
        placeholders.put("{accountNo}", info.accountNo);

        ClientInfoParams clientInfoParams = new ClientInfoParams();
        String path = "/api/{frontType}/v3/{brokerId}/accounts/{accountNo}/portfolios";
        String resolvedPath = SessionUtils.replacePlaceholders(path, placeholders);
        clientInfoParams.url = getBaseUrl() + resolvedPath;
        clientInfoParams.method = HttpMethod.GET;
        // accountType travels as a request parameter rather than as a path segment, and only the
        // portfolio request sends it.
        clientInfoParams.params.put("accountType", info.accountType);
        clientInfoParams.tag = KeyGenerator2.generate(new StringBuilder("portfolio.eq."));
        return clientInfoParams;
    }
}
