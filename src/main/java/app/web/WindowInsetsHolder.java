package app.web;

import android.view.WindowInsets;

/**
 * State of the compat insets dispatch that edge-to-edge views install below API 30.
 */
public final class WindowInsetsHolder {
    public static WindowInsets windowInsets;
    /** Set once a view has had the compat dispatch listener installed. */
    public static boolean compatEnabled;

    private WindowInsetsHolder() {
    }
}
