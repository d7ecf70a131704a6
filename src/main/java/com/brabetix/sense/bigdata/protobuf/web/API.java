package com.brabetix.sense.bigdata.protobuf.web;

import app.analytics2.ApiEvent;

/**
 * One entry of the sense stats (UserStat's API message) as the older screens hand it to
 * SenseManager: the built event, or null when building it failed.
 */
public class API {
    public final ApiEvent event;

    public API(ApiEvent event) {
        this.event = event;
    }
}
