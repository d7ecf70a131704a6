/*
 * Receives the OTP entered for a verification started with a given reference and time. It passes
 * the OTP, those values and the login data to the PDPA disclaimer step. Errors reset the login
 * form, alert with the message and clear the user session.
 */
package com.brabetix.streaming;

import com.brabetix.streaming.dialog.AlertDialogHelper;
import com.brabetix.streaming.twofa.service.LoginFlowCallbacks;
import app.twofa.data.LastFavoriteItem;

final class LoginActivity$3 implements LoginFlowCallbacks.OtpCallback {
    final LoginActivity activity;
    final LastFavoriteItem data;
    final String reference;
    final long time;

    LoginActivity$3(LoginActivity activity, LastFavoriteItem data, String reference, long time) {
        this.activity = activity;
        this.data = data;
        this.reference = reference;
        this.time = time;
    }

    @Override
    public final void onOtpEntered(String otp) {
        // The OTP is not stored on this object or on data; it travels only as an argument to the
        // disclaimer step.
        LoginActivity.showPdpaDisclaimer(activity, data, reference, otp, time);
    }

    @Override
    public final void showError(String message) {
        activity.resetLoginForm();
        AlertDialogHelper.showAlert(activity, message, null, true);
        activity.userSession.clear();
    }
}
