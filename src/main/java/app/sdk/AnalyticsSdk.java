package app.sdk;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import app.events.EventCallback;

/**
 * Sends named analytics events through the Facebook SDK's event logger, then tells the callback.
 */
public final class AnalyticsSdk {
    public static final AnalyticsSdk instance = new AnalyticsSdk();

    public void send(String eventName, EventCallback callback) {
        AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent(eventName);
        callback.onEventSent(eventName);
    }
}
