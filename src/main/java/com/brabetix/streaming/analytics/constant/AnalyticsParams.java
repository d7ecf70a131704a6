package com.brabetix.streaming.analytics.constant;

import java.util.HashMap;
import java.util.Map;

/** Event params of the My Menu web pages. */
public final class AnalyticsParams {

    private AnalyticsParams() {
    }

    /**
     * The condition-order web page trades equities, so its events carry system "E", the key and
     * market code the Sense page events use.
     */
    public static Map<String, String> conditionOrderParams() {
        Map<String, String> params = new HashMap<>();
        params.put("system", "E");
        return params;
    }
}
