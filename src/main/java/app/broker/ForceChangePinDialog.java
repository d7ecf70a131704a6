/*
 * Non-cancelable dialog fragment that forces a PIN change. It is created through newInstance with
 * a broker id and the current PIN, shows that PIN read-only, and collects a new PIN and its
 * confirmation. Clicks go to ClickHandler and SecondaryClickListener, and a ChangePinRequester
 * built at creation sends the request. ChangePinCallback reads the public submitButton and
 * listener fields to report the outcome. Every view field is set only in onCreateDialog, so each
 * is null until the dialog is created.
 */
package app.broker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.TextView;

import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.ClearableEditTextView;

import app.binding.ChangePinDialogBinding;
import app.dialog2.DialogHelper;
import app.login.loader.ChangePinRequester;
import app.message.ResultHandler;
import app.ui.ClickHandler;
import app.ui.SecondaryClickListener;
import androidx.fragment.app.DialogFragment;

public class ForceChangePinDialog extends DialogFragment {

    /**
     * Set by the host and may be null; ChangePinCallback checks it before calling onConfirm.
     */
    public Listener listener;
    public String oldPin;
    public String brokerId;
    public TextView titleView;
    public ChangePinRequester presenter;
    public Button submitButton;
    public ClearableEditTextView newPinInput;
    public ClearableEditTextView oldPinInput;
    public ClearableEditTextView confirmPinInput;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Relies on arguments set by newInstance; without them getArguments() returns null and
        // this throws.
        this.brokerId = getArguments().getString("BROKER_ID");
        this.oldPin = getArguments().getString("OLD_PIN");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ChangePinDialogBinding inflate = ChangePinDialogBinding.inflate(getLayoutInflater());
        this.titleView = inflate.detailText;
        this.oldPinInput = inflate.oldPinInput;
        this.newPinInput = inflate.newPinInput;
        this.confirmPinInput = inflate.reEnterPinInput;
        this.submitButton = inflate.submitButton;
        this.submitButton.setOnClickListener(new ClickHandler(this, 21));
        inflate.cancelButton.setOnClickListener(new SecondaryClickListener(this, 22));
        this.titleView.setText(getString(R.string.force_change_pin));
        // Turning off focus and the key listener makes this
        // field display-only.
        this.oldPinInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.oldPinInput.setFocusable(false);
        this.oldPinInput.setKeyListener(null);
        // Shows the PIN passed in through the arguments, so the user never types the old PIN.
        this.oldPinInput.setText(this.oldPin);
        // Puts the cursor on the first field the user can actually edit.
        this.newPinInput.requestFocus();
        builder.setView(inflate.root);
        // Built per dialog with the shared ResultHandler instance and a new TwoFaRequests.
        this.presenter = new ChangePinRequester(getActivity(), ResultHandler.instance, new TwoFaRequests());
        AlertDialog dialog = builder.create();
        // Neither touching outside nor the back key closes the dialog, so it only closes through
        // its buttons or on success.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog;
    }

    public final void showMessage(String message) {
        // Errors appear in a separate dialog from DialogHelper, shown over this one.
        DialogHelper.showError(getActivity(), message);
    }

    public interface Listener {
        void onConfirm();

        void cancel();
    }

    /**
     * Stores both values in the arguments bundle rather than fields, so they survive when Android
     * re-creates the fragment.
     */
    public static ForceChangePinDialog newInstance(String brokerId, String oldPin) {
        Bundle bundle = new Bundle();
        bundle.putString("BROKER_ID", brokerId);
        bundle.putString("OLD_PIN", oldPin);
        ForceChangePinDialog forceChangePinDialog = new ForceChangePinDialog();
        forceChangePinDialog.setArguments(bundle);
        return forceChangePinDialog;
    }
}
