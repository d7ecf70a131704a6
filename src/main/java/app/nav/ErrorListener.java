package app.nav;

/**
 * Shows the message of a failed API call (ApiCallback).
 */
public interface ErrorListener {
    void onError(String message);
}
