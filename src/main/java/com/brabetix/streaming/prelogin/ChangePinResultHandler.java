package com.brabetix.streaming.prelogin;

import app.login.loader.ChangePinRequester;

/**
 * Result of the forced PIN change: success closes the dialog and confirms to its cancel callback;
 * an error re-enables the submit button and shows the message. Results that arrive after the
 * dialog was detached are dropped.
 */
public final class ChangePinResultHandler implements ChangePinRequester.ChangePinCallback {
    public final ForceChangePINDialogFragment dialog;
    public final String newPin;

    public ChangePinResultHandler(ForceChangePINDialogFragment dialog, String newPin) {
        this.dialog = dialog;
        this.newPin = newPin;
    }

    @Override
    public final void onSuccess() {
        if (dialog.getActivity() != null) {
            dialog.dismiss();
            if (dialog.cancelCallback != null) {
                dialog.cancelCallback.onConfirm();
            }
        }
    }

    @Override
    public final void onError(String message) {
        if (dialog.getActivity() == null) return;
        dialog.submitButton.setEnabled(true);
        dialog.showToast(message);
    }
}
