/*
 * Reacts to the notification settings check for the screener detail fragment. When allowed, it
 * shows a disclaimer dialog whose listener is an OrderRefreshCallback on the same fragment. On
 * error it passes the message with the fragment's dispatcher to UiText.showError.
 */
package app.ui;

import alert.criteria.NotiSettingChecker;
import app.dialog3.DisclaimerDialog;
import app.message.RealtimeDispatcher;

public final class NotificationSetupCallback implements NotiSettingChecker.CheckCallback {
    public final ScreenerDetailFragment owner;

    public NotificationSetupCallback(ScreenerDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAllowed() {
        DisclaimerDialog dialog = new DisclaimerDialog();
        dialog.listener = new OrderRefreshCallback(owner);
        // Shown under the tag "NotiDisclaimerDialogFragment" through the main activity's support
        // fragment manager.
        dialog.show(owner.mainActivity.getSupportFragmentManager(), "NotiDisclaimerDialogFragment");
    }

    @Override
    public final void error(String message) {
        androidx.activity.UiText.showError(message, (RealtimeDispatcher) owner.resultHandler.helper);
    }
}
