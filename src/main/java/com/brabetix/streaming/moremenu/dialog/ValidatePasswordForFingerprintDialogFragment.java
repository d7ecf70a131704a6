/*
 * Asks the logged-in user to re-enter the account password and shows the username and broker name
 * from the session. Agree runs submitPassword. If the field is empty, it publishes an error event
 * through the RealtimeDispatcher. Otherwise it shows a progress dialog and sends a verify-password
 * request for the session's broker and user, and ValidatePasswordCallback fills both handler slots
 * of ValidatePasswordResponseHandler. Disagree dismisses and then calls listener.onCancel. Taps on
 * the root content and the disclaimer detail only hide the keyboard.
 */
package com.brabetix.streaming.moremenu.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.ClearableEditTextView;

import app.message.ResultHandler;

import javax.crypto.Cipher;

import contract.TelNoView;

import app.message.RealtimeDispatcher;

import app.session2.Session;

import app.account4.UserLoginInfo;

import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.EditTextHelper;

import app.event.ErrorMessage;

@SuppressLint("NonConstantResourceId")
public class ValidatePasswordForFingerprintDialogFragment extends DialogFragment {

    public interface ValidatePasswordListener {
        void onPasswordValidated();
        void onCancel();
    }

    public interface PasswordValidationView extends TelNoView {}

    /**
     * Reads the fragment's bound fields directly, so it must run after onCreateDialog has bound
     * passwordInput.
     */
    public static void submitPassword(ValidatePasswordForFingerprintDialogFragment fragment) {
        String password = fragment.passwordInput.getText().toString();
        fragment.hideKeyboard(fragment.passwordInput);
        ResultHandler appContext = fragment.serviceHolder;

        // An empty password sends no request; the "please enter" text is published as an
        // ErrorMessage event instead.
        if (password == null || password.isEmpty()) {
            Resources resources = fragment.getResources();
            ErrorMessage errorEvent = new ErrorMessage(resources.getString(R.string.validate_password_error_please_enter));
            ((RealtimeDispatcher) appContext.helper).publishEvent(errorEvent);
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(fragment.getActivity());
            alertDialog.setTitle(fragment.getString(R.string.setting_validate_password_processing_title));
            alertDialog.setMessage(fragment.getString(R.string.processing));
            // The progress dialog stays open and is passed to the callback; touches outside the
            // dialog cannot close it.
            final AlertDialog dialog = alertDialog.show();
            ((TextView)dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // The user id and broker id come from the current session connection, not from the
            // dialog's fields.
            UserLoginInfo brokerInfo = Session.getInstance().connection;
            String userId = brokerInfo.username;
            String brokerId = brokerInfo.brokerId;
            ValidatePasswordCallback callback = new ValidatePasswordCallback(fragment, dialog, userId, brokerId, password);
            ApiRequest request = ApiRequestFactory.buildVerifyPasswordRequest(brokerId,
                    new com.brabetix.streaming.twofa.model.LoginCredentials(userId, password));
            ((RealtimeDispatcher) appContext.helper).send(request,
                    new ValidatePasswordResponseHandler(fragment.getActivity(), callback, callback));
        }
    }

    /**
     * Hides the soft keyboard for the view's window when an InputMethodManager is available, then
     * clears focus from the view.
     */
    public final void hideKeyboard(ClearableEditTextView view) {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //0 No additional flags
        }
        view.clearFocus();
    }

    /**
     * Both tap handlers only hide the keyboard.
     */
    @OnClick(2131298009)
    public void clickRootContent() {
        hideKeyboard(passwordInput);
    }

    @OnClick(2131297038)
    public void clickDisclaimerDetail() {
        hideKeyboard(passwordInput);
    }

    @BindView(R.id.user_detail) TextView userDetail;
    @BindView(R.id.img_toggle_password) ImageView imgTogglePassword;
    @BindView(R.id.agree_button) Button agreeButton;
    @BindView(R.id.disagree_button) Button disagreeButton;
    @BindView(R.id.input_password) ClearableEditTextView passwordInput;
    @BindView(R.id.root_content) View rootContent;

    public ValidatePasswordListener listener;

    public final ResultHandler serviceHolder = ResultHandler.instance;
    public Cipher cipher = null;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Session appSession = Session.getInstance();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_validate_password_for_fingerprint, null);
        ButterKnife.bind(this, view);
        builder.setView(view);

        // The format string receives the username first and the broker name second.
        userDetail.setText(String.format(
                getString(R.string.setting_validate_password_user_info),
                appSession.connection.username, appSession.connection.brokerName));

        // submitPassword checks for an empty field before any network call.
        agreeButton.setOnClickListener(v -> submitPassword(this));

        disagreeButton.setOnClickListener(v -> {
            // Dismisses first and then notifies the listener, so onCancel runs after the dialog
            // has started closing.
            dismiss();
            listener.onCancel();
        });

        // Gives the field the toggle image through setShowPassword and turns off text selection
        // through EditTextHelper.
        passwordInput.setShowPassword(imgTogglePassword);
        EditTextHelper.disableSelection(passwordInput);

        return builder.create();
    }
}
