/*
 * Shows the change-password dialog: old, new and verify fields, a live checklist of password
 * rules, and submit and cancel buttons. onCreateDialog binds the views and gives each field a
 * focus listener and a text watcher that share one Subject per field. It then reads the broker id,
 * username and mode from the arguments and requests the password policy; when the policy arrives,
 * the content group is made visible and the progress bar hidden. validateNewPassword and
 * validateVerifyPassword rebuild the checklist or match message, colour the field groups and set
 * validity flags. updateSubmitButton combines those flags, so submit is enabled only when all
 * three are true, and resetForm returns everything to the empty, all-invalid state.
 */
package com.brabetix.streaming.moremenu.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ba.PasswordPolicy;

import com.brabetix.streaming.moremenu.model.CheckStatus;
import com.brabetix.streaming.moremenu.model.ValidationResult;

import butterknife.BindView;
import butterknife.ButterKnife;

import v9.TokenCallback;

import com.brabetix.streaming.R;
import v9.PinFocusChangeListener;
import com.brabetix.streaming.moremenu.adapter.ChangePassValidateAdapter;
import com.brabetix.streaming.view.text.ClearableEditTextView;

import hb.Subject;

import app.message.ResultHandler;

import java.util.ArrayList;
import java.util.regex.Pattern;

import app.http.HttpMethod;

import o6.NetworkClient;

import rd.ApiHost;
import com.brabetix.streaming.util.ApiRequest;
import rd.RegexHelper;
import rd.ViewUtils;

import ta.PasswordPolicyResponseHandler;
import ta.PasswordValidator;


import v.RequestTags;

import v9.ContentClickListener;
import v9.PasswordTextWatcher;

import y0.DefaultProvider;

import y6.PinFillListener;

public class ChangePasswordDialogFragment extends DialogFragment {

    @BindView(R.id.oldPassEditText)
    ClearableEditTextView oldPassEditText;
    @BindView(R.id.newPassEditText)
    ClearableEditTextView newPassEditText;
    @BindView(R.id.verifyPassEditText)
    ClearableEditTextView verifyPassEditText;
    @BindView(R.id.validateVerifyPassTextView)
    TextView validateVerifyPassTextView;
    @BindView(R.id.verifyNewPassRecyclerView)
    RecyclerView verifyNewPassRecyclerView;
    @BindView(R.id.groupOldPass)
    View groupOldPass;
    @BindView(R.id.groupNewPass)
    View groupNewPass;
    @BindView(R.id.groupVerifyPass)
    View groupVerifyPass;
    @BindView(R.id.oldPassToggleImageView)
    ImageView oldPassToggleImageView;
    @BindView(R.id.newPassToggleImageView)
    ImageView newPassToggleImageView;
    @BindView(R.id.verifyPassToggleImageView)
    ImageView verifyPassToggleImageView;
    @BindView(R.id.groupContent)
    View groupContent;
    @BindView(R.id.submitButton)
    Button submitButton;
    @BindView(R.id.cancelButton)
    Button cancelButton;
    @BindView(R.id.progressBar)
    View progressBar;

    public String brokerId;
    public String username;
    /**
     * -1 when BUNDLE_MODE is absent from the arguments.
     */
    public int mode;
    /**
     * Null until the policy request succeeds. resetForm and validateNewPassword return early while
     * it is null.
     */
    public PasswordPolicy passwordPolicy;
    public PasswordDialogCallback callback;

    public final PasswordValidator passwordValidator;
    /**
     * One subject per field. bindPasswordField gives it to both that field's focus listener and
     * its text watcher.
     */
    public final Subject<String> oldPassSubject;
    public final Subject<String> newPassSubject;
    public final Subject<String> verifyPassSubject;

    public final ChangePassValidateAdapter validateAdapter;
    /**
     * Each flag starts false, so updateSubmitButton keeps submit disabled until every field has
     * been marked valid.
     */
    public boolean oldPassValid;
    public boolean newPassValid;
    public boolean verifyPassValid;

    /**
     * The validator, subjects and adapter are built here, before any view exists, so they are
     * ready when onCreateDialog wires the fields.
     */
    public ChangePasswordDialogFragment() {
        ResultHandler appContext = ResultHandler.instance;
        passwordValidator = new PasswordValidator(appContext, new DefaultProvider(18));

        oldPassSubject = new Subject<>();
        newPassSubject = new Subject<>();
        verifyPassSubject = new Subject<>();

        validateAdapter = new ChangePassValidateAdapter();

        oldPassValid = false;
        newPassValid = false;
        verifyPassValid = false;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_change_password, null);
        ButterKnife.bind(ChangePasswordDialogFragment.this, view);
        builder.setView(view);

        // All three fields get the same setup: the shared edit-text setup, coloring skipped, their
        // own show-password toggle, then their subject and listener.
        ViewUtils.setupEditText(oldPassEditText);
        oldPassEditText.skipColoring = true;
        oldPassEditText.setShowPassword(oldPassToggleImageView);
        bindPasswordField(oldPassEditText, oldPassSubject, new PasswordFocusListener(this, 0));
        ViewUtils.setupEditText(newPassEditText);
        newPassEditText.skipColoring = true;
        newPassEditText.setShowPassword(newPassToggleImageView);
        bindPasswordField(newPassEditText, newPassSubject, new TokenCallback(this, 11));
        // The adapter is attached while it is still empty. Its items are first filled when the
        // policy loads.
        verifyNewPassRecyclerView.setAdapter(validateAdapter);
        ViewUtils.setupEditText(verifyPassEditText);
        verifyPassEditText.skipColoring = true;
        verifyPassEditText.setShowPassword(verifyPassToggleImageView);
        bindPasswordField(verifyPassEditText, verifyPassSubject, new PasswordFocusListener(this, 1));

        submitButton.setOnClickListener(new SubmitClickListener(this));

        cancelButton.setOnClickListener(new CancelClickListener(this));

        groupContent.setOnClickListener(new ContentClickListener(this));

        // load arguments
        Bundle args = getArguments();
        // Read after the listeners are attached but before the request below, whose URL needs
        // brokerId. Missing keys fall back to an empty broker id, an empty username and a mode of
        // -1.
        brokerId = args.getString("BUNDLE_BROKER_ID", "");
        username = args.getString("BUNDLE_USERNAME", "");
        mode = args.getInt("BUNDLE_MODE", -1);

        // init password policy
        PasswordValidator.PasswordPolicyCallback policyCallback = new PasswordValidator.PasswordPolicyCallback() {
            @Override
            public void onPolicyLoaded(PasswordPolicy passwordPolicy) {
                // Stored first, because validateNewPassword and resetForm treat a null policy as
                // "not loaded yet".
                ChangePasswordDialogFragment.this.passwordPolicy = passwordPolicy;
                groupContent.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

                // The initial checklist is built from the policy alone, before anything has been
                // typed.
                ArrayList<ValidationResult> validateRuleList = PasswordValidator.createRules(ChangePasswordDialogFragment.this.passwordPolicy);
                validateAdapter.items = validateRuleList;
                validateAdapter.notifyDataSetChanged();

                // Both fields get the same maximum length from the policy, so the verify field can
                // always hold a full copy of the new password. setFilters replaces any filters the
                // field already had with this single length limit.
                newPassEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ChangePasswordDialogFragment.this.passwordPolicy.maxLength)});
                verifyPassEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ChangePasswordDialogFragment.this.passwordPolicy.maxLength)});
            }

            @Override
            public void onError(String message) {
                AlertDialog.Builder errorBuilder = new AlertDialog.Builder(getActivity());
                errorBuilder.setTitle(getString(R.string.alert_error));
                errorBuilder.setMessage(message);
                errorBuilder.setPositiveButton("OK", new PinFillListener(ChangePasswordDialogFragment.this, 4));
                AlertDialog alertDialog = errorBuilder.show();
                // The message view is looked up only after show(), as explained in
                // showErrorDialog.
                TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                textView.setGravity(Gravity.CENTER);
                alertDialog.show();
            }
        };

        ApiRequest request = new ApiRequest();
        // The policy is fetched by GET from the host that ApiHost returns, with the broker id as a
        // path segment and the fixed "INVESTOR" as the last one.
        request.url = String.format("https://%s/api/um/v1/%s/password-policy/%s", ApiHost.getHost(), brokerId, "INVESTOR");
        request.method = HttpMethod.GET;
        request.tag = RequestTags.build(new StringBuilder("getPasswordPolicy."));
        ((NetworkClient) passwordValidator.appContext.networkClient).execute(request,
                new PasswordPolicyResponseHandler(passwordValidator, policyCallback));

        return builder.create();
    }

    /**
     * Plain error alert whose OK button has no listener, so tapping it just closes the alert.
     */
    public final void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.alert_error));
        builder.setMessage(message);
        builder.setPositiveButton("OK", null);
        AlertDialog alertDialog = builder.show();
        // findViewById runs after show() because an AlertDialog creates its content views when it
        // is first shown. Before that, the message view would be null and setGravity would throw.
        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        alertDialog.show();
    }

    /**
     * Dismisses the given alert, printing and swallowing any exception so that a failed dismiss
     * never reaches the caller.
     */
    public static void dismissDialog(ChangePasswordDialogFragment changePasswordDialogFragment, AlertDialog alertDialog) {
        try {
            alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before the policy has loaded, because the rule checklist cannot be rebuilt
     * without it.
     */
    public static void resetForm(ChangePasswordDialogFragment fragment) {
        if (fragment.passwordPolicy == null) {
            return;
        }

        fragment.oldPassEditText.setText("");
        setGroupError(fragment.groupOldPass, false);

        fragment.newPassEditText.setText("");
        setGroupError(fragment.groupNewPass, false);
        // Rebuilds the checklist straight from the policy, the same way onPolicyLoaded does, which
        // removes any pass or fail marks from earlier typing.
        ArrayList<ValidationResult> validateRuleList = PasswordValidator.createRules(fragment.passwordPolicy);
        fragment.validateAdapter.items = validateRuleList;
        fragment.validateAdapter.notifyDataSetChanged();

        fragment.verifyPassEditText.setText("");
        setGroupError(fragment.groupVerifyPass, false);
        fragment.validateVerifyPassTextView.setText("");

        // The flags are cleared after the fields are emptied, so the button ends up disabled even
        // if emptying the text ran any validation synchronously.
        fragment.oldPassValid = false;
        fragment.newPassValid = false;
        fragment.verifyPassValid = false;
        fragment.submitButton.setEnabled(false);
    }

    /**
     * The focus listener receives the subject and the field-specific valueListener, while the text
     * watcher receives only the subject, so both write to the same per-field subject.
     */
    public static void bindPasswordField(ClearableEditTextView passwordEditText, Subject<String> passwordSubject, Subject.ValueListener valueListener) {
        passwordEditText.setOnFocusChangeListener(new PinFocusChangeListener(2, passwordSubject, valueListener));
        passwordEditText.addTextChangedListener(new PasswordTextWatcher(passwordSubject));
    }

    /**
     * Hides the keyboard for each field in turn, since any of them may own focus, then clears
     * focus from all three.
     */
    public final void hideKeyboard() {
        ViewUtils.hideKeyboard(getActivity(), oldPassEditText);
        ViewUtils.hideKeyboard(getActivity(), newPassEditText);
        ViewUtils.hideKeyboard(getActivity(), verifyPassEditText);
        oldPassEditText.clearFocus();
        newPassEditText.clearFocus();
        verifyPassEditText.clearFocus();
    }

    /**
     * Builds a new rule list on every call instead of updating the old one, and does nothing until
     * the policy has loaded.
     */
    public static void validateNewPassword(ChangePasswordDialogFragment fragment, String newPassword) {
        PasswordPolicy passwordPolicy = fragment.passwordPolicy;
        if (passwordPolicy == null) {
            return;
        }

        ArrayList<ValidationResult> validateRuleList = new ArrayList<>();
        int length = newPassword.length();
        int minLength = passwordPolicy.minLength;
        // The length rule is always present; the other rules depend on policy flags. Example: with
        // minLength 8, the input "abc12" gives 5 >= 8, which is false, so this entry is a FAIL.
        validateRuleList.add(new ValidationResult(CheckStatus.fromBoolean(length >= minLength), minLength + " characters minimum"));
        if (passwordPolicy.requireLowerCase) {
            // Pattern.matches must match the whole string, so the .* on both sides turn each of
            // these patterns into a "contains at least one" check.
            boolean matches = Pattern.matches(".*[a-z].*", newPassword);
            validateRuleList.add(new ValidationResult(CheckStatus.fromBoolean(matches), "At least one lower case character (a-z)"));
        }
        if (passwordPolicy.requireUpperCase) {
            boolean matches = Pattern.matches(".*[A-Z].*", newPassword);
            validateRuleList.add(new ValidationResult(CheckStatus.fromBoolean(matches), "At least one capital letter (A-Z)"));
        }
        if (passwordPolicy.requireNumber) {
            boolean matches = Pattern.matches(".*[0-9].*", newPassword);
            validateRuleList.add(new ValidationResult(CheckStatus.fromBoolean(matches), "At least one number (0-9)"));
        }
        // Exactly one of these two rules is added. Either only letters and digits are allowed (the
        // empty string also passes, because * accepts zero characters), or the password must
        // contain at least one character from the class RegexHelper builds out of
        // PasswordValidator.SPECIAL_CHARACTERS.
        if (passwordPolicy.noSpecialCharacters) {
            boolean matches = Pattern.matches("^[a-zA-Z0-9]*$", newPassword);
            validateRuleList.add(new ValidationResult(CheckStatus.fromBoolean(matches), "No special characters"));
        } else {
            boolean matches = Pattern.matches(String.format(".*[%s].*", RegexHelper.toCharacterClass(PasswordValidator.SPECIAL_CHARACTERS)), newPassword);
            validateRuleList.add(new ValidationResult(CheckStatus.fromBoolean(matches),
                    "At least one special character\n( !\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~)"));
        }
        fragment.validateAdapter.items = validateRuleList;
        fragment.validateAdapter.notifyDataSetChanged();

        // A single FAIL marks the whole field invalid. Example: with lower case and number
        // required, special characters allowed and minLength 8, "abc12" passes the lower-case and
        // number rules but fails the length and special-character rules, so error is true and
        // newPassValid becomes false.
        boolean error = false;
        for (ValidationResult validateRule : validateRuleList) {
            if (validateRule.state == CheckStatus.FAIL) {
                error = true;
                break;
            }
        }

        setGroupError(fragment.groupNewPass, error);
        fragment.newPassValid = !error;
        fragment.updateSubmitButton();

        // The verify field is rechecked because changing the new password can make an earlier
        // match or mismatch out of date. An empty verify field is left alone, so no mismatch
        // message appears before anything has been typed there.
        String verifyNewPassword = fragment.verifyPassEditText.getText().toString();
        if (!verifyNewPassword.isEmpty()) {
            fragment.validateVerifyPassword(verifyNewPassword);
        }
    }

    /**
     * Used for all three field groups despite the parameter name. It swaps the group's background
     * between the error drawable and the normal drawable.
     */
    public static void setGroupError(View groupNewPass, boolean error) {
        if (error) {
            groupNewPass.setBackgroundResource(R.drawable.change_pass_edittext_bg_error);
        } else {
            groupNewPass.setBackgroundResource(R.drawable.change_pass_edittext_bg_normal);
        }
    }

    /**
     * Submit is enabled only when all three flags are true. Both validators call this right after
     * changing their flag.
     */
    public final void updateSubmitButton() {
        submitButton.setEnabled(oldPassValid && newPassValid && verifyPassValid);
    }

    /**
     * Compares the value against the new-password field's current text. An empty value always
     * fails, so two empty fields do not count as a match; "Abc123" against "Abc123" passes. The
     * result's state supplies the colour string, which Color.parseColor turns into the text
     * colour.
     */
    public final void validateVerifyPassword(String password) {
        String newPassword = newPassEditText.getText().toString();
        ValidationResult validateRule;
        if (!password.isEmpty() && newPassword.equals(password)) {
            validateRule = new ValidationResult(CheckStatus.fromBoolean(true), "Password match");
        } else {
            validateRule = new ValidationResult(CheckStatus.fromBoolean(false), "Password do not match");
        }
        validateVerifyPassTextView.setText(validateRule.message);
        validateVerifyPassTextView.setTextColor(Color.parseColor(validateRule.state.getColor()));

        boolean error = validateRule.state == CheckStatus.FAIL;
        setGroupError(groupVerifyPass, error);

        verifyPassValid = !error;
        updateSubmitButton();
    }

    /**
     * Returns null instead of throwing if building or showing the dialog fails, so callers must
     * check for null. Taps outside the dialog do not cancel it; dismissDialog is the matching way
     * to close it.
     */
    public final AlertDialog showProcessingDialog(int titleId) {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(titleId)
                    .setMessage(getString(R.string.processing))
                    .show();
            TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
            textView.setGravity(Gravity.CENTER);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            return alertDialog;
        } catch (Exception e) {
            return null;
        }
    }

    public interface PasswordDialogCallback {
        void onCancel();

        void showError(String message);
    }
}
