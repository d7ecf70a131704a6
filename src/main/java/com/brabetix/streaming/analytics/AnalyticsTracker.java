package com.brabetix.streaming.analytics;

import android.content.Context;
import android.os.Bundle;

import appcontext.AppContextHolder;
import kotlin.jvm.internal.AnalyticsAndTextHelpers;

/**
 * The login's analytics: one tracker for the process, whose event logger adds the user
 * properties set at login to every event it logs.
 */
public final class AnalyticsTracker {
    // LoginSetupAction creates it itself when the first login finds none.
    public static AnalyticsTracker instance;

    public final EventLogger eventLogger;

    public AnalyticsTracker() {
        this(AppContextHolder.getInstance().context);
    }

    private AnalyticsTracker(Context context) {
        this.eventLogger = new EventLogger(context);
    }

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker(AppContextHolder.getInstance().context);
        }
        return instance;
    }

    public final void setUserProperties(Bundle properties) {
        this.eventLogger.userProperties.putAll(properties);
    }

    public static final class EventLogger {
        final Context context;
        final Bundle userProperties = new Bundle();

        EventLogger(Context context) {
            this.context = context;
        }

        public void logEvent(String name, Bundle params) {
            Bundle all = new Bundle(this.userProperties);
            if (params != null) {
                all.putAll(params);
            }
            AnalyticsAndTextHelpers.logEvent(this.context, name, all);
        }
    }
}
