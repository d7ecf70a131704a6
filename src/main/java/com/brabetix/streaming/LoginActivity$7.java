/*
 * Handles the PIN check that runs before device login. Proceeding directly and confirming the
 * forced PIN-change dialog both reach proceedWithLogin, which sets progress to step 2 and starts
 * device login with the item's broker id, name and username. Cancelling the dialog only resets the
 * form. Failure resets the form and shows an alert that can carry a redirect URL, while showError
 * also clears the user session.
 */
package com.brabetix.streaming;

import com.brabetix.streaming.dialog.AlertDialogHelper;
import app.broker.ForceChangePinDialog;
import com.brabetix.streaming.twofa.service.LoginFlowCallbacks;
import app.twofa.data.LastFavoriteItem;

final class LoginActivity$7 implements LoginFlowCallbacks.ChangePinCallback {
    final LoginActivity activity;
    final LastFavoriteItem data;

    LoginActivity$7(LoginActivity activity, LastFavoriteItem data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onProceed() {
        proceedWithLogin();
    }

    @Override
    public final void onForceChangePin(String brokerId) {
        // The item's broker id and the broker id passed to this callback go to the dialog as two
        // separate arguments.
        ForceChangePinDialog dialog = ForceChangePinDialog.newInstance(data.getBrokerId(), brokerId);
        dialog.show(activity.getSupportFragmentManager(), "ForceChangePINDialogFragment");
        dialog.listener = new ForceChangePinDialog.Listener() {
            @Override
            public void onConfirm() {
                proceedWithLogin();
            }

            @Override
            public void cancel() {
                // Cancel only resets the form; unlike showError, it leaves the user session as it
                // is and shows no alert.
                activity.resetLoginForm();
            }
        };
    }

    @Override
    public final void onFailure(String message, String redirectUrl) {
        activity.resetLoginForm();
        activity.showErrorAlert(message, redirectUrl);
    }

    @Override
    public final void showError(String message) {
        activity.resetLoginForm();
        AlertDialogHelper.showAlert(activity, message, null, true);
        activity.userSession.clear();
    }

    /**
     * Shared by the direct and post-dialog paths, so the progress step and login arguments are
     * kept in one place.
     */
    final void proceedWithLogin() {
        activity.updateProgress(2);
        activity.startDeviceLogin(data.getBrokerId(), data.getBrokerName(), data.getUsername());
    }
}
