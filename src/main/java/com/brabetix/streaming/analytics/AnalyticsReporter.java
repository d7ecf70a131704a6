package com.brabetix.streaming.analytics;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.internal.AnalyticsAndTextHelpers;

/**
 * Reports screens and events of the older screens to analytics (the app's analytics calls, which
 * go to the device log).
 */
public final class AnalyticsReporter {

    private AnalyticsReporter() {
    }

    public static void report(Context context, String event, Bundle params) {
        AnalyticsAndTextHelpers.logEvent(context, event, params);
    }

    public static void logEvent(Context context, String event) {
        AnalyticsAndTextHelpers.logEvent(context, event);
    }

    public static void logEvent(Context context, String event, Bundle params) {
        AnalyticsAndTextHelpers.logEvent(context, event, params);
    }

    public static void trackScreen(Context context, String screen) {
        AnalyticsAndTextHelpers.logScreenView(context, screen);
    }
}
