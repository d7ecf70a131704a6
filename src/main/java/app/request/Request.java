package app.request;

import request.ServiceRequest;

/**
 * Pull service 31 of the theoretical-calculation dialog: one item of expiry date, volatility mode
 * and underlying symbol.
 */
public final class Request extends ServiceRequest {

    public Request() {
        super((byte) 31);
    }
}
