package com.brabetix.r2d2.feed;

import app.status.RequestItem;

import request.ServiceRequest;

/**
 * Subscribes symbols to realtime service 1 (instrument info), each with the page of information it
 * asks for ("I").
 */
public class FeedRequest extends ServiceRequest {

    public FeedRequest() {
        super((byte) 1);
    }

    public static FeedRequest create(String[] symbols, String[] fields) {
        FeedRequest request = new FeedRequest();
        for (int i = 0; i < symbols.length; i++) {
            request.parameters.add(new RequestItem<>(symbols[i], fields[i]));
        }
        return request;
    }
}
