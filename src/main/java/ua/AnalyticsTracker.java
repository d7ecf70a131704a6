package ua;

import app.analytics2.ApiEvent;
import a7.AnalyticsContext;
import app.sense.action.ActionClient;

/**
 * The older screens' name for the analytics client: a view of ActionClient's single instance and
 * its event builder.
 */
public final class AnalyticsTracker {
    public final ActionClient client;
    public final AnalyticsContext analyticsContext;

    public AnalyticsTracker(ActionClient client) {
        this.client = client;
        this.analyticsContext = new AnalyticsContext(client.connector);
    }

    public static AnalyticsTracker getInstance() {
        return new AnalyticsTracker(ActionClient.getInstance());
    }

    public final void logEvent(ApiEvent event) {
        client.recordEvent(event);
    }
}
