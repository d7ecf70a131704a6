package common;

import analytics.StatBuilderFactory;
import app.analytics2.ApiEvent;

import java.util.List;
import java.util.Map;

/**
 * Builds the analytics events of the middle-version screens, as the newer screens build them.
 */
public final class AnalyticsContext {

    public ApiEvent buildEvent(String eventName, String screenName, Map<String, String> params, List<String> tags) {
        return StatBuilderFactory.buildSenseApi(eventName, screenName, params, tags);
    }
}
