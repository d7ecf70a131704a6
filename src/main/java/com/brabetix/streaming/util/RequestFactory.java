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
    ClientInfoParams orderStatusRequest(DerivativesAccountInfo account);

    ClientInfoParams portfolioRequest(DerivativesAccountInfo account);

    ClientInfoParams dealSummaryRequest(DerivativesAccountInfo account);

    ClientInfoParams accountInfoRequest(DerivativesAccountInfo account);

    ClientInfoParams placeOrderRequest(DerivativesAccountInfo account, PlaceOrderData orderData);
}
