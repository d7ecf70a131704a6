/*
 * Makes the user replace their password in a dialog that cannot be dismissed by the back key or by
 * touching outside it. newInstance stores the broker id and username in the fragment arguments.
 * onCreateDialog reads them back, binds the layout views and builds a ChangePasswordPresenter.
 * Submit runs validateForm, and only if every check passes does requestChangePassword send the
 * JSON body through the presenter's dispatcher. The reply either dismisses the dialog and passes
 * the new password to the callback, or re-enables Submit and shows the error. Cancel dismisses and
 * notifies the callback, which hears outcomes only if setCallback was called.
 */
package com.brabetix.streaming.prelogin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.R;
import com.brabetix.streaming.dialog.AlertDialogHelper;
import com.brabetix.streaming.login.presenter.ChangePasswordPresenter;
import com.brabetix.streaming.login.presenter.ChangePasswordRequestListener;
import com.brabetix.streaming.twofa.model.ChangePasswordRequest2;
import rd.ViewUtils;
import com.brabetix.streaming.util.SessionUtils;
import com.brabetix.streaming.login.service.SsoErrorParser;
import com.brabetix.streaming.util.ClientInfoParams;

public class NewForceChangePasswordDialogFragment extends DialogFragment {

    /**
     * Argument keys shared by newInstance and onCreateDialog; if the two sides stop using the same
     * key, the fields read back as null.
     */
    private static final String BUNDLE_USERNAME = "USERNAME";
    private static final String BUNDLE_BROKER_ID = "BROKER_ID";

    /**
     * Filled from the arguments in onCreateDialog and placed in the request body and URL, so they
     * are null until the dialog is created.
     */
    private String username;
    private String brokerId;

    /**
     * These views are injected by ButterKnife.bind in onCreateDialog and nulled by unbind, so they
     * can be used only between those calls.
     */
    @BindView(R.id.detailText)
    TextView titleDialog;
    @BindView(R.id.old_password)
    EditText oldPass;
    @BindView(R.id.new_password)
    EditText newPass;
    @BindView(R.id.re_enter_password)
    EditText reEnterPass;
    @BindView(R.id.submit_button)
    Button submitButton;

    // passwords must have at least 6 characters.
    private final int MIN_LENGTH_PASSWORD = 6;

    /**
     * May be null; every use checks it first, so a dialog without a callback still closes but
     * reports nothing.
     */
    private ForceChangePasswordCallback callback;
    /**
     * Created in onCreateDialog; requestChangePassword takes the dispatcher and context from it.
     */
    private ChangePasswordPresenter presenter;

    /**
     * The values go through the arguments bundle rather than constructor fields, so they survive
     * when the framework recreates the fragment.
     */
    public static NewForceChangePasswordDialogFragment newInstance(String brokerId, String username) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_USERNAME, username);
        args.putString(BUNDLE_BROKER_ID, brokerId);
        NewForceChangePasswordDialogFragment fragment = new NewForceChangePasswordDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Relies on the fragment having been created through newInstance, which sets the arguments
        // this reads.
        username = getArguments().getString(BUNDLE_USERNAME);
        brokerId = getArguments().getString(BUNDLE_BROKER_ID);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v =  getActivity().getLayoutInflater().inflate(R.layout.dialog_change_password, null);
        // Binding must come before the titleDialog call below and before any click, because all
        // bound fields are null until then.
        ButterKnife.bind(this, v);
        titleDialog.setText(getString(R.string.force_change_password));
        builder.setView(v);

        com.brabetix.r2d2.R2d2Client dispatcher = EventDispatcher.getInstance();
        presenter = new ChangePasswordPresenter(getActivity(), dispatcher, new SsoErrorParser());

        Dialog result = builder.create();
        // Outside touches and the back key are blocked, so the dialog closes only through its
        // buttons and callback always hears the outcome.
        result.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return result;
    }

    /**
     * Hides the keyboard for every field and clears their focus, so no input stays active while
     * the request is in flight.
     */
    private void hideAllKeyboard() {
        ViewUtils.hideKeyboard(getActivity(), oldPass);
        ViewUtils.hideKeyboard(getActivity(), newPass);
        ViewUtils.hideKeyboard(getActivity(), reEnterPass);
        // loss focus
        oldPass.clearFocus();
        newPass.clearFocus();
        reEnterPass.clearFocus();
    }

    @OnClick(R.id.submit_button)
    public void clickSubmit() {
        // Disabling first stops a second request while one is pending. Submit is re-enabled only
        // here on a failed check or in showError; on success the dialog is dismissed instead.
        submitButton.setEnabled(false);
        if (validateForm()) {
            hideAllKeyboard();
            requestChangePassword();
        } else {
            submitButton.setEnabled(true);
        }
    }

    @OnClick(R.id.cancel_button)
    public void clickCancel() {
        // The dialog is dismissed before the callback runs, so the callback sees the dialog
        // already closing.
        dismiss();
        if (callback != null) {
            callback.cancel();
        }
    }

    /**
     * Check if all password text field have some premature requirement or neither of password
     * text field is empty.
     * - If any password text field is empty then display alert dialog and back to password text field.
     * - If all password text field is not be empty then return <code>true</code>
     * - If new password is same as old password then display alert dialog and back to password text field.
     * - If new password is different from re password then display alert dialog and back to password text field.
     *
     * @return {@code true} if all password text field aren't something wrong, {@code false} otherwise.
     */
    private boolean validateForm() {
        // The checks run in a fixed order, and the first failure alerts, focuses its field and
        // returns false, so only one message appears. For example, an old password of "abc12" (5
        // characters) fails the old-length check even when the new field is empty.
        boolean result = true;
        String oldPassword = oldPass.getText().toString();
        String newPassword = newPass.getText().toString();
        String rePassword = reEnterPass.getText().toString();
        if (oldPassword.length() == 0) {
            alert(getString(R.string.alert_password_enter_old));
            oldPass.requestFocus();
            return false;
        } else if (oldPassword.length() < MIN_LENGTH_PASSWORD) {
            alert(getString(R.string.alert_password_enter_old_length));
            oldPass.requestFocus();
            return false;
        } else if (newPassword.length() == 0) {
            alert(getString(R.string.alert_password_enter_new));
            newPass.requestFocus();
            return false;
        } else if (newPassword.length() < MIN_LENGTH_PASSWORD) {
            alert(getString(R.string.alert_password_enter_new_length));
            newPass.requestFocus();
            return false;
        } else if (rePassword.length() == 0) {
            alert(getString(R.string.alert_password_reenter));
            reEnterPass.requestFocus();
            return false;
        } else if (rePassword.length() < MIN_LENGTH_PASSWORD) {
            alert(getString(R.string.alert_password_reenter_length));
            reEnterPass.requestFocus();
            return false;
        } else if (newPassword.equals(oldPassword)) {
            alert(getString(R.string.alert_password_cannot_sameold));
            newPass.requestFocus();
            return false;
        } else if (!newPassword.equals(rePassword)) {
            alert(getString(R.string.alert_password_reenter_mustsame));
            newPass.requestFocus();
            return false;
        }
        return result;
    }

    private void requestChangePassword() {
        String oldPassword = oldPass.getText().toString();
        String newPassword = newPass.getText().toString();


        // Copies the values into locals so the anonymous listener and the request body use the
        // values from the moment of submit.
        ChangePasswordPresenter presenter = this.presenter;
        String brokerId = this.brokerId;
        String username = this.username;
        ChangePasswordPresenter.ChangePasswordCallback listener = new ChangePasswordPresenter.ChangePasswordCallback() {
            @Override
            public void success() {
                // A null activity means the fragment was detached before the reply arrived;
                // returning early avoids dismissing it or touching its views.
                if (getActivity() == null) {
                    return;
                }
                dismiss();
                if (callback != null)
                    callback.success(newPassword);
            }

            @Override
            public void showError(String errorMessage) {
                if (getActivity() == null) {
                    return;
                }
                // Re-enables Submit so the user can correct the input and try again after the
                // server rejects the change.
                submitButton.setEnabled(true);
                alert(errorMessage);
            }

        };

        // The request body holds the broker id, username, old password and new password,
        // serialized to JSON by Gson below.
        ChangePasswordRequest2 api = new ChangePasswordRequest2();
        api.setBrokerId(brokerId);
        api.setUsername(username);
        api.setOldPassword(oldPassword);
        api.setNewPassword(newPassword);
        ApiRequest request = new ClientInfoParams();

        // The host comes from SessionUtils.getSessionAccount() and the broker id is placed in the
        // path.
        request.url = String.format("https://%s/api/um/v1/%s/user/force-change-password", SessionUtils.getSessionAccount(), brokerId);
        request.setBody(new Gson().toJson(api));
        // Appending the current time in milliseconds gives each request a different tag unless two
        // submits fall in the same millisecond.
        request.tag = "forceChangePassword." + System.currentTimeMillis();
        // The same listener object fills both callback parameters of
        // ChangePasswordRequestListener.
        presenter.dispatcher.getSender().send(request, new ChangePasswordRequestListener(
                presenter,
                presenter.context,
                "UN-%c000",
                listener,
                listener));
    }

    /**
     * success receives the new password the user typed; cancel fires only from the Cancel button.
     */
    public interface ForceChangePasswordCallback {
        void success(String newPassword);

        void cancel();
    }

    public void setCallback(ForceChangePasswordCallback callback) {
        this.callback = callback;
    }

    /**
     * Display message alert all time.
     *
     * @param message the message that need to show to a user.
     */
    private void alert(String message) {
        // Shows the message through AlertDialogHelper on top of this dialog, which stays open
        // behind it.
        AlertDialogHelper.show(getActivity(), message, null, true);
    }
}
