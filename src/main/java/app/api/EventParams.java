package app.api;

import app.status.RequestItem;

import request.ServiceRequest;

/**
 * Registers accounts for order push, realtime service -1: each account number with its market
 * code ("E" equity, "D" derivatives).
 */
public final class EventParams extends ServiceRequest {
    public EventParams() {
        super((byte) -1);
    }

    public static EventParams of(String[] accountNos, String[] codes) {
        EventParams request = new EventParams();
        for (int i = 0; i < accountNos.length; i++) {
            request.parameters.add(new RequestItem<>(accountNos[i], codes[i]));
        }
        return request;
    }
}
