/*
 * DialogFragment that builds a PIN change form with old, new and re-entered fields inside an
 * AlertDialog. onCreateDialog reads the broker id from the arguments and binds the inputs and
 * buttons. It passes clicks to ClickActionHandler and ClickRouter with their mode codes and
 * creates the ChangePinRequester. ChangePinResultListener, a ChangePinRequester.ChangePinCallback,
 * later reads this fragment's submitButton and pinState.
 */
package app.dialog3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import app.binding.ChangePinDialogBinding;
import app.dialog2.DialogHelper;
import app.login.loader.ChangePinRequester;
import app.message.ResultHandler;
import app.settings.PinDialogCallback;
import app.ui.ClickActionHandler;
import app.ui.ClickRouter;

import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.view.text.ClearableEditTextView;

public class ChangePinDialogFragment extends DialogFragment {
    public ClearableEditTextView confirmPinInput;
    public ClearableEditTextView newPinInput;
    public ClearableEditTextView oldPinInput;
    public Button submitButton;
    public Button cancelButton;
    /**
     * Set by the opener, not here; when it is null, ChangePinResultListener skips the saved-PIN
     * reset and the success popup.
     */
    public PinDialogCallback pinState;
    public ChangePinRequester pinManager;
    public String brokerId;

    public final void showErrorDialog(String message) {
        DialogHelper.showError(this.getActivity(), message);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is created; null arguments throw
        // NullPointerException here, and a missing BROKER_ID leaves brokerId null.
        this.brokerId = this.getArguments().getString("BROKER_ID");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        ChangePinDialogBinding binding = ChangePinDialogBinding.inflate(this.getActivity().getLayoutInflater());
        this.oldPinInput = binding.oldPinInput;
        this.newPinInput = binding.newPinInput;
        this.confirmPinInput = binding.reEnterPinInput;
        this.submitButton = binding.submitButton;
        this.cancelButton = binding.cancelButton;
        builder.setView(binding.root);
        this.submitButton.setOnClickListener(new ClickActionHandler(this, 12));
        this.cancelButton.setOnClickListener(new ClickRouter(this, 16));
        // The requester shares the ResultHandler singleton and gets a fresh TwoFaRequests on each
        // dialog creation.
        ResultHandler environment = ResultHandler.instance;
        TwoFaRequests host = new TwoFaRequests();
        this.pinManager = new ChangePinRequester(this.getActivity(), environment, host);
        return builder.create();
    }
}
