/*
 * Shows a dialog with three PIN fields, checks the entries locally, sends the old and new PIN to
 * the server and reports the result. The submit listener disables the button and runs
 * validateInputs. It then builds an ApiRequest from the session's server, shows a processing
 * dialog and sends the request through the client from EventDispatcher. The OkHttp callback parses
 * a "status|message" body. That callback runs off the main thread, so each button or field change
 * it makes is posted to the main looper, either directly or through enableSubmitOnMainThread.
 * Failures are published as ErrorMessage events on the same client.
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

public class ChangePINDialogFragment extends DialogFragment {
    /**
     * Minimum and maximum are both 6, so validateInputs accepts only PINs of exactly six
     * characters: "12345" fails the minimum check and "1234567" fails the maximum check.
     */
    private final int pinMinLength = 6;
    private final int pinMaxLength = 6;
    private final int reservedLength = 4;
    /**
     * Title of the confirmation dialog shown after the server accepts the change.
     */
    private final String successMessage = "Successful !";

    // Callback notified when the PIN change succeeds
    public interface PinChangeCallback {
        /**
         * Called on the main thread from the posted success runnable, after the saved PIN is
         * cleared and the confirmation is shown; callback has to be assigned before a submit can
         * succeed, because that path calls it directly.
         */
        void onSuccess();
    }

    private static Logger logger = LoggerFactory.getLogger(ChangePasswordDialogFragment.class);

    /**
     * Filled by ButterKnife.bind in onCreateDialog; null before that and again after the binding's
     * unbind.
     */
    @BindView(R.id.old_pin) EditText oldPass;
    @BindView(R.id.new_pin) EditText newPass;
    @BindView(R.id.re_enter_pin) EditText reEnterPass;
    @BindView(R.id.submit_button) Button submitButton;
    @BindView(R.id.cancel_button) Button cancelButton;

    /**
     * Holds the tag of each request while it is in flight: added just before sending and removed
     * in onFailure or onResponse.
     */
    Set<String> pendingRequests = new HashSet<>();
    /**
     * Client used both to send the HTTP request and to publish ErrorMessage events for display.
     */
    R2d2Client api = EventDispatcher.getClient();
    public PinChangeCallback callback;

    public ChangePINDialogFragment() {

    }

    /**
     * Re-enables submit from any thread by posting to the main looper, because OkHttp's
     * asynchronous callbacks do not run on the UI thread and views must be changed there.
     */
    private void enableSubmitOnMainThread() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                submitButton.setEnabled(true);
            }
        });
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated without a parent because the AlertDialog supplies its own container through
        // setView.
        View layout = inflater.inflate(R.layout.dialog_change_pin, null);
        // Binding must happen here, before the listeners below dereference submitButton and
        // cancelButton.
        ButterKnife.bind(this, layout);

        builder.setView(layout);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so repeated taps cannot send a second request; every failure path
                // below turns it back on, while success dismisses the dialog instead.
                submitButton.setEnabled(false);
                if (validateInputs(ChangePINDialogFragment.this)) {
                    ChangePINDialogFragment fragment = ChangePINDialogFragment.this;
                    ViewUtils.hideKeyboard(fragment.getActivity(), fragment.oldPass);
                    ViewUtils.hideKeyboard(fragment.getActivity(), fragment.newPass);
                    ViewUtils.hideKeyboard(fragment.getActivity(), fragment.reEnterPass);
                    fragment.oldPass.clearFocus();
                    fragment.newPass.clearFocus();
                    fragment.reEnterPass.clearFocus();

                    UserSession session = UserSession.getInstance();
                    final ApiRequest apiRequest = new ApiRequest();
                    // The host part of the URL is the server's code when systemMarket is 'D' and
                    // its name otherwise; both branches share the same scheme prefix and
                    // change-PIN path from string resources.
                    if (session.systemMarket == 'D') {
                        apiRequest.url = fragment.getString(R.string.url_https) +
                                session.systemServer.code +
                                fragment.getString(R.string.url_change_pin);
                    } else {
                        apiRequest.url = fragment.getString(R.string.url_https) +
                                session.systemServer.name +
                                fragment.getString(R.string.url_change_pin);
                    }
                    // Only the old and new PIN are sent; the re-entered value was already compared
                    // locally in validateInputs.
                    apiRequest.params.put(fragment.getString(R.string.change_pin_old_param), fragment.oldPass.getText().toString());
                    apiRequest.params.put(fragment.getString(R.string.change_pin_new_param), fragment.newPass.getText().toString());

                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                    builder.setTitle("Change PIN");
                    builder.setMessage(fragment.getString(R.string.processing));
                    // The message view exists only once the dialog is shown, which is why
                    // centering follows builder.show(); the dialog is dismissed in both callbacks
                    // before any result appears.
                    final AlertDialog dialog = builder.show();
                    ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();


                    // Registered before send so the tag is already present if a callback arrives
                    // quickly.
                    fragment.pendingRequests.add(apiRequest.tag);
                    fragment.api.getSender().send(apiRequest, new Callback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            // No HTTP response at all: re-enable submit, forget the tag, close the
                            // waiting dialog and publish a generic error.
                            fragment.enableSubmitOnMainThread();
                            fragment.pendingRequests.remove(apiRequest.tag);
                            dialog.dismiss();
                            fragment.api.getSender().send(new ErrorMessage("Unable to connect to server.\nPlease try again later. (Change PIN)"));
                        }

                        @Override
                        public void onResponse(Response response) throws IOException {
                            fragment.pendingRequests.remove(apiRequest.tag);
                            dialog.dismiss();
                            // Non-2xx status: the body is closed unread to release the connection,
                            // then the same generic error as a network failure is shown.
                            if (!response.isSuccessful()) {
                                response.body().close();
                                fragment.enableSubmitOnMainThread();
                                fragment.api.getSender().send(new ErrorMessage("Unable to connect to server.\nPlease try again later. (Change PIN)"));
                                return;
                            }
                            // Response format: [status]|[message]
                            try {
                                String data = response.body().string();
                                // Pattern.quote is needed because split takes a regex and a bare |
                                // would match the empty string between characters. "T|PIN changed"
                                // gives ["T","PIN changed"]; "T|" gives ["T"] because split drops
                                // trailing empty strings, so the message stays ""; an empty body
                                // gives [""] and takes the rejection branch.
                                String[] response_split = data.split(Pattern.quote("|"));
                                // Only an exact "T" counts as success; any other first field, such
                                // as "t" or "F", is a rejection whose second field is the error
                                // text.
                                if ("T".equals(response_split[0])) {
                                    String message = "";
                                    if (response_split.length > 1) {
                                        message = response_split[1];
                                    }
                                    // Copied into a final local so the anonymous Runnable can
                                    // capture it.
                                    final String successText = message;
                                    final Handler handler = new Handler(Looper.getMainLooper());
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Any saved PIN is cleared before the confirmation
                                            // appears, and the server's message is followed by an
                                            // extra string from resources.
                                            UserSession.getInstance().settingManager.clearSavedPin();
                                            String message = successText + fragment.getString(R.string.native_save_pin_clear_popup_dialog_add_msg);
                                            builder.setTitle(successMessage);
                                            builder.setMessage(message);
                                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            });
                                            AlertDialog dialog = builder.show();
                                            ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
                                            dialog.show();

                                            PinChangeCallback callback = fragment.callback;
                                            fragment.oldPass.getText().toString();
                                            fragment.newPass.getText().toString();
                                            // The owner is notified last, after the confirmation
                                            // dialog is up.
                                            callback.onSuccess();
                                        }
                                    });
                                    // The PIN dialog closes on success; submit is not re-enabled
                                    // on this path.
                                    fragment.dismiss();
                                } else {
                                    // Rejection: the second field, if present, becomes the error
                                    // text, so "F|Wrong PIN" shows "Wrong PIN" and "F" shows an
                                    // empty message.
                                    String message = "";
                                    if (response_split.length > 1) {
                                        message = response_split[1];
                                    }
                                    final String errorText = message;

                                    final Handler handler = new Handler(Looper.getMainLooper());
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // On the main thread the error is published and all
                                            // three fields are emptied so the user types them
                                            // again, then submit is re-enabled.
                                            fragment.api.getSender().send(new ErrorMessage(errorText));
                                            fragment.newPass.setText("");
                                            fragment.oldPass.setText("");
                                            fragment.reEnterPass.setText("");
                                            fragment.submitButton.setEnabled(true);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Any exception while reading or splitting the body ends here and
                                // is reported with the "[3]" variant of the generic error.
                                e.printStackTrace();
                                fragment.enableSubmitOnMainThread();
                                fragment.api.getSender().send(new ErrorMessage("Unable to connect to server.\nPlease try again later.[3] (Change PIN)"));
                                return;
                            }
                        }
                    });
                } else {
                    // Validation already published its message, so submit is only re-enabled.
                    submitButton.setEnabled(true);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; nothing here cancels a request that is already in
                // flight.
                dismiss();
            }
         });
        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Checks the fields in order and stops at the first problem: each field must be non-empty and
     * within pinMinLength and pinMaxLength, then the new PIN must differ from the old one and
     * equal the re-entered value. Each failure publishes its ErrorMessage, focuses the offending
     * field and returns false.
     */
    private static boolean validateInputs(ChangePINDialogFragment fragment) {
        String oldPass = fragment.oldPass.getText().toString();
        String newPass = fragment.newPass.getText().toString();
        String reEnterPass = fragment.reEnterPass.getText().toString();

        if (oldPass.length() == 0) {
            fragment.api.getSender().send(new ErrorMessage("Please enter your old PIN."));
            fragment.oldPass.requestFocus();
            return false;
        } else if (oldPass.length() < fragment.pinMinLength) {
            fragment.api.getSender().send(new ErrorMessage("The old PIN's length must be at least " + fragment.pinMinLength + " characters."));
            fragment.oldPass.requestFocus();
            return false;
        } else if (oldPass.length() > fragment.pinMaxLength) {
            fragment.api.getSender().send(new ErrorMessage("The old PIN's length must be at most " + fragment.pinMaxLength + " characters."));
            fragment.oldPass.requestFocus();
            return false;
        }

        if (newPass.length() == 0) {
            fragment.api.getSender().send(new ErrorMessage("Please enter your new PIN."));
            fragment.newPass.requestFocus();
            return false;
        } else if (newPass.length() < fragment.pinMinLength) {
            fragment.api.getSender().send(new ErrorMessage("The new PIN's length must be at least " + fragment.pinMinLength + " characters."));
            fragment.newPass.requestFocus();
            return false;
        } else if (newPass.length() > fragment.pinMaxLength) {
            fragment.api.getSender().send(new ErrorMessage("The new PIN's length must be at most " + fragment.pinMaxLength + " characters."));
            fragment.newPass.requestFocus();
            return false;
        }

        if (reEnterPass.length() == 0) {
            fragment.api.getSender().send(new ErrorMessage("Please enter your re-enter new PIN."));
            fragment.reEnterPass.requestFocus();
            return false;
        } else if (reEnterPass.length() < fragment.pinMinLength) {
            fragment.api.getSender().send(new ErrorMessage("The re-enter new PIN's length must be at least " + fragment.pinMinLength + " characters."));
            fragment.reEnterPass.requestFocus();
            return false;
        } else if (reEnterPass.length() > fragment.pinMaxLength) {
            fragment.api.getSender().send(new ErrorMessage("The re-enter new PIN's length must be at most " + fragment.pinMaxLength + " characters."));
            fragment.reEnterPass.requestFocus();
            return false;
        }

        // Old "123456" and new "123456" fail here even though both pass the length checks.
        if (newPass.equals(oldPass)) {
            fragment.api.getSender().send(new ErrorMessage("The new PIN is cannot be the same as the old one."));
            fragment.newPass.requestFocus();
            return false;
        }

        // A mismatch puts focus on the new PIN field, not on the re-entry field.
        if (!newPass.equals(reEnterPass)) {
            fragment.api.getSender().send(new ErrorMessage("The values in new PIN and re-enter new password must be the same."));
            fragment.newPass.requestFocus();
            return false;
        }


        return true;
    }
}
