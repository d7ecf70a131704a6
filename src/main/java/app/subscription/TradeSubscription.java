package app.subscription;

import app.status.RequestItem;

import request.ServiceRequest;

/**
 * Subscribes the quote screen's intraday chart, realtime service 32: per symbol its chart type
 * and the symbol it is compared with ("" for none).
 */
public final class TradeSubscription extends ServiceRequest {

    public TradeSubscription() {
        super((byte) 32);
    }

    public static TradeSubscription create(int[] chartTypes, String[] symbols, String[] others) {
        TradeSubscription request = new TradeSubscription();
        for (int i = 0; i < symbols.length; i++) {
            request.parameters.add(new RequestItem<>(String.valueOf(chartTypes[i]), symbols[i], others[i]));
        }
        return request;
    }
}
