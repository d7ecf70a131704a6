package com.brabetix.streaming.analytics;

import analytics.StatBuilderFactory;

import app.analytics2.ApiEvent;

import com.brabetix.sense.bigdata.protobuf.web.API;

import features.FeatureNames;

import java.util.List;
import java.util.Map;

/**
 * Sense track events of the older screens, built by StatBuilderFactory and sent through
 * SenseManager.
 */
public final class AnalyticsEvent extends API {

    public AnalyticsEvent(ApiEvent event) {
        super(event);
    }

    /**
     * The track event eventName on screen atScreen with the given properties and tags; building
     * fails (event null) for null tags or a property that is not a String.
     */
    public static AnalyticsEvent create(String eventName, String atScreen, Map<String, String> properties, List<String> tags) {
        return new AnalyticsEvent(StatBuilderFactory.buildSenseApi(eventName, atScreen, properties, tags));
    }

    public static AnalyticsEvent build(String eventName, String atScreen, Map<String, String> properties, List<String> tags) {
        return create(eventName, atScreen, properties, tags);
    }

    /** Sense turned on in the notification settings. */
    public static AnalyticsEvent enabled() {
        return new AnalyticsEvent(StatBuilderFactory.buildFromTrack(StatBuilderFactory.createTrackBuilder("SENSE_ENABLE", "NOTI_SETTING", FeatureNames.sense)));
    }

    /** Sense turned off in the notification settings. */
    public static AnalyticsEvent disabled() {
        return new AnalyticsEvent(StatBuilderFactory.buildFromTrack(StatBuilderFactory.createTrackBuilder("SENSE_DISABLE", "NOTI_SETTING", FeatureNames.sense)));
    }
}
