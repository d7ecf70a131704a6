/*
 * Handles the answer to the phone-number migration check for one login attempt and the action that
 * triggered it. An accepted result opens migration with that action; otherwise the migration
 * disclaimer is shown. Each of the three error handlers resets the form and clears the
 * main-activity holder and the user session, then shows an alert. onSystemError and onUnknownError
 * use the same fixed text.
 */
package com.brabetix.streaming;

import com.brabetix.streaming.dialog.AlertDialogHelper;
import app.menu2.AccessMainActivityHolder;
import com.brabetix.streaming.twofa.service.LoginFlowCallbacks;
import app.twofa.data.LastFavoriteItem;
import com.brabetix.streaming.twofa.enums.TelNoAction;

final class LoginActivity$9 implements LoginFlowCallbacks.MigrationCallback {
    final LoginActivity activity;
    final LastFavoriteItem data;
    final TelNoAction action;

    LoginActivity$9(LoginActivity activity, LastFavoriteItem data, TelNoAction action) {
        this.activity = activity;
        this.data = data;
        this.action = action;
    }

    @Override
    public final void onMigrationResult(boolean accepted) {
        if (accepted) {
            LoginActivity.openMigration(activity, data, action);
            // Returning here keeps the disclaimer from also being shown once migration has been
            // opened.
            return;
        }
        LoginActivity.showMigrationDisclaimer(activity, data, action);
    }

    /**
     * Error paths here also clear AccessMainActivityHolder, unlike the showError handlers in the other
     * login callbacks.
     */
    @Override
    public final void onSystemError() {
        // Cleanup runs before the alert is shown, the reverse of the showError handlers, which
        // alert first and clear the session last.
        activity.resetLoginForm();
        AccessMainActivityHolder.getInstance().clear();
        activity.userSession.clear();
        AlertDialogHelper.showAlert(activity, "System error, Please try again", null, true);
    }

    @Override
    public final void onUnknownError() {
        activity.resetLoginForm();
        AccessMainActivityHolder.getInstance().clear();
        activity.userSession.clear();
        AlertDialogHelper.showAlert(activity, "System error, Please try again", null, true);
    }

    /**
     * Same cleanup as the two handlers above, but the alert shows the message it is given instead
     * of the fixed text.
     */
    @Override
    public final void onError(String message) {
        activity.resetLoginForm();
        AccessMainActivityHolder.getInstance().clear();
        activity.userSession.clear();
        AlertDialogHelper.showAlert(activity, message, null, true);
    }
}
