package app.subscription;

import request.ServiceRequest;

/**
 * Subscribes symbols to realtime service 3, their trades (ticker) from the last sequence seen.
 */
public final class RequestBatch extends ServiceRequest {

    public RequestBatch() {
        super((byte) 3);
    }
}
