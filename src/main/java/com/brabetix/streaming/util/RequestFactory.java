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

    /** A typed price or volume as the legacy order forms send it: commas removed, not parsed. */
    static String formatNumber(String text) {
        return text.replaceAll(",", "");
    }
}
