// Helper that the code calls under this library package but that the served Gson does not have (it sits here
// because the code names it here): hands the push token to a notification listener once the token task
// completes, checks the change-password dialog's new password against the account's password policy, and takes the
// conditional order's picked price type.
package com.google.gson.internal;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.model.CheckStatus;
import com.brabetix.streaming.moremenu.model.PasswordPolicy;
import com.brabetix.streaming.moremenu.model.ValidationResult;

import java.util.ArrayList;

import app.dialog3.ChangePasswordDialog;
import notification.NotificationListener;
import util.subscription.SubjectHolder;

/**
 * owner is a NotificationListener when registered for the token task, and a ChangePasswordDialog when
 * registered for the new-password field.
 */
public final class f_2 implements OnCompleteListener<String>, SubjectHolder.ValueListener,
        app.dialog4.DialogHelper.ItemSelectListener {
    public final Object owner;

    public f_2(Object owner) {
        this.owner = owner;
    }

    /** A failed token task hands nothing on. */
    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            ((NotificationListener) owner).onMessage(task.getResult());
        }
    }

    /** Rebuilds the rule list for the new password; any failed rule marks the field invalid. */
    @Override
    public void onValue(Object value) {
        ChangePasswordDialog dialog = (ChangePasswordDialog) owner;
        PasswordPolicy policy = dialog.account;
        if (policy == null) {
            return;
        }
        String password = (String) value;
        ArrayList<ValidationResult> rules = new ArrayList<>();
        int minLength = policy.getMinLength() == null ? 0 : policy.getMinLength();
        rules.add(rule(password.length() >= minLength, minLength + " characters minimum"));
        if (Boolean.TRUE.equals(policy.getLowercase())) {
            rules.add(rule(password.matches(".*[a-z].*"), "At least one lower case character (a-z)"));
        }
        if (Boolean.TRUE.equals(policy.getUppercase())) {
            rules.add(rule(password.matches(".*[A-Z].*"), "At least one capital letter (A-Z)"));
        }
        if (Boolean.TRUE.equals(policy.getNumber())) {
            rules.add(rule(password.matches(".*[0-9].*"), "At least one number (0-9)"));
        }
        if (Boolean.TRUE.equals(policy.getSymbol())) {
            rules.add(rule(password.matches("(?s).*[^a-zA-Z0-9].*"), "At least one special character"));
        }
        dialog.verifyAdapter.items = rules;
        dialog.verifyAdapter.notifyDataSetChanged();

        boolean invalid = false;
        for (ValidationResult result : rules) {
            invalid |= result.state == CheckStatus.FAIL;
        }
        dialog.newPassGroup.setBackgroundResource(invalid
                ? R.drawable.change_pass_edittext_bg_error : R.drawable.change_pass_edittext_bg_normal);
        dialog.isNewPassValid = !invalid;
        dialog.updateSubmitEnabled();
    }

    private static ValidationResult rule(boolean passed, String label) {
        return new ValidationResult(CheckStatus.fromBoolean(passed), label);
    }
    /** As the conditional order's price type list (owner a PriceSection): the picked type goes to the section's listener. */
    @Override
    public void onItemSelected(int position, String item) {
        ((app.dalnetix.ConditionalOrderFragment.PriceSection) owner).listener.onPriceTypeChanged(item);
    }
}
