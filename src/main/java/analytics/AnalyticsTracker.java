package analytics;

import app.analytics2.ApiEvent;
import app.sense.action.ActionClient;

import common.AnalyticsContext;

/**
 * Records the analytics events of the middle-version screens through the app's ActionClient.
 */
public final class AnalyticsTracker {
    private static AnalyticsTracker instance;

    public final AnalyticsContext eventContext = new AnalyticsContext();

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void track(ApiEvent event) {
        ActionClient.getInstance().recordEvent(event);
    }
}
