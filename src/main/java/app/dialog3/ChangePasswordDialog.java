/*
 * Password change dialog with old, new and confirm fields. Creating it binds every required view
 * and wires each field to its own validator through a focus handler and a text watcher. It then
 * reads broker id, username and mode from the fragment arguments and requests the broker's
 * password policy. Until that policy arrives the account field is null, so submission and field
 * resets do nothing; when it arrives the form is shown and the rule list in the recycler view is
 * built. Three validity flags, one per field, together decide whether submit is enabled, and the
 * submit and cancel actions read this dialog's fields directly.
 */
package app.dialog3;

import app.ui.CallbackAdapter;
import app.ui.DelegatingHandler;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ValidateAdapter;
import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.password.PasswordApi;
import app.password.PasswordPolicyCallback;
import app.widget.SubjectTextWatcher;

import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.manager.AppHelpers;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.model.PasswordPolicy;
import com.brabetix.streaming.moremenu.model.CheckStatus;
import com.brabetix.streaming.moremenu.model.ValidationResult;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ButtonClickListener;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.EditTextHelper;
import com.brabetix.streaming.util.SessionUtils;
import com.brabetix.streaming.view.text.ClearableEditTextView;

import java.util.ArrayList;

import util.subscription.SubjectHolder;

public class ChangePasswordDialog extends DialogFragment
{
    public LinearLayout oldPassGroup;
    public LinearLayout newPassGroup;
    public LinearLayout verifyPassGroup;

    public ClearableEditTextView oldPassField;
    public ClearableEditTextView newPassField;
    public ClearableEditTextView verifyPassField;

    public ImageView oldPassToggle;
    public ImageView newPassToggle;
    public ImageView verifyPassToggle;

    public TextView validateVerifyPassText;
    public RecyclerView verifyNewPassList;

    public ProgressBar progressBar;
    public LinearLayout contentGroup;

    public Button cancelButton;
    public Button submitButton;

    /**
     * Shared API object: its handler dispatches both the policy fetch here and the submit requests
     * in SubmitPasswordAction, and its policyListener is assigned in onCreateDialog.
     */
    public final PasswordApi api = new PasswordApi(ResultHandler.instance, new TwoFaRequests());

    /**
     * One validator per field; bindFocusAndWatcher hands each one to both that field's focus
     * handler and its text watcher.
     */
    public final SubjectHolder<String> oldPassValidator = new SubjectHolder<>();
    public final SubjectHolder<String> newPassValidator = new SubjectHolder<>();
    public final SubjectHolder<String> verifyPassValidator = new SubjectHolder<>();

    /**
     * Set from outside; CancelPasswordAction calls onCancel on it only when it is non-null.
     */
    public ChangePasswordListener listener;

    /**
     * Holds the rule list for the new password; resetFields refills it from the loaded policy.
     */
    public final ValidateAdapter verifyAdapter;
    /**
     * Stays null until the policy fetch succeeds; SubmitPasswordAction and resetFields return
     * early while it is null.
     */
    public PasswordPolicy account;
    /**
     * Each flag starts false and is cleared again by resetFields; updateSubmitEnabled enables
     * submit only when all three are true.
     */
    public boolean isOldPassValid = false;
    public boolean isNewPassValid = false;
    public boolean isVerifyPassValid = false;

    /**
     * Read from the arguments with -1 as the default; SubmitPasswordAction sends a request only
     * for 1 or 2.
     */
    public int mode;
    public String brokerId;
    public String username;

    /**
     * Callback contract for the dialog's owner: onSuccess takes the new password, and
     * CancelPasswordAction calls onCancel after dismissing the dialog.
     */
    public interface ChangePasswordListener {
        void onSuccess(String newPassword);
        void onCancel();
    }

    /**
     * The adapter gets an empty list at construction, so the recycler view can be bound in
     * onCreateDialog before any policy has loaded.
     */
    public ChangePasswordDialog() {
        ValidateAdapter adapter = new ValidateAdapter();
        adapter.items = new ArrayList<>();
        verifyAdapter = adapter;
    }

    /**
     * After every view is found, this configures the fields, attaches the click handlers, reads
     * the arguments and issues the policy fetch, then returns the built dialog. missingId always
     * holds the id of the lookup in progress, so falling out of the nesting names exactly the view
     * that was null.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with a null parent and without attaching, because the builder's dialog takes
        // the view through setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_change_password, null, false);

        // Every required view is looked up in turn; the first one missing is reported below.
        int missingId = R.id.cancelButton;
        Button cancel = ViewBindings.findChildViewById(view, R.id.cancelButton);
        if (cancel != null) {
            missingId = R.id.groupContent;
            LinearLayout content = ViewBindings.findChildViewById(view, R.id.groupContent);
            if (content != null) {
                missingId = R.id.groupNewPass;
                LinearLayout newGroup = ViewBindings.findChildViewById(view, R.id.groupNewPass);
                if (newGroup != null) {
                    missingId = R.id.groupOldPass;
                    LinearLayout oldGroup = ViewBindings.findChildViewById(view, R.id.groupOldPass);
                    if (oldGroup != null) {
                        missingId = R.id.groupVerifyPass;
                        LinearLayout verifyGroup = ViewBindings.findChildViewById(view, R.id.groupVerifyPass);
                        if (verifyGroup != null) {
                            missingId = R.id.newPassEditText;
                            ClearableEditTextView newField = ViewBindings.findChildViewById(view, R.id.newPassEditText);
                            if (newField != null) {
                                missingId = R.id.newPassToggleImageView;
                                ImageView newToggle = ViewBindings.findChildViewById(view, R.id.newPassToggleImageView);
                                if (newToggle != null) {
                                    missingId = R.id.oldPassEditText;
                                    ClearableEditTextView oldField = ViewBindings.findChildViewById(view, R.id.oldPassEditText);
                                    if (oldField != null) {
                                        missingId = R.id.oldPassToggleImageView;
                                        ImageView oldToggle = ViewBindings.findChildViewById(view, R.id.oldPassToggleImageView);
                                        if (oldToggle != null) {
                                            // The layout's root must itself be a RelativeLayout;
                                            // any other root type makes this cast throw
                                            // ClassCastException.
                                            RelativeLayout root = (RelativeLayout) view;
                                            missingId = R.id.progressBar;
                                            ProgressBar progress = ViewBindings.findChildViewById(view, R.id.progressBar);
                                            if (progress != null) {
                                                missingId = R.id.submitButton;
                                                Button submit = ViewBindings.findChildViewById(view, R.id.submitButton);
                                                if (submit != null) {
                                                    missingId = R.id.titleText;
                                                    // The title view is only checked for presence and is
                                                    // not stored.
                                                    if (ViewBindings.findChildViewById(view, R.id.titleText) != null) {
                                                        missingId = R.id.validateVerifyPassTextView;
                                                        TextView validateText = ViewBindings.findChildViewById(view, R.id.validateVerifyPassTextView);
                                                        if (validateText != null) {
                                                            missingId = R.id.verifyNewPassRecyclerView;
                                                            RecyclerView verifyList = ViewBindings.findChildViewById(view, R.id.verifyNewPassRecyclerView);
                                                            if (verifyList != null) {
                                                                missingId = R.id.verifyPassEditText;
                                                                ClearableEditTextView verifyField = ViewBindings.findChildViewById(view, R.id.verifyPassEditText);
                                                                if (verifyField != null) {
                                                                    missingId = R.id.verifyPassToggleImageView;
                                                                    ImageView verifyToggle = ViewBindings.findChildViewById(view, R.id.verifyPassToggleImageView);
                                                                    if (verifyToggle != null) {
                                                                        oldPassField = oldField;
                                                                        newPassField = newField;
                                                                        verifyPassField = verifyField;
                                                                        validateVerifyPassText = validateText;
                                                                        verifyNewPassList = verifyList;
                                                                        oldPassGroup = oldGroup;
                                                                        newPassGroup = newGroup;
                                                                        verifyPassGroup = verifyGroup;
                                                                        oldPassToggle = oldToggle;
                                                                        newPassToggle = newToggle;
                                                                        verifyPassToggle = verifyToggle;
                                                                        contentGroup = content;
                                                                        submitButton = submit;
                                                                        cancelButton = cancel;
                                                                        progressBar = progress;
                                                                        builder.setView(root);

                                                                        // Each field gets the same setup: selection
                                                                        // disabled, skipColoring set, its toggle image
                                                                        // attached, and its validator bound with a listener
                                                                        // object built on this dialog.
                                                                        EditTextHelper.disableSelection(oldPassField);
                                                                        oldPassField.skipColoring = true;
                                                                        oldPassField.setShowPassword(oldPassToggle);
                                                                        bindFocusAndWatcher(oldPassField, oldPassValidator, new DelegatingHandler(this));

                                                                        EditTextHelper.disableSelection(newPassField);
                                                                        newPassField.skipColoring = true;
                                                                        newPassField.setShowPassword(newPassToggle);
                                                                        bindFocusAndWatcher(newPassField, newPassValidator, new com.google.gson.internal.f_2(this));
                                                                        // The adapter is attached with its empty list;
                                                                        // resetFields fills it once the policy arrives.
                                                                        verifyNewPassList.setAdapter(verifyAdapter);

                                                                        EditTextHelper.disableSelection(verifyPassField);
                                                                        verifyPassField.skipColoring = true;
                                                                        verifyPassField.setShowPassword(verifyPassToggle);
                                                                        bindFocusAndWatcher(verifyPassField, verifyPassValidator, new CallbackAdapter(this));

                                                                        submitButton.setOnClickListener(new SubmitPasswordAction(this));
                                                                        cancelButton.setOnClickListener(new CancelPasswordAction(this));
                                                                        contentGroup.setOnClickListener(new HideKeyboardAction(this));

                                                                        // getArguments returns null when the fragment has no
                                                                        // arguments, and the getString call below would then
                                                                        // throw, so callers must always set a bundle.
                                                                        Bundle bundleData = getArguments();
                                                                        // Missing keys fall back to empty strings and mode
                                                                        // -1; an empty broker id still goes into the policy
                                                                        // URL below.
                                                                        brokerId = bundleData.getString("BUNDLE_BROKER_ID", "");
                                                                        username = bundleData.getString("BUNDLE_USERNAME", "");
                                                                        mode = bundleData.getInt("BUNDLE_MODE", -1);

                                                                        // On a failed policy fetch, the error message is
                                                                        // shown in a centered alert whose OK button uses a
                                                                        // ButtonClickListener built on this dialog.
                                                                        PasswordPolicyCallback passwordPolicyCallback = new PasswordPolicyCallback(api, errorMessage -> {
                                                                            AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                                                                            builder2.setTitle(getString(R.string.alert_error));
                                                                            builder2.setMessage(errorMessage);
                                                                            builder2.setPositiveButton("OK", new ButtonClickListener(this, 1));
                                                                            Dialog errorAlert = builder2.show();

                                                                            TextView messageText = errorAlert.findViewById(android.R.id.message);
                                                                            messageText.setGravity(Gravity.CENTER);
                                                                            errorAlert.show();
                                                                        });
                                                                        // The loaded policy becomes the dialog's account: the form shows and its rule list is built.
                                                                        api.policyListener = policy -> {
                                                                            // The policy is stored first because resetFields
                                                                            // returns early while account is null.
                                                                            account = policy;
                                                                            contentGroup.setVisibility(View.VISIBLE);
                                                                            progressBar.setVisibility(View.GONE);
                                                                            resetFields(this);
                                                                        };
                                                                        ApiRequestFactory requestFactory = AccountRequests.factory;
                                                                        ClientInfoParams request = new ClientInfoParams();
                                                                        // The policy URL is built from the session account
                                                                        // host and the broker id taken from the arguments.
                                                                        request.url = "https://" + SessionUtils.getSessionAccount() + "/api/um/v1/" + brokerId + "/password-policy/INVESTOR";
                                                                        request.method = HttpMethod.GET;
                                                                        // The tag starts with a prefix naming the policy
                                                                        // request; the request then goes through the
                                                                        // handler's helper, cast to RealtimeDispatcher, and
                                                                        // passwordPolicyCallback receives the result.
                                                                        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("getPasswordPolicy."));
                                                                        ((RealtimeDispatcher) api.handler.helper).fetch(request, passwordPolicyCallback);

                                                                        // Returned right after the fetch is issued, without
                                                                        // waiting for the policy.
                                                                        return builder.create();
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then names that view, and the
        // failure surfaces as a NullPointerException carrying its resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Compares the confirm text with the current text of the new field. For example, new "Abc123"
     * and confirm "Abc123" gives PASS, a normal background and the flag set. An empty confirm
     * fails even when the new field is also empty, because emptiness is checked first.
     * updateSubmitEnabled is called last so the button reflects the updated flag.
     */
    public final void validateVerifyPassword(String verifyPass) {
        String password = newPassField.getText().toString();
        ValidationResult validationResult;
        if (!verifyPass.isEmpty() && password.equals(verifyPass)) {
            validationResult = new ValidationResult(CheckStatus.fromBoolean(true), "Password match");
        } else {
            validationResult = new ValidationResult(CheckStatus.fromBoolean(false), "Password do not match");
        }

        validateVerifyPassText.setText(validationResult.message);
        // getColor must return a string that Color.parseColor accepts, or this throws
        // IllegalArgumentException.
        validateVerifyPassText.setTextColor(Color.parseColor(validationResult.state.getColor()));

        // Only FAIL counts as invalid; any other state marks the confirm field valid.
        if (validationResult.state == CheckStatus.FAIL) {
            verifyPassGroup.setBackgroundResource(R.drawable.change_pass_edittext_bg_error);
            isVerifyPassValid = false;
        } else {
            verifyPassGroup.setBackgroundResource(R.drawable.change_pass_edittext_bg_normal);
            isVerifyPassValid = true;
        }

        updateSubmitEnabled();
    }

    /**
     * Static helper that returns the form to its empty starting state for the loaded policy, and
     * does nothing while no policy is loaded. It clears all three fields and the match message,
     * restores normal backgrounds and rebuilds the rule list.
     */
    public static void resetFields(ChangePasswordDialog dialog) {
        ValidateAdapter v = dialog.verifyAdapter;
        PasswordPolicy acc = dialog.account;

        if (acc == null) {
            return;
        }

        dialog.oldPassField.setText("");
        dialog.oldPassGroup.setBackgroundResource(R.drawable.change_pass_edittext_bg_normal);

        dialog.newPassField.setText("");
        dialog.newPassGroup.setBackgroundResource(R.drawable.change_pass_edittext_bg_normal);
        // The whole adapter is refreshed after the items are replaced, which is why onCreateDialog
        // suppresses the NotifyDataSetChanged lint.
        v.items = PasswordApi.buildItems(acc);
        v.notifyDataSetChanged();

        dialog.verifyPassField.setText("");
        dialog.verifyPassGroup.setBackgroundResource(R.drawable.change_pass_edittext_bg_normal);

        dialog.validateVerifyPassText.setText("");

        // Flags and button are reset after the texts are cleared, so they end up false and
        // disabled whatever the text watchers did during setText.
        dialog.isOldPassValid = false;
        dialog.isNewPassValid = false;
        dialog.isVerifyPassValid = false;

        dialog.submitButton.setEnabled(false);
    }

    /**
     * Submit is enabled only when old, new and confirm are all marked valid; any single false flag
     * disables it.
     */
    public final void updateSubmitEnabled() {
        boolean canPass = isOldPassValid && isNewPassValid && isVerifyPassValid;
        submitButton.setEnabled(canPass);
    }

    /**
     * Shows an error alert whose OK button has no listener, so tapping it just closes the alert.
     * The message view is looked up only after show, because an AlertDialog creates its views when
     * it is shown, and the message is then centered.
     */
    public final void showErrorDialog(String message) {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
        builder2.setTitle(getString(R.string.alert_error));
        builder2.setMessage(message);
        builder2.setPositiveButton("OK", null);
        Dialog errorAlert = builder2.show();

        TextView messageText = errorAlert.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
        errorAlert.show();
    }

    /**
     * Shows a titled processing alert with no buttons that a touch outside does not dismiss, and
     * returns it so the caller can dismiss it later. Any exception while building or showing it is
     * swallowed and null is returned, so callers must allow for a null result.
     */
    public final AlertDialog showProcessingDialog(int title) {
        AlertDialog alertDialog = null;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(title);
            builder.setMessage(getString(R.string.processing));
            alertDialog = builder.show();

            TextView messageView = alertDialog.findViewById(android.R.id.message);
            messageView.setGravity(Gravity.CENTER);

            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        } catch (Exception ignored) {
            return null;
        }
        return alertDialog;
    }

    /**
     * Hides the keyboard for each of the three fields and then clears their focus;
     * HideKeyboardAction and SubmitPasswordAction call it.
     */
    public final void clearAllFocus() {
        AppHelpers.hideKeyboard(getActivity(), oldPassField);
        AppHelpers.hideKeyboard(getActivity(), newPassField);
        AppHelpers.hideKeyboard(getActivity(), verifyPassField);

        oldPassField.clearFocus();
        newPassField.clearFocus();
        verifyPassField.clearFocus();
    }


    /**
     * Ties one field to one validator: the focus handler is built with code 0, the validator and
     * the listener, and the text watcher is built on that same validator.
     */
    public static void bindFocusAndWatcher(EditText et, SubjectHolder<String> val, SubjectHolder.ValueListener listener) {
        et.setOnFocusChangeListener(new FocusChangeHandler(0, val, listener));
        et.addTextChangedListener(new SubjectWatcher(val));
    }
}
