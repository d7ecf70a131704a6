/*
 * Shows a non-cancelable dialog that makes the user replace a PIN: the old PIN is prefilled and
 * locked, and the user types and repeats a new one. newInstance stores the broker id and old PIN
 * in the arguments. onCreateDialog reads them back, inflates and binds the layout and creates the
 * ChangePinRequester. A valid submit sends the change request with a ChangePinResultHandler
 * holding this fragment and the new PIN, while cancel dismisses and calls cancelCallback if the
 * host set one.
 */
package com.brabetix.streaming.prelogin;

import rd.ViewUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;

import app.message.ResultHandler;

import com.google.protobuf.TwoFaRequests;

import app.dialog2.DialogHelper;

import app.login.loader.ChangePinRequester;

public class ForceChangePINDialogFragment extends DialogFragment {

    public String brokerId;
    public String oldPin;
    public ChangePinRequester changePinService;
    /**
     * Optional; clickCancel checks it for null before calling cancel.
     */
    public CancelCallback cancelCallback;
    public ForceChangePINDialogFragmentListener listener;

    @BindView(R.id.detailText)
    TextView titleDialog;
    @BindView(R.id.old_pin)
    EditText editOldPin;
    @BindView(R.id.new_pin)
    EditText editNewPin;
    @BindView(R.id.re_enter_pin)
    EditText editReEnterPin;
    @BindView(R.id.submit_button)
    Button submitButton;

    /**
     * The host activity gets the result of the PIN change: errCode 0 with the new PIN, or an
     * error code with the text to show.
     */
    public interface ForceChangePINDialogFragmentListener {
        void onForceChangePINDialogPositiveClick(String brokerId, String newPassword, byte errCode, String errReason);
    }

    public void setChangePINDialogListener(ForceChangePINDialogFragmentListener listener) {
        this.listener = listener;
    }

    public interface CancelCallback {
        void onConfirm();
        void cancel();
    }

    /**
     * Values go through the arguments Bundle rather than fields so they survive the system
     * recreating the fragment with its no-argument constructor.
     */
    public static ForceChangePINDialogFragment newInstance(String brokerId, String oldPin){

        Bundle args = new Bundle();
        args.putString("BROKER_ID", brokerId);
        args.putString("OLD_PIN", oldPin);
        ForceChangePINDialogFragment fragment = new ForceChangePINDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        brokerId = getArguments().getString("BROKER_ID");
        oldPin = getArguments().getString("OLD_PIN");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(
                R.layout.dialog_change_pin,
                null);
        // Binding must come before the text and input setup below, since those fields are null
        // until ButterKnife fills them.
        ButterKnife.bind(this, view);

        String text = getString(R.string.force_change_pin);
        titleDialog.setText(text);
        editOldPin.setInputType(InputType.TYPE_CLASS_NUMBER);
        // With focus off and no key listener the old PIN field cannot be edited, so what is
        // submitted is the value passed to newInstance.
        editOldPin.setFocusable(false);
        editOldPin.setKeyListener(null);
        editOldPin.setText(oldPin);

        editNewPin.requestFocus();

        builder.setView(view);

        // A new requester is built each time the dialog is created, tied to the current activity.
        changePinService = new ChangePinRequester(getActivity(), ResultHandler.instance, new TwoFaRequests());

        Dialog dialog = builder.create();
        // Only the cancel button closes the dialog, so cancelCallback is not skipped by a stray
        // outside touch or the back key.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog;
    }

    @OnClick(R.id.cancel_button)
    public void clickCancel() {
        // Dismissing first means the callback runs after the dialog is gone.
        dismiss();
        if(cancelCallback != null){
            cancelCallback.cancel();
        }
    }

    @OnClick(R.id.submit_button)
    public void clickSubmit() {
        // Disabled at once so a second tap cannot send a duplicate request; it is re-enabled only
        // when validation fails, and this class leaves it disabled after a request is sent.
        submitButton.setEnabled(false);
        String oldPin = editOldPin.getText().toString();
        String newPin = editNewPin.getText().toString();
        String reNewPin = editReEnterPin.getText().toString();

        boolean isValidate = false;
        // Checks stop at the first failure, field by field: each PIN must be 1 to 6 characters,
        // and the new one must differ from the old and match the repeat. For example, old 1234,
        // new 5678 and repeat 5679 pass the length checks but fail the match, focusing the new PIN
        // field; new 1234 with old 1234 fails one check earlier.
        if (oldPin.length() == 0) {
            showToast("Please enter your old PIN.");
            editOldPin.requestFocus();
        } else if (oldPin.length() > 6) {
            showToast("The old PIN's length must be at most 6 characters.");
            editOldPin.requestFocus();
        } else if (newPin.length() == 0) {
            showToast("Please enter your new PIN.");
            editNewPin.requestFocus();
        } else if (newPin.length() > 6) {
            showToast("The new PIN's length must be at most 6 characters.");
            editNewPin.requestFocus();
        } else if (reNewPin.length() == 0) {
            showToast("Please enter your re-enter new PIN.");
            editReEnterPin.requestFocus();
        } else if (reNewPin.length() > 6) {
            showToast("The re-enter new PIN's length must be at most 6 characters.");
            editReEnterPin.requestFocus();
        } else if(newPin.equals(oldPin)) {
            showToast("The new PIN is cannot be the same as the old one.");
            editNewPin.requestFocus();
        } else if(!newPin.equals(reNewPin)) {
            showToast("The values in new PIN and re-enter new PIN must be the same.");
            editNewPin.requestFocus();
        } else {
            isValidate = true;
        }

        if(isValidate){
            // Keyboard and focus are cleared on all three fields before the request goes out, so
            // none keeps input while it is pending.
            ViewUtils.hideKeyboard(getActivity(), editOldPin);
            ViewUtils.hideKeyboard(getActivity(), editNewPin);
            ViewUtils.hideKeyboard(getActivity(), editReEnterPin);

            editOldPin.clearFocus();
            editNewPin.clearFocus();
            editReEnterPin.clearFocus();

            oldPin = editOldPin.getText().toString();
            newPin = editNewPin.getText().toString();
            changePinService.changePin(brokerId, oldPin, newPin, new ChangePinResultHandler(this, newPin));
        } else {
            submitButton.setEnabled(true);
        }
    }

    /**
     * Shows the message with DialogHelper.showError in the host activity.
     */
    public final void showToast(String message) {
        DialogHelper.showError(getActivity(), message);
    }
}
