package app.subscription;

import app.status.RequestItem;

import request.ServiceRequest;

/**
 * Subscribes symbols to realtime service 1 (instrument info): each symbol with the page of
 * information it asks for ("I").
 */
public final class QuoteSubscription extends ServiceRequest {

    public QuoteSubscription() {
        super((byte) 1);
    }

    public static QuoteSubscription create(String[] symbols, String[] pages) {
        QuoteSubscription request = new QuoteSubscription();
        for (int i = 0; i < symbols.length; i++) {
            request.parameters.add(new RequestItem<>(symbols[i], pages[i]));
        }
        return request;
    }
}
