/*
 * Callback contract covering dismissal, delivery of a message, and an activity check.
 */
package app.callback;

public interface ScreenCallback {
    void onDismissed();
    void onMessage(String message);
    boolean isActive();
}
