package com.brabetix.streaming.analytics;

import analytics.AlertStatFactory;
import analytics.StatBuilderFactory;

import app.analytics2.ApiEvent;
import app.analytics2.TrackEvent;

import com.brabetix.streaming.mymenu.notification.model.NotiAction;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;

import com.brabetix.sense.bigdata.protobuf.web.API;

import features.FeatureNames;

import java.util.Arrays;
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

    /**
     * A track builder for an inbox message: its id, sense type and subtype, symbol, alert, time and
     * main-noti type, each only when present. Null for a null message.
     */
    private static TrackEvent.TrackEventBuilder messageBuilder(String eventName, List<String> tags, StreamingNotifyMessage msg) {
        if (msg == null) {
            return null;
        }
        TrackEvent.TrackEventBuilder builder = StatBuilderFactory.createTrackBuilder(eventName, "NOTI_INBOX", tags);
        StatBuilderFactory.putIfPresent(builder, "id", msg.notificationId == -1 ? "" : String.valueOf(msg.notificationId));
        StatBuilderFactory.putIfPresent(builder, "senseType", msg.subTypeName);
        StatBuilderFactory.putIfPresent(builder, "senseSubType", msg.alertTypeName);
        StatBuilderFactory.putIfPresent(builder, "symbol", msg.symbol);
        StatBuilderFactory.putIfPresent(builder, "alert", msg.alert);
        StatBuilderFactory.putIfPresent(builder, "time", msg.time);
        StatBuilderFactory.putIfPresent(builder, "mainNotiType", msg.mainNotiType);
        return builder;
    }

    /** A feedback score sent for a sense message; no event (null) for other types. */
    public static AnalyticsEvent fromLike(StreamingNotifyMessage msg, int score) {
        if (msg == null || msg.type != StreamingNotifyMessage.Type.sense) {
            return new AnalyticsEvent(null);
        }
        TrackEvent.TrackEventBuilder builder = messageBuilder("SENSE_FEEDBACK_FACE", Arrays.asList("sense", "FEEDBACK"), msg);
        if (builder != null) {
            builder.clearSymbol();
        }
        StatBuilderFactory.putIfPresent(builder, "contentId", msg.contentId);
        StatBuilderFactory.putIfPresent(builder, "score", String.valueOf(score));
        return new AnalyticsEvent(StatBuilderFactory.buildFromTrack(builder));
    }

    /** A click on a message's button titled title; no event for a null title. */
    public static AnalyticsEvent fromTitle(StreamingNotifyMessage msg, String title) {
        return titled("SENSE_ACTION", FeatureNames.sense, msg, title);
    }

    /** A click on one of a sense message's actions; no event for other types. */
    public static AnalyticsEvent fromAction(StreamingNotifyMessage msg, NotiAction action) {
        return msg != null && msg.type == StreamingNotifyMessage.Type.sense
                ? withAction("SENSE_ACTION", FeatureNames.sense, msg, action) : new AnalyticsEvent(null);
    }

    /** fromTitle for a main notification. */
    public static AnalyticsEvent fromMainNotiTitle(StreamingNotifyMessage msg, String title) {
        return titled("NOTI_ACTION", FeatureNames.notification, msg, title);
    }

    /** fromAction for a main notification. */
    public static AnalyticsEvent fromMainNotiAction(StreamingNotifyMessage msg, NotiAction action) {
        return withAction("NOTI_ACTION", FeatureNames.notification, msg, action);
    }

    private static AnalyticsEvent titled(String eventName, List<String> tags, StreamingNotifyMessage msg, String title) {
        if (title == null) {
            return new AnalyticsEvent(null);
        }
        TrackEvent.TrackEventBuilder builder = messageBuilder(eventName, tags, msg);
        StatBuilderFactory.putIfPresent(builder, "displayText", title);
        return new AnalyticsEvent(StatBuilderFactory.buildFromTrack(builder));
    }

    private static AnalyticsEvent withAction(String eventName, List<String> tags, StreamingNotifyMessage msg, NotiAction action) {
        TrackEvent.TrackEventBuilder builder = messageBuilder(eventName, tags, msg);
        AlertStatFactory.fillAlertFields(builder, action);
        return new AnalyticsEvent(StatBuilderFactory.buildFromTrack(builder));
    }
}
