package app.fbevents;

/**
 * State of the analytics SDK's restrictive-data filter: the filter rules from the fetched app
 * settings, and whether filtering is on (it is turned on once rules are known).
 */
public final class EventFilter {
    public static final EventFilter INSTANCE = new EventFilter();

    public static String filterConfig;
    public static boolean enabled;

    private EventFilter() {
    }
}
