/*
 * Receives the outcome of a PIN change request for a ChangePinDialogFragment. Both paths return
 * early once the fragment has no activity. On success it dismisses the form. If the fragment
 * carries a PinDialogCallback, it also turns off PIN saving in the session settings and shows a
 * centred confirmation on that callback's page. On error it re-enables the submit button and shows
 * the message in an error dialog.
 */
package app.dialog3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.account4.CountedItem;
import app.listeners2.NoOpDialogListener;
import app.login.loader.ChangePinRequester;
import app.session2.SettingManager;
import app.session2.Session;
import app.settings.PinDialogCallback;

import com.brabetix.streaming.R;

public final class ChangePinResultListener implements ChangePinRequester.ChangePinCallback {

    public final ChangePinDialogFragment fragment;

    public ChangePinResultListener(ChangePinDialogFragment fragment, String brokerId) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        ChangePinDialogFragment fragment = this.fragment;
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // Dismissal comes before the popup, so the confirmation appears without the form behind
        // it.
        fragment.dismiss();
        PinDialogCallback pinState = fragment.pinState;
        if (pinState != null) {
            Session session = Session.getInstance();
            SettingManager settings = session.settings;
            settings.savePin = false;
            // The saved-PIN option is reset to an empty label with count 0, alongside savePin
            // being switched off.
            settings.savePinOption = new CountedItem("", 0);
            Fragment host = pinState.page;
            String clearMessage = host.getString(R.string.native_save_pin_clear_popup_dialog_add_msg);
            // The popup is built on the callback's page activity, not the dismissed fragment's,
            // and its message appends the resource text to the fixed success line.
            Dialog dialog = new AlertDialog.Builder(host.getActivity()).setTitle("Successful !")
                    .setMessage("Change Pin Successfully " + clearMessage).setPositiveButton("OK", new NoOpDialogListener(1)).show();
            ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
            dialog.show();
        }
    }

    @Override
    public final void onError(String message) {
        ChangePinDialogFragment fragment = this.fragment;
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        Button submitButton = fragment.submitButton;
        // Re-enabling lets the user retry; this relies on submitButton having been bound in
        // onCreateDialog.
        submitButton.setEnabled(true);
        fragment.showErrorDialog(message);
    }
}
