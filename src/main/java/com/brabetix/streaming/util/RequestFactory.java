package com.brabetix.streaming.util;

import app.account4.DerivativesAccountInfo;
import app.trading.dto.PlaceOrderRequest.PlaceOrderData;

/**
 * Factory for creating order/portfolio/account API requests.
 */
public interface RequestFactory {

    /**
     * Each method builds request parameters for one derivatives account. The shown implementation
     * throws IllegalStateException when no login token is held.
     */
    ApiRequest orderStatusRequest(DerivativesAccountInfo account);

    ApiRequest portfolioRequest(DerivativesAccountInfo account);

    ApiRequest dealSummaryRequest(DerivativesAccountInfo account);

    ApiRequest accountInfoRequest(DerivativesAccountInfo account);

    ApiRequest placeOrderRequest(DerivativesAccountInfo account, PlaceOrderData orderData);

    /** A plain request that carries the client's details (platform, versions, terminal). */
    static ApiRequest createRequest() {
        return new ClientInfoParams();
    }

    /** The request for a new stock screener token (its reply carries token, isSuccess, errorMessage). */
    static ApiRequest createStockScreenerTokenRequest() {
        return ApiRequestFactory.buildStockScreenerRequest();
    }

    /** "Bearer " and the stock screener token held now, for the screener servers' Authorization header. */
    static String getStockScreenerAuthorization() {
        return ApiRequestFactory.currentBearerToken();
    }

    /** A parser for the screener servers' JSON replies. */
    static com.google.gson.JsonParser getJsonParser() {
        return new com.google.gson.JsonParser();
    }

    /** The plain request under the name the legacy DCA screens use; they set its url, body and tag. */
    static ApiRequest newRequest() {
        return createRequest();
    }

    /** The plain request the legacy DCA screen posts its initial-data body with. */
    static ApiRequest newInitialDataRequest() {
        return createRequest();
    }

    /** The request for an account's DCA plans (the same GET the DCA screen sends). */
    static ApiRequest newUserDetailRequest(String accountNumber) {
        return new com.bumptech.glide.manager.f_2().dcaPoliciesRequest(accountNumber);
    }

    /** A typed price or volume as the legacy order forms send it: commas removed, not parsed. */
    static String formatNumber(String text) {
        return text.replaceAll(",", "");
    }

    /** The request that saves the notification settings (the same one the settings page sends). */
    static ApiRequest create(app.analytics.AlertSettings setting) {
        return ApiRequestFactory.buildNotificationSettingRequest(setting);
    }

    /**
     * The request that saves the price/volume and news alert criteria (the same body the criteria
     * pages send): [{"service":"iOSNotificationAlertCriteria","data":{"arrayPriceVolCondition":[...],
     * "arrayNewsList":[...]}}] as the jsonData parameter.
     */
    static ApiRequest createNotificationSettingRequest(java.util.List<app.analytics.PriceVolCondition> priceLists,
            java.util.List<app.analytics.NewsSymbolSetting> newsLists) {
        if (((app.message.RealtimeDispatcher) app.message.ResultHandler.instance.helper).clientHolder.firmware == null) {
            throw new IllegalStateException("Pls login!");
        }
        ApiRequest request = createRequest();
        request.url = "https://" + app.session2.Session.getInstance().streamHandler.getHost()
                + app.session2.Session.getInstance().dataCache.getSettingEditUrl();
        try {
            org.json.JSONObject data = new org.json.JSONObject();
            org.json.JSONArray priceArray = new org.json.JSONArray();
            for (app.analytics.PriceVolCondition condition : priceLists) {
                priceArray.put(new org.json.JSONObject().put("type", condition.getType())
                        .put("condition", condition.getCondition()).put("enable", condition.getEnable())
                        .put("symbol", condition.getSymbol()).put("value", condition.getValue()));
            }
            org.json.JSONArray newsArray = new org.json.JSONArray();
            for (app.analytics.NewsSymbolSetting news : newsLists) {
                newsArray.put(new org.json.JSONObject().put("enable", news.getEnable()).put("symbol", news.getSymbol()));
            }
            data.put("arrayPriceVolCondition", priceArray);
            data.put("arrayNewsList", newsArray);
            org.json.JSONObject service = new org.json.JSONObject().put("service", "iOSNotificationAlertCriteria").put("data", data);
            request.params.put("jsonData", new org.json.JSONArray().put(service).toString());
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("notiAlertCriteriaSetting."));
        return request;
    }
}
