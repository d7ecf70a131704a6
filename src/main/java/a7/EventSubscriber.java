package a7;

import java.util.List;
import java.util.Map;

/**
 * The older screens' name for a screen that reports itself to analytics: its name, extra
 * parameters and topics.
 */
public interface EventSubscriber {
    Map<String, String> getExtraParams();

    String getAnalyticsName();

    List<String> getTopics();
}
