/*
 * Wraps the security settings page so the change-PIN dialog can reach it.
 */
package app.settings;

public final class PinDialogCallback {
    public final SecuritySettingsPage page;

    public PinDialogCallback(SecuritySettingsPage page) {
        this.page = page;
    }
}
