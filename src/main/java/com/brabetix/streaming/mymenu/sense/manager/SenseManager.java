package com.brabetix.streaming.mymenu.sense.manager;

import app.sense.action.ActionClient;

import com.brabetix.sense.bigdata.protobuf.web.API;
import com.brabetix.streaming.analytics.AnalyticsEvent;

/**
 * Where the older screens send their sense stats: each entry goes to ActionClient, which queues
 * it when the stats session is active (track events only when event tracking is enabled).
 */
public final class SenseManager {
    private static SenseManager instance;

    public AnalyticsEvent analyticsTracker;

    public static synchronized SenseManager getInstance() {
        if (instance == null) {
            instance = new SenseManager();
        }
        return instance;
    }

    /** An entry whose event could not be built (null) is dropped. */
    public void send(API api) {
        if (api != null) {
            ActionClient.getInstance().recordEvent(api.event);
        }
    }

    public void track(API api) {
        send(api);
    }
}
