package com.brabetix.r2d2.request;

import app.subscription.TradeSubscription;

import request.ServiceRequest;

/**
 * The older compare chart's name for TradeSubscription: subscribes intraday charts, realtime
 * service 32, per symbol its chart type (0 price, 1 percent against the compared symbol) and the
 * symbol it is compared with ("" for none).
 */
public final class ChartRequest extends ServiceRequest {

    public ChartRequest() {
        super((byte) 32);
    }

    public static ChartRequest create(int[] chartTypes, String[] symbols, String[] others) {
        ChartRequest request = new ChartRequest();
        request.parameters.addAll(TradeSubscription.create(chartTypes, symbols, others).parameters);
        return request;
    }
}
