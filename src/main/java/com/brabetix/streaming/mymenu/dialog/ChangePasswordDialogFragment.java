/*
 * Shows a dialog with three password fields, checks them locally, sends the old and new password
 * to the server and reports the result. The submit listener disables the button and runs
 * validateInputs. It then picks the host from the active account's market, shows a processing
 * dialog and sends the request through the EventDispatcher client. The OkHttp callback parses a
 * "status|message" reply and posts view changes to the main looper, since it runs off the UI
 * thread. Validation messages come from string resources.
 */
package com.brabetix.streaming.mymenu.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.R;
import app.event.ErrorMessage;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.util.ApiRequest;
import rd.ViewUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class ChangePasswordDialogFragment extends DialogFragment {
    /**
     * validateInputs compares lengths only with minPasswordLength, so "abcde" is rejected while
     * "abcdefghijkl" passes the length checks.
     */
    private final int maxPasswordLength = 10;
    private final int minPasswordLength = 6;
    private final String successMessage = "Successful !";

    public interface PasswordChangeCallback {
    }

    private static Logger logger = LoggerFactory.getLogger(ChangePasswordDialogFragment.class);

    @BindView(R.id.old_password) EditText oldPass;
    @BindView(R.id.new_password) EditText newPass;
    @BindView(R.id.re_enter_password) EditText reEnterPass;
    @BindView(R.id.submit_button) Button submitButton;
    @BindView(R.id.cancel_button) Button cancelButton;

    /**
     * Holds each request's tag from just before sending until onFailure or onResponse removes it.
     */
    Set<String> pendingRequests = new HashSet<>();
    /**
     * Client used both for the HTTP request and for publishing ErrorMessage events.
     */
    R2d2Client api = EventDispatcher.getClient();
    public PasswordChangeCallback callback;

    public ChangePasswordDialogFragment() {

    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_change_password, null);
        // Must run before the listeners below use submitButton and cancelButton.
        ButterKnife.bind(this, layout);

        builder.setView(layout);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled up front so a second tap cannot start another request; each failure
                // path re-enables it, while success closes the dialog.
                submitButton.setEnabled(false);
                if (validateInputs(ChangePasswordDialogFragment.this)) {
                    ChangePasswordDialogFragment fragment = ChangePasswordDialogFragment.this;
                    ViewUtils.hideKeyboard(fragment.getActivity(), fragment.oldPass);
                    ViewUtils.hideKeyboard(fragment.getActivity(), fragment.newPass);
                    ViewUtils.hideKeyboard(fragment.getActivity(), fragment.reEnterPass);
                    fragment.oldPass.clearFocus();
                    fragment.newPass.clearFocus();
                    fragment.reEnterPass.clearFocus();

                    UserSession session = UserSession.getInstance();
                    final ApiRequest apiRequest = new ApiRequest();

                    // Market of the currently selected account
                    if ("D".equals(session.getActiveAccount().market)) {
                        apiRequest.url = fragment.getString(R.string.url_https) +
                                session.systemServer.code +
                                fragment.getString(R.string.url_change_password);
                    } else {
                        apiRequest.url = fragment.getString(R.string.url_https) +
                                session.systemServer.name +
                                fragment.getString(R.string.url_change_password);
                    }
                    // The re-entered value is not sent, since it was compared locally in
                    // validateInputs.
                    apiRequest.params.put(fragment.getString(R.string.change_password_old_param), fragment.oldPass.getText().toString());
                    apiRequest.params.put(fragment.getString(R.string.change_password_new_param), fragment.newPass.getText().toString());

                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                    builder.setTitle("Change Password");
                    builder.setMessage(fragment.getString(R.string.processing));
                    // Centering happens after show() because the message view exists only then;
                    // the dialog is dismissed in both callbacks.
                    final AlertDialog dialog = builder.show();
                    ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();


                    fragment.pendingRequests.add(apiRequest.tag);
                    fragment.api.getSender().send(apiRequest, new Callback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            // No HTTP response: re-enable submit, drop the tag, close the waiting
                            // dialog and publish a generic error.
                            fragment.enableSubmitOnMainThread();
                            fragment.pendingRequests.remove(apiRequest.tag);
                            dialog.dismiss();
                            fragment.api.getSender().send(new ErrorMessage("Unable to connect to server.\nPlease try again later. (Change Password)"));
                        }

                        @Override
                        public void onResponse(Response response) throws IOException {
                            fragment.pendingRequests.remove(apiRequest.tag);
                            dialog.dismiss();
                            // Non-2xx status: the body is closed unread, then the generic error is
                            // shown and submit re-enabled.
                            if (!response.isSuccessful()) {
                                response.body().close();
                                fragment.api.getSender().send(new ErrorMessage("Unable to connect to server.\nPlease try again later. (Change Password)"));
                                fragment.enableSubmitOnMainThread();
                                return;
                            }
                            // Response format: [status]|[message]
                            try {
                                String data = response.body().string();


                                // The quoted pattern splits on a literal |; "T|Saved" gives
                                // ["T","Saved"], while "T|" gives ["T"] and leaves the message
                                // empty.
                                String[] response_split = data.split(Pattern.quote("|"));
                                // Only an exact "T" first field counts as success; anything else,
                                // including an empty body, is a rejection.
                                if ("T".equals(response_split[0])) {
                                    String message = "";
                                    if (response_split.length > 1) {
                                        message = response_split[1];
                                    }
                                    final String successText = message;
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                                            // The title comes from a string resource and the
                                            // message is exactly the server's text; no saved data
                                            // is cleared and no callback is invoked.
                                            builder.setTitle(fragment.getString(R.string.alert_successful));
                                            builder.setMessage(successText);
                                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            });
                                            AlertDialog dialog = builder.show();
                                            ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
                                            dialog.show();
                                        }
                                    });
                                    // Closes the password dialog once success is posted; submit
                                    // stays disabled on this path.
                                    fragment.dismiss();

                                    String oldPass = fragment.oldPass.getText().toString();
                                    String newPass = fragment.newPass.getText().toString();
                                } else {
                                    // Rejection: "F|Wrong password" shows "Wrong password", while
                                    // a bare "F" shows an empty message.
                                    String message = "";
                                    if (response_split.length > 1) {
                                        message = response_split[1];
                                    }
                                    final String errorText = message;

                                    final Handler handler = new Handler(Looper.getMainLooper());
                                    // The error is published from the callback thread, and only
                                    // the field reset and button re-enable are posted to the main
                                    // thread.
                                    fragment.api.getSender().send(new ErrorMessage(errorText));
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            fragment.newPass.setText("");
                                            fragment.oldPass.setText("");
                                            fragment.reEnterPass.setText("");
                                            fragment.submitButton.setEnabled(true);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Any exception while reading or splitting the body is reported
                                // with the "[3]" variant of the generic error.
                                e.printStackTrace();
                                fragment.api.getSender().send(new ErrorMessage("Unable to connect to server.\nPlease try again later.[3] (Change Password)"));
                                fragment.enableSubmitOnMainThread();
                                return;
                            }
                        }
                    });
                } else {
                    // Validation already published its message, so submit is just turned back on.
                    ChangePasswordDialogFragment.this.submitButton.setEnabled(true);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; a request in flight keeps running.
                dismiss();
            }
         });
        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Posts the re-enable to the main looper so callback threads can call it.
     */
    private void enableSubmitOnMainThread() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                submitButton.setEnabled(true);
            }
        });
    }

    /**
     * Checks the fields in order and stops at the first problem: each must be non-empty and at
     * least minPasswordLength long, then the new password must differ from the old one and equal
     * the re-entered value. Each failure publishes a resource message, focuses a field and returns
     * false.
     */
    private static boolean validateInputs(ChangePasswordDialogFragment fragment) {
        String oldPass = fragment.oldPass.getText().toString();
        String newPass = fragment.newPass.getText().toString();
        String reEnterPass = fragment.reEnterPass.getText().toString();


        if (oldPass.length() == 0) {
            fragment.api.getSender().send(new ErrorMessage(fragment.getString(R.string.alert_password_enter_old)));
            fragment.oldPass.requestFocus();
            return false;
        } else if (oldPass.length() < fragment.minPasswordLength) {
            fragment.api.getSender().send(new ErrorMessage(fragment.getString(R.string.alert_password_enter_old_length)));
            fragment.oldPass.requestFocus();
            return false;
        }

        if (newPass.length() == 0) {
            fragment.api.getSender().send(new ErrorMessage(fragment.getString(R.string.alert_password_enter_new)));
            fragment.newPass.requestFocus();
            return false;
        } else if (newPass.length() < fragment.minPasswordLength) {
            fragment.api.getSender().send(new ErrorMessage(fragment.getString(R.string.alert_password_enter_new_length)));
            fragment.newPass.requestFocus();
            return false;
        }

        if (reEnterPass.length() == 0) {
            fragment.api.getSender().send(new ErrorMessage(fragment.getString(R.string.alert_password_reenter)));
            fragment.reEnterPass.requestFocus();
            return false;
        } else if (reEnterPass.length() < fragment.minPasswordLength) {
            fragment.api.getSender().send(new ErrorMessage(fragment.getString(R.string.alert_password_reenter_length)));
            fragment.reEnterPass.requestFocus();
            return false;
        }

        // Old "secret1" and new "secret1" fail here even though both meet the length rule.
        if (newPass.equals(oldPass)) {
            fragment.api.getSender().send(new ErrorMessage(fragment.getString(R.string.alert_password_cannot_sameold)));
            fragment.newPass.requestFocus();
            return false;
        }

        // A mismatch focuses the new password field rather than the re-entry field.
        if (!newPass.equals(reEnterPass)) {
            fragment.api.getSender().send(new ErrorMessage(fragment.getString(R.string.alert_password_reenter_mustsame)));
            fragment.newPass.requestFocus();
            return false;
        }


        return true;
    }
}
