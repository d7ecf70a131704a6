package app.dialog3;

import android.app.AlertDialog;

import app.message.RealtimeDispatcher;
import app.nav.ErrorListener;

/**
 * Error listener for password validation. The progress dialog is dismissed before the message goes
 * on to UiText.showError with the store's dispatcher.
 */
public final class FingerprintValidateCallback
    implements ErrorListener
{
    public final ValidatePasswordDialog parent;
    public final AlertDialog dialog;
    public final String pin;
    public final String token;
    public final String username;

    public FingerprintValidateCallback(ValidatePasswordDialog parent, AlertDialog dialog, String pin, String token, String username)
    {
        this.parent = parent;
        this.dialog = dialog;
        this.pin = pin;
        this.token = token;
        this.username = username;
    }

    @Override
    public void onError(String message)
    {
        this.dialog.dismiss();
        androidx.activity.UiText.showError(message, (RealtimeDispatcher) parent.store.helper);
    }
}
