/*
 * Asks the signed-in user to re-enter their password, checks it against the server, and on success
 * encrypts it and stores it with the account. The agree button checks the length locally, shows a
 * processing dialog and sends a CheckPassword request through the event bus. The callback parses
 * the reply, encrypts the password with a key-store cipher, saves the account and then tells
 * ValidatePasswordListener on the main thread. Every error is posted on the bus as an
 * ErrorMessage, and the listener must be set before either button is pressed.
 */
package com.brabetix.streaming.mymenu.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.R;
import app.event.ErrorMessage;
import com.brabetix.streaming.storage.KeyStoreCipher;
import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.util.ClientInfoParams;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValidatePasswordForFingerprintDialogFragment extends DialogFragment {

    @BindView(R.id.input_password)
    EditText passwordInput;
    @BindView(R.id.root_content)
    View rootContent;
    @BindView(R.id.user_detail)
    TextView userDetail;
    @BindView(R.id.agree_button)
    Button agreeButton;
    @BindView(R.id.disagree_button)
    Button disagreeButton;

    /**
     * Holds the tags of requests still in flight: each tag is added before enqueueing and removed
     * in whichever callback answers. The set is synchronized because callbacks may run off the UI
     * thread.
     */
    Set<String> pendingTags = Collections.synchronizedSet(new HashSet<String>());
    R2d2Client eventBus = EventDispatcher.getClient();
    /**
     * Null until a password has been validated; each success replaces it with a new encrypting
     * cipher for the account's key alias.
     */
    Cipher cipher;

    static Logger logger = LoggerFactory.getLogger(ValidatePasswordForFingerprintDialogFragment.class);
    public ValidatePasswordForFingerprintDialogFragment() {
        super();
        // Fixed name of the server operation, sent as the service parameter of every request.
        serviceName = "CheckPassword";
        cipher = null;
    }
    public ValidatePasswordListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        UserSession userSession = UserSession.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.dialog_validate_password_for_fingerprint, null);
        ButterKnife.bind(this, view);

        builder.setView(view);

        // Shows the session's username and broker name through the format string, so userLoginInfo
        // must be populated before the dialog is created.
        userDetail.setText(String.format(getString(R.string.setting_validate_password_user_info), userSession.userLoginInfo.username, userSession.userLoginInfo.brokerName));

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String password = passwordInput.getText().toString();
                // The keyboard is hidden on every press, even when validation then fails.
                hideKeyboard(passwordInput);
                if (password == null || password.length() <= 0) {
                    eventBus.getBus()
                    .post(new ErrorMessage(getResources().getString(R.string.validate_password_error_please_enter)));
                    return;
                }
                // Accepts 6 to 10 characters inclusive: "abc12" (5) and "abcdefghijk" (11) are
                // rejected, while "abc123" (6) passes.
                if (!(password.length() <= 10 && password.length() >= 6)) {
                    eventBus.getBus()
                    .post(new ErrorMessage(getResources().getString(R.string.validate_password_error_6_10)));
                    return;
                }

                final ApiRequest request = new ClientInfoParams();

                final UserSession userSession = UserSession.getInstance();
                // Joins the HTTPS prefix string, the system server host and the data provider path
                // from the post-login message, with no separators between them.
                request.url = getString(R.string.url_https) + UserSession.getInstance().systemServer.getHost()
                        + userSession.afterLoginMessage.getFvDataProviderJsonURL();
                request.params.put("service", serviceName);
                request.params.put("username", userSession.userLoginInfo.username);
                request.params.put("password", password);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.setting_validate_password_processing_title));
                builder.setMessage(getString(R.string.processing));

                // Progress dialog that stays open until a callback dismisses it; touching outside
                // does not close it.
                final AlertDialog dialog = builder.show();
                TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
                messageText.setGravity(Gravity.CENTER);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                // Registered before enqueue, so the tag is present even if a callback arrives at
                // once.
                pendingTags.add(request.tag);
                eventBus.getBus().enqueue(request, new Callback() {
                    @Override
                    public void onFailure(Request failedRequest, IOException e) {
                        pendingTags.remove(request.tag);
                        dialog.dismiss();
                        eventBus.getBus()
                                .post(new ErrorMessage(getResources().getString(R.string.validate_password_error_request_fail)));
                    }
                    @Override
                    public void onResponse(final Response response) throws IOException {

                        pendingTags.remove(request.tag);
                        dialog.dismiss();
                        // A reply outside the 2xx range has its unread body closed before the
                        // error is posted.
                        if (!response.isSuccessful()) {
                            response.body().close();
                            eventBus.getBus()
                            .post(new ErrorMessage(getResources().getString(R.string.validate_password_error_request_fail)));
                            return;
                        }
                        try {
                            String body = response.body().string();
                            JSONObject jsonObject = new JSONObject(body);
                            // Both the top-level result and data.result must equal "T", and any
                            // other value is reported as a wrong password. A missing key, a
                            // non-string top-level result or a non-object data value throws
                            // instead and falls to the outer catch.
                            final String result = (String) jsonObject.get("result");
                            if (!"T".equals(result)) {
                                eventBus.getBus()
                                .post(new ErrorMessage(getResources().getString(R.string.validate_password_error_wrong_password)));
                                return;
                            }

                            JSONObject dataObject = (JSONObject)jsonObject.get("data");
                            if(!"T".equals(dataObject.get("result"))) {
                                eventBus.getBus()
                                .post(new ErrorMessage(getResources().getString(R.string.validate_password_error_wrong_password)));
                                return;
                            }

                            // Encrypt the password and store it with the user's credential
                            try {
                                UserSession userSession = UserSession.getInstance();
                                // The record is built from the username and broker id and stamped
                                // with the current time in milliseconds; its key alias selects the
                                // key-store key used for encryption.
                                AccountInfo userDetail = new AccountInfo(userSession.userLoginInfo.username, userSession.userLoginInfo.brokerId, new Date().getTime());

                                final String alias = userDetail.getKeyAlias();
                                cipher = KeyStoreCipher.createEncryptCipher(alias);
                                // Encrypts the password's bytes in the platform default charset,
                                // and keeps the cipher's IV, because decryption with the same key
                                // needs it.
                                byte[] encrypted = cipher.doFinal(password.getBytes());
                                byte[] iv = cipher.getIV();
                                // The ciphertext goes into the password field and the IV into the
                                // pin field, both as Base64 with the DEFAULT flag, which inserts
                                // line breaks.
                                userDetail.setPassword(android.util.Base64.encodeToString(encrypted, android.util.Base64.DEFAULT));
                                userDetail.setPin(android.util.Base64.encodeToString(iv, android.util.Base64.DEFAULT));
                                userDetail.confirm();
                                // The key becomes the last login input; the save replaces any
                                // earlier entry under it, leaving one credential per key.
                                StoragePrefs.saveLastLoginInput(getActivity(), userDetail.getStorageKey());
                                StoragePrefs.saveAccount(getActivity(), userDetail, true);
                            } catch (BadPaddingException | IllegalBlockSizeException e) {
                                // An encryption failure is logged and reported; the listener is
                                // not notified and the dialog stays open.
                                logger.error("Failed to encrypt the data with the generated key." + e.getMessage());
                                eventBus.getBus()
                                .post(new ErrorMessage(getResources().getString(R.string.validate_password_error_request_fail)));
                                return;
                            }

                            // Posts to the main looper, so the listener runs on the UI thread
                            // whatever thread delivers the response, and only after the account
                            // has been saved.
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onPasswordValidated();
                                }
                            });

                            // The fragment is dismissed straight after posting, so
                            // onPasswordValidated runs after this dismiss call.
                            dismiss();
                        } catch (Exception e) {
                            // Catches JSON parsing and type errors from the reply, and any other
                            // exception from the block, and reports them all as a failed request.
                            e.printStackTrace();
                            dialog.dismiss();
                            eventBus.getBus()
                            .post(new ErrorMessage(getResources().getString(R.string.validate_password_error_request_fail)));
                        }
                    }
                });
            }
        });

        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling notifies the listener before closing; no request is sent.
                listener.onCancel();
                dismiss();
            }
        });

        return builder.create();
    }

    /**
     * Tapping the background or the disclaimer text hides the keyboard; the generated binding
     * wires both handlers.
     */
    @OnClick(R.id.root_content)
    public void clickRootContent() {
        hideKeyboard(passwordInput);
    }

    @OnClick(R.id.dischaimer_detail)
    public void clickDischaimerDetail() {
        hideKeyboard(passwordInput);
    }

    public interface ValidatePasswordListener {
        void onPasswordValidated();
        void onCancel();
    }
    private final String serviceName;

    /**
     * Requires the fragment to be attached, because it reads the input service from getActivity().
     * Focus is cleared even when no input manager is available.
     */
    final void hideKeyboard(EditText text) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
        }
        text.clearFocus();
    }
}
