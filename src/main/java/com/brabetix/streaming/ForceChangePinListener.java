/*
 * Reacts to the outcomes of a device check during login for one saved account. A PIN-change
 * message opens a dialog. Its confirm restarts device login the same way a completed check does,
 * and its cancel only dismisses progress. An error shows the message and resets the login form,
 * while a retry shows a confirm dialog and leaves the form as it is.
 */
package com.brabetix.streaming;

import app.auth.TwoFaRepository;
import app.broker.ForceChangePinDialog;
import app.dialog2.DialogHelper;

import app.twofa.data.LastFavoriteItem;

public final class ForceChangePinListener implements TwoFaRepository.DeviceErrorCallback {
    public final LoginActivity activity;
    public final LastFavoriteItem account;

    public ForceChangePinListener(LoginActivity activity, LastFavoriteItem account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public final void onMessage(String message) {
        final LoginActivity activity = this.activity;
        LastFavoriteItem item = this.account;
        ForceChangePinDialog dialog = ForceChangePinDialog.newInstance(item.brokerId, message);
        dialog.show(activity.getSupportFragmentManager(), "ForceChangePINDialogFragment");

        // The listener is set after the dialog is shown, so it applies once the dialog's buttons
        // are used. Confirm repeats exactly the steps of onComplete.
        dialog.listener = new ForceChangePinDialog.Listener() {
            @Override
            public void onConfirm() {
                activity.updateProgress(2);
                LastFavoriteItem item = ForceChangePinListener.this.account;
                activity.startDeviceLogin(item.brokerId, item.brokerName, item.username);
            }

            @Override
            public void cancel() {
                LoginActivity act = ForceChangePinListener.this.activity;
                act.dismissProgress();
            }
        };
    }

    @Override
    public final void onComplete() {
        LoginActivity act = this.activity;
        act.updateProgress(2);
        LastFavoriteItem item = this.account;
        act.startDeviceLogin(item.brokerId, item.brokerName, item.username);
    }

    @Override
    public final void onError(String message) {
        LoginActivity activity = this.activity;
        activity.dismissProgress();
        DialogHelper.showError(activity, message);
        activity.resetLoginForm();
    }

    @Override
    public final void onDeviceRetry(String title, String message) {
        LoginActivity activity = this.activity;
        activity.dismissProgress();
        // Unlike onError, the login form is not reset here, so the user's entries stay for another
        // try.
        DialogHelper.showConfirm(activity, title, message, null, true, false);
    }
}
