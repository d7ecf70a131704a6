package app.subscription;

import app.status.RequestItem;

import request.ServiceRequest;

/**
 * Subscribes symbols to realtime service 2, the price snapshot of each symbol.
 */
public final class DepthSubscription extends ServiceRequest {

    public DepthSubscription() {
        super((byte) 2);
    }

    public static DepthSubscription create(String[] symbols) {
        DepthSubscription request = new DepthSubscription();
        for (String symbol : symbols) {
            request.parameters.add(new RequestItem<>(symbol));
        }
        return request;
    }
}
