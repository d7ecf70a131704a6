package com.brabetix.streaming.moremenu.dialog;

import android.app.AlertDialog;

import app.message.RealtimeDispatcher;
import app.nav.ErrorListener;

/**
 * The password check the fingerprint dialog sent: who and what was checked, and the progress
 * dialog shown meanwhile. An error closes the progress dialog and is shown as an error event.
 */
public final class ValidatePasswordCallback implements ErrorListener {
    public final ValidatePasswordForFingerprintDialogFragment fragment;
    public final AlertDialog dialog;
    public final String userId;
    public final String brokerId;
    public final String password;

    public ValidatePasswordCallback(ValidatePasswordForFingerprintDialogFragment fragment, AlertDialog dialog,
                                    String userId, String brokerId, String password) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.userId = userId;
        this.brokerId = brokerId;
        this.password = password;
    }

    @Override
    public void onError(String message) {
        dialog.dismiss();
        androidx.activity.UiText.showError(message, (RealtimeDispatcher) fragment.serviceHolder.helper);
    }
}
