package com.brabetix.streaming.analytics;

import java.util.List;
import java.util.Map;

/**
 * A page or entry that can be reported to analytics. SensePageTracker reads the name, symbols and
 * params; screens and menu entries give their screen name, tags and extra properties. Each
 * implementer overrides only what it reports, and the rest stays null.
 */
public interface AnalyticsTrackable {

    default String getName() {
        return null;
    }

    default List<String> getSymbols() {
        return null;
    }

    default Map<String, String> getParams() {
        return null;
    }

    default String getScreenName() {
        return null;
    }

    default List<String> getEventTags() {
        return null;
    }

    default Map<String, String> getEventParams() {
        return null;
    }

    default List<String> getSenseScreenNames() {
        return null;
    }

    default Map<String, String> getSenseExtraProperties() {
        return null;
    }

    default Map<String, String> getAnalyticsParams() {
        return null;
    }

    default List<String> getAnalyticsCustomKeys() {
        return null;
    }

    default String getAnalyticsType() {
        return null;
    }
}
