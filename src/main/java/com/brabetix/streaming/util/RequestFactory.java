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
        return new com.bumptech.glide.manager.f_2().m(accountNumber);
    }

    /** A typed price or volume as the legacy order forms send it: commas removed, not parsed. */
    static String formatNumber(String text) {
        return text.replaceAll(",", "");
    }

    /** The request that saves the notification settings (the same one the settings page sends). */
    static ApiRequest create(app.analytics.AlertSettings setting) {
        return ApiRequestFactory.buildNotificationSettingRequest(setting);
    }
}
