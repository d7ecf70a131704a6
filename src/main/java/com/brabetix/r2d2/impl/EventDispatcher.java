package com.brabetix.r2d2.impl;

import com.brabetix.r2d2.R2d2Client;

/**
 * Hands out the one legacy realtime client, made on first use with its engine (MyTouchScreen).
 */
public final class EventDispatcher {
    private static R2d2Client client;

    private EventDispatcher() {
    }

    public static synchronized R2d2Client getClient() {
        if (client == null) {
            ClientContext context = new ClientContext();
            client = new R2d2Client(context, new MyTouchScreen(context));
        }
        return client;
    }

    public static R2d2Client getInstance() {
        return getClient();
    }

    public static R2d2Client get() {
        return getClient();
    }
}
