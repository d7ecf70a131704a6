package a7;

import java.util.List;
import java.util.Map;

/**
 * The older screens' name for the screen tracker: hands a screen on to analytics.Analytics.
 */
public final class Analytics {
    public static Analytics instance;

    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public final void trackScreen(final EventSubscriber screen, boolean enableFilter) {
        analytics.Analytics.getInstance().register(new analytics.EventSubscriber() {
            @Override
            public String getScreenName() {
                return screen.getAnalyticsName();
            }

            @Override
            public Map<String, String> getExtras() {
                return screen.getExtraParams();
            }

            @Override
            public List<String> getSymbols() {
                return screen.getTopics();
            }
        }, enableFilter);
    }
}
