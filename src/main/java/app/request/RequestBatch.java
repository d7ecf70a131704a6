package app.request;

import request.ServiceRequest;

/**
 * Pull service 25 of the option-summary page: one item of greek settings (expiry date, theoretical
 * price, IV method, risk-free rate, IV, dividend, theta) and the underlying symbol.
 */
public final class RequestBatch extends ServiceRequest {

    public RequestBatch() {
        super((byte) 25);
    }
}
