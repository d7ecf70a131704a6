package a7;

import analytics.AlertStatFactory;

/**
 * The older screens' name for the analytics client's event builder: holds the client's
 * AlertStatFactory.
 */
public final class AnalyticsContext {
    public final AlertStatFactory factory;

    public AnalyticsContext(AlertStatFactory factory) {
        this.factory = factory;
    }
}
