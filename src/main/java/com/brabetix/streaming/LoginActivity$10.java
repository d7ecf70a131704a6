/*
 * Handles the outcomes of starting verification for one login attempt and sends each to a
 * LoginActivity step with the same saved login data. Skip and use-access both end in an
 * access-mode login with the item's SSO parameter. Migration re-sends the auth request with the
 * given phone-number action, and errors reset the form, show an alert and clear the user session.
 */
package com.brabetix.streaming;

import com.brabetix.streaming.dialog.AlertDialogHelper;
import app.deeplink.AuthMode;
import com.brabetix.streaming.twofa.service.LoginFlowCallbacks;
import app.twofa.data.LastFavoriteItem;
import com.brabetix.streaming.twofa.enums.TelNoAction;
import com.brabetix.streaming.twofa.enums.VerificationMethod;

final class LoginActivity$10 implements LoginFlowCallbacks.StartCallback {
    final LoginActivity activity;
    final LastFavoriteItem data;

    LoginActivity$10(LoginActivity activity, LastFavoriteItem data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onVerificationStarted(VerificationMethod method, String ref, long time) {
        // time is the user ref of the challenge reply: the OTP and phone-number pages name the user by it.
        data.userref = String.valueOf(time);
        // The userref is written before handing data on, so the next step reads the updated value.
        activity.handleVerificationMethod(data, method, ref, time);
    }

    @Override
    public final void onSkip() {
        // Skip is not a separate path; it behaves exactly like choosing access login.
        onUseAccess();
    }

    @Override
    public final void onUseAccess() {
        activity.performLogin(AuthMode.ACCESS, data.getSsoParam(), false);
    }

    @Override
    public final void onMigrationRequired(TelNoAction action) {
        activity.sendAuthRequest(data, true, action);
    }

    @Override
    public final void showError(String message) {
        activity.resetLoginForm();
        AlertDialogHelper.showAlert(activity, message, null, true);
        activity.userSession.clear();
    }
}
