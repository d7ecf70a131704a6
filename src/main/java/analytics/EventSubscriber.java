package analytics;

import java.util.List;
import java.util.Map;

/**
 * A screen whose page view Analytics reports: its screen name, with the symbols and extra
 * attributes it shows (either may be null).
 */
public interface EventSubscriber {
    String getScreenName();

    Map<String, String> getExtras();

    List<String> getSymbols();
}
