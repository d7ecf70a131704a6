/*
 * Shows a dialog where the user changes a PIN by entering the old PIN, a new PIN and the new PIN
 * again. onCreateDialog reads the broker id from the arguments, inflates and binds the layout,
 * wires the submit and cancel buttons, and creates the requester last. Submitting checks the three
 * fields locally. Only when every check passes does it hand the broker id and both PINs to the
 * requester, together with a result handler built from this fragment and the new PIN.
 */
package com.brabetix.streaming.moremenu.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import rd.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import app.login.loader.ChangePinRequester;

import app.message.ResultHandler;

import com.google.protobuf.TwoFaRequests;

import app.dialog2.DialogHelper;

public class ChangePINDialogFragment extends DialogFragment {

    @BindView(R.id.old_pin)
    EditText oldPass;

    @BindView(R.id.new_pin)
    EditText newPass;

    @BindView(R.id.re_enter_pin)
    EditText reEnterPass;

    @BindView(R.id.submit_button)
    Button submitButton;

    @BindView(R.id.cancel_button)
    Button cancelButton;

    /** The flag a PIN change starts with when the caller asks for none in particular. */
    public static final int DEFAULT_FLAG = 0;

    public ChangePinListener listener;
    /**
     * Assigned at the end of onCreateDialog. The submit listener reads it only when clicked, which
     * cannot happen before the dialog has been created and shown.
     */
    public ChangePinRequester pinPresenter;
    /**
     * Read from the BROKER_ID argument each time the dialog is created. It is null if that key is
     * absent.
     */
    public String brokerId;

    public ChangePINDialogFragment() {
    }

    public final void showMessage(String message) {
        DialogHelper.showError(getActivity(), message);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment must have an arguments bundle by now, or the next line throws a
        // NullPointerException.
        Bundle args = getArguments();
        brokerId = args.getString("BROKER_ID");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_change_pin, null);
        // Binding happens right after inflating, because the listener setup below dereferences the
        // bound buttons and fields.
        ButterKnife.bind(ChangePINDialogFragment.this, view);
        builder.setView(view);

        // main button
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so that repeated taps cannot send a second request. It is
                // re-enabled below only when a check fails, and it stays disabled once a request
                // is sent.
                submitButton.setEnabled(false);
                String oldPin = oldPass.getText().toString();
                String newPin = newPass.getText().toString();
                String reNewPin = reEnterPass.getText().toString();

                // The checks run in order, and the first failure shows its message, focuses that
                // field and skips the rest. Example: old "1234", new "1234" and repeat "1234" pass
                // every length check, then hit the equality check, so the new-PIN field gets
                // focus.
                boolean valid = false;
                if (oldPin.length() == 0) {
                    showMessage("Please enter your old PIN.");
                    oldPass.requestFocus();
                } else if (oldPin.length() > 6) {
                    showMessage("The old PIN's length must be at most 6 characters.");
                    oldPass.requestFocus();
                } else if (newPin.length() == 0) {
                    showMessage("Please enter your new PIN.");
                    newPass.requestFocus();
                } else if (newPin.length() > 6) {
                    showMessage("The new PIN's length must be at most 6 characters.");
                    newPass.requestFocus();
                } else if (reNewPin.length() == 0) {
                    showMessage("Please enter your re-enter new PIN.");
                    reEnterPass.requestFocus();
                } else if (reNewPin.length() > 6) {
                    showMessage("The re-enter new PIN's length must be at most 6 characters.");
                    reEnterPass.requestFocus();
                } else if (newPin.equals(oldPin)) {
                    showMessage("The new PIN is cannot be the same as the old one.");
                    newPass.requestFocus();
                } else if (!newPin.equals(reNewPin)) {
                    showMessage("The values in new PIN and re-enter new password must be the same.");
                    newPass.requestFocus();
                } else {
                    valid = true;
                }

                if (valid) {
                    // The keyboard is hidden for each field, since any of the three may hold focus
                    // when submit is tapped.
                    ViewUtils.hideKeyboard(getActivity(), oldPass);
                    ViewUtils.hideKeyboard(getActivity(), newPass);
                    ViewUtils.hideKeyboard(getActivity(), reEnterPass);
                    oldPass.clearFocus();
                    newPass.clearFocus();
                    reEnterPass.clearFocus();
                    // These are the same values that were just validated, because nothing edits
                    // the fields between the checks and this read.
                    String enteredOldPin = oldPass.getText().toString();
                    String enteredNewPin = newPass.getText().toString();
                    pinPresenter.changePin(brokerId, enteredOldPin, enteredNewPin,
                            new ChangePinResultHandler(ChangePINDialogFragment.this, enteredNewPin));
                } else {
                    submitButton.setEnabled(true);
                }
            }
        });

        // cancel button
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePINDialogFragment.this.dismiss();
            }
        });

        ResultHandler appContext = ResultHandler.instance;
        pinPresenter = new ChangePinRequester(getActivity(), appContext, new TwoFaRequests());
        return builder.create();
    }

    public interface ChangePinListener {
    }
}
