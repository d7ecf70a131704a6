package e6;

/**
 * A screen that names itself for analytics; the realtime event hub registers it while shown.
 */
public interface ActivityCallback {

    String getScreenName();
}
