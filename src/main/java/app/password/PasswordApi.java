package app.password;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import app.dialog3.ChangePasswordDialog;
import app.message.ResultHandler;

import com.google.gson.Gson;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.model.CheckStatus;
import com.brabetix.streaming.moremenu.model.PasswordPolicy;
import com.brabetix.streaming.moremenu.model.ValidationResult;
import com.brabetix.streaming.twofa.model.BaseResponse;

import java.util.ArrayList;

/**
 * What the change-password dialog talks to the gateway's user service through
 * (/api/um/v1/{brokerId}/password-policy/INVESTOR, user/change-password, user/force-change-password):
 * the shared request handler, the policy once it has loaded, and the rule checklist a policy gives.
 */
public final class PasswordApi {
    public final ResultHandler handler;
    public final TwoFaRequests repository;
    /** Told on the main thread when the password policy has loaded. */
    public PolicyListener policyListener;

    public interface PolicyListener {
        void onPolicyLoaded(PasswordPolicy policy);
    }

    public PasswordApi(ResultHandler handler, TwoFaRequests repository) {
        this.handler = handler;
        this.repository = repository;
    }

    /**
     * The policy's rules before anything is typed, all in the NONE state: the minimum length
     * (0 when the policy gives none), then one line for each character class the policy demands.
     * The labels are the ones the new-password check marks as passed or failed.
     */
    public static ArrayList<ValidationResult> buildItems(PasswordPolicy policy) {
        ArrayList<ValidationResult> rules = new ArrayList<>();
        int minLength = policy.getMinLength() == null ? 0 : policy.getMinLength();
        rules.add(new ValidationResult(CheckStatus.NONE, minLength + " characters minimum"));
        if (Boolean.TRUE.equals(policy.getLowercase())) {
            rules.add(new ValidationResult(CheckStatus.NONE, "At least one lower case character (a-z)"));
        }
        if (Boolean.TRUE.equals(policy.getUppercase())) {
            rules.add(new ValidationResult(CheckStatus.NONE, "At least one capital letter (A-Z)"));
        }
        if (Boolean.TRUE.equals(policy.getNumber())) {
            rules.add(new ValidationResult(CheckStatus.NONE, "At least one number (0-9)"));
        }
        if (Boolean.TRUE.equals(policy.getSymbol())) {
            rules.add(new ValidationResult(CheckStatus.NONE, "At least one special character"));
        }
        return rules;
    }

    /**
     * The user-facing text of a failed gateway reply: the error detail's text, else the error's
     * message, else the generic system error.
     */
    public static String errorText(String body) {
        BaseResponse response = null;
        try {
            response = new Gson().fromJson(body, BaseResponse.class);
        } catch (Exception ignored) {
        }
        if (response == null || response.getError() == null) {
            return "System error, Please try again";
        }
        String text = response.getError().getDetail() != null ? response.getError().getDetail().getText() : null;
        if (text == null || text.trim().isEmpty()) {
            text = response.getError().getMessage();
        }
        return text == null ? "System error, Please try again" : text;
    }

    /**
     * Ends a change or force-change request on the main thread. The progress alert (which may be
     * null) is closed first. On success the dialog closes and hands the new password to its
     * listener, or shows a success alert when it has none; on failure the dialog stays open and
     * shows the error. A dialog no longer attached to an activity drops the result.
     */
    static void finishChange(final ChangePasswordDialog dialog, final AlertDialog progressDialog,
                             final String newPassword, final boolean success, final String errorMessage) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (dialog.getActivity() == null) {
                return;
            }
            if (!success) {
                dialog.showErrorDialog(errorMessage);
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(dialog.getActivity());
            dialog.dismiss();
            if (dialog.listener != null) {
                dialog.listener.onSuccess(newPassword);
                return;
            }
            AlertDialog done = builder.setTitle(R.string.alert_successful)
                    .setMessage("Change Password Successfully").setPositiveButton("OK", null).show();
            ((TextView) done.findViewById(android.R.id.message)).setGravity(android.view.Gravity.CENTER);
        });
    }
}
