/*
 * Relays the outcome of a PIN change request to its ForceChangePinDialog: success closes the
 * dialog and notifies its listener, while an error re-enables the submit button and shows the
 * message.
 */
package app.broker;

import android.widget.Button;

import app.login.loader.ChangePinRequester;

public final class ChangePinCallback implements ChangePinRequester.ChangePinCallback {
    public final ForceChangePinDialog dialog;

    /**
     * The second argument is not stored or used.
     */
    public ChangePinCallback(ForceChangePinDialog forceChangePinDialog, String string) {
        this.dialog = forceChangePinDialog;
    }

    @Override
    public final void onSuccess() {
        ForceChangePinDialog forceChangePinDialog = this.dialog;
        // getActivity() is null once the fragment is detached, so both callbacks then do nothing
        // instead of touching a closed dialog.
        if (forceChangePinDialog.getActivity() != null) {
            // The dialog is dismissed before onConfirm runs; a null listener just skips the
            // notification.
            forceChangePinDialog.dismiss();
            ForceChangePinDialog.Listener listener = forceChangePinDialog.listener;
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    @Override
    public final void onError(String string) {
        Button button;
        ForceChangePinDialog forceChangePinDialog = this.dialog;
        if (forceChangePinDialog.getActivity() == null) return;
        button = forceChangePinDialog.submitButton;
        // Re-enabled so the user can submit again after the failure.
        button.setEnabled(true);
        forceChangePinDialog.showMessage(string);
    }
}
