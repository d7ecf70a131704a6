/*
 * Asks the user for a PIN and checks it with the server. The PIN can be prefilled and locked
 * through the "PIN" argument. Agree sends a CheckPin request through the RealtimeDispatcher while
 * a progress dialog is shown, and SavePinCallback receives the fragment, request, progress dialog
 * and PIN to handle the reply. Disagree hides the keyboard, notifies the listener and dismisses.
 * Create instances through newInstance, because onCreateDialog reads the arguments bundle.
 */
package com.brabetix.streaming.moremenu.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.util.Strings;
import com.brabetix.streaming.R;

import rd.ViewUtils;

import app.message.ResultHandler;

import java.util.HashSet;

import app.message.RealtimeDispatcher;

import app.session2.Session;

import app.account4.AccountInfo;

import com.brabetix.streaming.util.ApiRequest;

public class SavePINDialogFragment extends DialogFragment {

    public interface PinDialogListener {
        void onDisagree();
        void onPinEntered(String pin);
    }

    @BindView(R.id.agree_button)
    Button agreeButton;
    @BindView(R.id.disagree_button)
    Button disagreeButton;
    @BindView(R.id.input_pin)
    EditText pinInput;

    /**
     * Tags of the requests sent from this dialog; each agree click adds one.
     */
    public final HashSet pendingRequestIds = new HashSet<>();
    public final ResultHandler serviceHolder = ResultHandler.instance;

    public PinDialogListener listener;

    /**
     * Stores pin under "PIN"; a null or blank value leaves the field empty and editable.
     */
    public static SavePINDialogFragment newInstance(String pin) {
        Bundle args = new Bundle();
        args.putString("PIN", pin);
        SavePINDialogFragment fragment = new SavePINDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_save_pin, null);
        ButterKnife.bind(this, view);
        builder.setView(view);

        // A non-blank PIN is shown and the field is disabled, so the user can only confirm or
        // decline that value.
        String temporaryPin = getArguments().getString("PIN", null);
        if(!Strings.isEmptyOrWhitespace(temporaryPin)){
            pinInput.setText(temporaryPin);
            pinInput.setEnabled(false);
        }

        // When the field loses focus, the soft keyboard is hidden.
        pinInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                ViewUtils.hideKeyboard(getActivity(), pinInput);
            }
        });

        agreeButton.setOnClickListener(v -> {
            ViewUtils.hideKeyboard(getActivity(), pinInput);
            String pin = pinInput.getText().toString();
            ApiRequest request = new ApiRequest();
            Session session = Session.getInstance();
            // The URL is the https prefix string, the stream host and the data provider path
            // joined in that order, with no separators added here.
            request.url = getString(R.string.url_https) + Session.getInstance().streamHandler.getHost() + session.dataCache.getDataProviderJsonUrl();

            AccountInfo account = session.getDefaultInstrument();
            // The market of the default instrument comes first, then the cached system market,
            // then an empty string, so the "system" parameter is never null.
            String systemCode = (account != null) ? account.market : session.dataCache.getSystemMarket();
            if (systemCode == null) {
                systemCode = "";
            }
            request.params.put("service", "CheckPin");
            request.params.put("system", systemCode);
            request.params.put("pin", pin);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle(getString(R.string.setting_save_pin_processing_title));
            alertDialog.setMessage(getString(R.string.processing));
            // show() returns the dialog. Its message view is then centred, and the dialog is
            // handed to SavePinCallback along with the request.
            final AlertDialog dialog = alertDialog.show();
            ((TextView)dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
            // Touches outside the progress dialog do not close it while the check runs.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // The tag is recorded before the request is sent.
            pendingRequestIds.add(request.tag);
            ((RealtimeDispatcher) serviceHolder.helper).send(request, new SavePinCallback(this, request, dialog, pin));
        });

        disagreeButton.setOnClickListener(v -> {
            ViewUtils.hideKeyboard(getActivity(), pinInput);
            // The listener must be set before the user declines, since it is called without a null
            // check.
            listener.onDisagree();
            dismiss();
        });

        return builder.create();
    }
}
