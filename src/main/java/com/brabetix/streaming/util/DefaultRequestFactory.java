/*
 * Builds the derivatives account requests. Order status, portfolio, deal summary and account info
 * all POST to one order-data URL, which is the stream host plus the cached derivatives order-data
 * path. They differ in the OrderMode parameter, whether APIVersion is sent, and a tag made of a
 * fixed prefix and the account number. Order placement posts to a separate order URL and copies
 * every PlaceOrderData field into form parameters. Each request method throws
 * IllegalStateException while no firmware is present, so callers must log in first.
 */
package com.brabetix.streaming.util;

import app.account4.DerivativesAccountInfo;
import app.analytics.AppSettings;
import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;
import app.trading.dto.PlaceOrderRequest.PlaceOrderData;

public final class DefaultRequestFactory implements RequestFactory {

    /**
     * This is the same firmware check that AccountRequests uses, including the cast of the shared
     * helper to RealtimeDispatcher.
     */
    public static boolean isLoggedIn() {
        return ((RealtimeDispatcher) ResultHandler.instance.helper)
                .clientHolder.firmware != null;
    }

    @Override
    public ClientInfoParams orderStatusRequest(DerivativesAccountInfo account) {
        if (!isLoggedIn()) {
            throw new IllegalStateException("Pls login!");
        }
        ClientInfoParams req = new ClientInfoParams();
        // The host and path are read from the Session singleton on every call, so a changed host
        // or cached URL applies to the next request.
        req.url = "https://" + Session.getInstance().streamHandler.getHost()
                + Session.getInstance().dataCache.getOrderDataDerivativesUrl();
        req.method = HttpMethod.POST;
        req.params.put("Service", "OrderInfo");
        // OrderMode picks what the shared endpoint returns: "OrderInfo" here, and "PortInfo",
        // "DealSummary" and "AccountInfo" in the next three methods.
        req.params.put("OrderMode", "OrderInfo");
        req.params.put("accountNo", account.accountNo);
        req.params.put("NewMode", "Pull");
        // The tag has no random part, so every order-status request for account 123 carries the
        // same tag "orderStatus.dv.123".
        req.tag = "orderStatus.dv." + account.accountNo;
        return req;
    }

    @Override
    public ClientInfoParams portfolioRequest(DerivativesAccountInfo account) {
        if (!isLoggedIn()) {
            throw new IllegalStateException("Pls login!");
        }
        ClientInfoParams req = new ClientInfoParams();
        req.url = "https://" + Session.getInstance().streamHandler.getHost()
                + Session.getInstance().dataCache.getOrderDataDerivativesUrl();
        req.method = HttpMethod.POST;
        req.params.put("Service", "OrderInfo");
        req.params.put("OrderMode", "PortInfo");
        req.params.put("accountNo", account.accountNo);
        req.params.put("NewMode", "Pull");
        // The portfolio, deal-summary and account-info requests send APIVersion "13", while the
        // order-status request sends none.
        req.params.put("APIVersion", "13");
        req.tag = "portfolio.dv." + account.accountNo;
        return req;
    }

    @Override
    public ClientInfoParams dealSummaryRequest(DerivativesAccountInfo account) {
        if (!isLoggedIn()) {
            throw new IllegalStateException("Pls login!");
        }
        ClientInfoParams req = new ClientInfoParams();
        req.url = "https://" + Session.getInstance().streamHandler.getHost()
                + Session.getInstance().dataCache.getOrderDataDerivativesUrl();
        req.method = HttpMethod.POST;
        req.params.put("Service", "OrderInfo");
        req.params.put("OrderMode", "DealSummary");
        req.params.put("accountNo", account.accountNo);
        req.params.put("NewMode", "Pull");
        req.params.put("APIVersion", "13");
        req.tag = "dealSum.dv." + account.accountNo;
        return req;
    }

    @Override
    public ClientInfoParams accountInfoRequest(DerivativesAccountInfo account) {
        // accountNo is read before the login check, so a null account throws NullPointerException
        // even when the user is logged out.
        String accountNo = account.accountNo;
        if (!isLoggedIn()) {
            throw new IllegalStateException("Pls login!");
        }
        ClientInfoParams req = new ClientInfoParams();
        req.method = HttpMethod.POST;
        req.url = "https://" + Session.getInstance().streamHandler.getHost()
                + Session.getInstance().dataCache.getOrderDataDerivativesUrl();
        req.params.put("Service", "OrderInfo");
        req.params.put("OrderMode", "AccountInfo");
        req.params.put("accountNo", accountNo);
        req.params.put("NewMode", "Pull");
        req.params.put("APIVersion", "13");
        req.tag = "account.dv." + accountNo;
        return req;
    }

    @Override
    public ClientInfoParams placeOrderRequest(DerivativesAccountInfo account, PlaceOrderData data2) {
        if (!isLoggedIn()) {
            throw new IllegalStateException("Pls login!");
        }
        AppSettings settings = Session.getInstance().dataCache;
        ClientInfoParams req = new ClientInfoParams();
        req.method = HttpMethod.POST;
        // Orders go to getOrderDerivativesUrl, not to the order-data URL that the four pull
        // requests share.
        req.url = "https://" + Session.getInstance().streamHandler.getHost()
                + settings.getOrderDerivativesUrl();
        req.params.put("apiService", "Android");
        req.params.put("mode", "placePro");
        req.params.put("accountNo", account.accountNo);
        req.params.put("Service", "PlaceOrder");
        req.params.put("type", "place");
        // Each order field is passed through from its getter as it stands, with no conversion or
        // check here.
        req.params.put("side", data2.getSide());
        req.params.put("position", data2.getPosition());
        req.params.put("seriesId", data2.getSeriesId());
        req.params.put("volume", data2.getQty());
        req.params.put("price", data2.getPrice());
        req.params.put("pin", data2.getPin());
        // Price type and validity condition are sent as the values their getData() methods return.
        req.params.put("priceType", data2.getPriceType().getData());
        req.params.put("validityType", data2.getCondition().getData());
        req.params.put("validTillDate", data2.getValidTilDate());
        req.params.put("validTillTime", data2.getValidTilTime());
        req.params.put("validTillSession", data2.getValidTilSession());
        req.params.put("publishVolume", data2.getPublishVol());
        req.params.put("confirmedWarn", data2.getConfirmedWarn());
        req.params.put("stopSeriesId", data2.getStopOrderInstrument());
        req.params.put("stopPrice", data2.getStopOrderPrice());
        req.params.put("stopCondition", data2.getStopOrderCondition());
        req.params.put("stopSession", data2.getStopOrderSession());
        req.params.put("txtTerminalType", "android");
        // No tag is assigned here, unlike the four pull requests.
        return req;
    }

    /** The condition-order web page: the stream host plus the after-login fvConditionOrderURL. */
    public String getConditionOrderUrl() {
        // Unlike the request methods, this URL getter does no login check.
        return "https://" + Session.getInstance().streamHandler.getHost()
                + Session.getInstance().dataCache.getConditionOrderUrl();
    }
}
