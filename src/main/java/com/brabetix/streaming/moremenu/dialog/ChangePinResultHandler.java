package com.brabetix.streaming.moremenu.dialog;

import app.login.loader.ChangePinRequester;

/**
 * Result of the PIN change the dialog sent: success closes the dialog; an error turns Submit back
 * on and shows the message. Nothing happens once the dialog is detached.
 */
public final class ChangePinResultHandler implements ChangePinRequester.ChangePinCallback {
    public final ChangePINDialogFragment dialog;
    public final String newPin;

    public ChangePinResultHandler(ChangePINDialogFragment dialog, String newPin) {
        this.dialog = dialog;
        this.newPin = newPin;
    }

    @Override
    public final void onSuccess() {
        if (dialog.getActivity() != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onError(String message) {
        if (dialog.getActivity() == null) return;
        dialog.submitButton.setEnabled(true);
        dialog.showMessage(message);
    }
}
