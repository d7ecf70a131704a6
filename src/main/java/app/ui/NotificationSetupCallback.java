package app.ui;

import app.alert.criteria.NotificationRequest;
import app.dialog3.NotiDisclaimerDialogFragment;
import app.message.RealtimeDispatcher;

/**
 * Handles the outcome of the notification setup request for the screener screen.
 */
public final class NotificationSetupCallback implements NotificationRequest.Callback {
    public final ScreenerDetailFragment owner;

    public NotificationSetupCallback(ScreenerDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        // Success opens the disclaimer dialog, whose listener is bound to the same screener
        // fragment.
        NotiDisclaimerDialogFragment dialog = new NotiDisclaimerDialogFragment();
        dialog.listener = new DisclaimerListener(owner);
        dialog.show(owner.mainActivity.getSupportFragmentManager(), "NotiDisclaimerDialogFragment");
    }

    @Override
    public final void error(String message) {
        androidx.concurrent.futures.b_2.d(message, (RealtimeDispatcher) owner.resultHandler.helper);
    }
}
