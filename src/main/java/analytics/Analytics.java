package analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports screens' page views through the app's StatTracker.
 */
public final class Analytics {
    public static Analytics instance;

    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    /** Tracks the screen's page view; enableFilter as in StatTracker.track. */
    public final void register(EventSubscriber subscriber, boolean enableFilter) {
        Map<String, String> extras = subscriber.getExtras();
        StatTracker.getInstance().track(new StatTracker.Snapshot(subscriber.getScreenName(),
                subscriber.getSymbols(), extras == null ? null : new HashMap<>(extras)), enableFilter);
    }
}
