package com.brabetix.r2d2.request;

import app.subscription.DepthSubscription;

import request.ServiceRequest;

/**
 * The older compare chart's name for DepthSubscription: subscribes the given symbols to realtime
 * service 2, the price snapshot of each symbol.
 */
public final class SnapshotRequest extends ServiceRequest {

    public SnapshotRequest() {
        super((byte) 2);
    }

    public static SnapshotRequest create(String[] symbols) {
        SnapshotRequest request = new SnapshotRequest();
        request.parameters.addAll(DepthSubscription.create(symbols).parameters);
        return request;
    }
}
