/*
 * Submit handler for the change-password dialog. Once the policy has loaded, it clears focus and
 * rejects a new password equal to the old one with an error dialog. Otherwise it posts a JSON body
 * to the change-password endpoint for mode 1 or the force-change endpoint for mode 2, each with
 * its own processing dialog and callback. Each callback gets a request object carrying the dialog,
 * the processing dialog and the new password. Any other mode value sends nothing.
 */
package app.dialog3;

import android.app.AlertDialog;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.widget.DebouncedClickListener;

import com.google.gson.Gson;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.model.CheckStatus;
import com.brabetix.streaming.moremenu.model.ValidationResult;
import com.brabetix.streaming.twofa.model.ChangePasswordRequest;
import com.brabetix.streaming.twofa.model.ChangePasswordRequest2;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.SessionUtils;

import app.password.ForcePasswordChangeCallback;
import app.password.PasswordApi;
import app.password.PasswordChangeCallback;

public final class SubmitPasswordAction extends DebouncedClickListener {
    public final ChangePasswordDialog dialogOwner;

    public SubmitPasswordAction(ChangePasswordDialog dialog) {
        dialogOwner = dialog;
    }

    @Override
    public final void onDebouncedClick() {
        ChangePasswordDialog owner = dialogOwner;
        PasswordApi api = owner.api;
        ResultHandler handler;
        ClientInfoParams param;
        String brokerId;
        String username;
        String newPassword;
        String oldpassword;

        // Nothing is sent before the password policy has loaded, because account stays null until
        // then.
        if (owner.account == null) {
            return;
        }

        owner.clearAllFocus();

        oldpassword = owner.oldPassField.getText().toString();
        newPassword = owner.newPassField.getText().toString();

        ValidationResult validationResult;

        handler = api.handler;
        // For example, old "abc123" and new "abc123" give a FAIL result and an error dialog; any
        // difference passes with an empty message.
        if (oldpassword.equals(newPassword)) {
            validationResult = new ValidationResult(CheckStatus.fromBoolean(false), "New password cannot be the same as the current password.");
        } else {
            validationResult = new ValidationResult(CheckStatus.fromBoolean(true), "");
        }

        if (validationResult.state != CheckStatus.PASS) {
            owner.showErrorDialog(validationResult.message);
            return;
        }

        // Mode comes from the dialog's BUNDLE_MODE argument, which defaults to -1 when absent; in
        // that case neither branch runs.
        if (owner.mode == 1) {
            String url;
            Gson gson;
            brokerId = owner.brokerId;
            // The processing dialog is null if showing it failed, and it is passed on to the
            // callback as it is.
            AlertDialog progressDialog = owner.showProcessingDialog(R.string.change_password);
            ChangePasswordRequest dataRequest = new ChangePasswordRequest();
            dataRequest.setOldPassword(oldpassword);
            dataRequest.setNewPassword(newPassword);
            ApiRequestFactory requestFactory = AccountRequests.factory;
            param = new ClientInfoParams();
            // Mode 1 sends only the old and new passwords in the body; the broker id goes in the
            // path.
            url = "https://" + SessionUtils.getSessionAccount() + "/api/um/v1/" + brokerId + "/user/change-password";
            param.url = url;

            gson = new Gson();
            param.setBody(gson.toJson(dataRequest));

            param.tag = com.google.firebase.UniqueTag.of(new StringBuilder("changePassword."));
            PasswordChangeCallback callback = new PasswordChangeCallback(new PasswordChangeRequest(owner, progressDialog, newPassword));
            ((RealtimeDispatcher) handler.helper).request(param, callback);
        } else if (owner.mode == 2) {
            String url;
            ClientInfoParams param1;
            Gson gson;

            brokerId = owner.brokerId;
            username = owner.username;
            AlertDialog progressDialog = owner.showProcessingDialog(R.string.force_change_password);

            // Mode 2 also puts the broker id and username in the body; both come from the dialog
            // arguments and default to empty strings.
            ChangePasswordRequest2 dataRequest = new ChangePasswordRequest2();
            dataRequest.setBrokerId(brokerId);
            dataRequest.setUsername(username);
            dataRequest.setOldPassword(oldpassword);
            dataRequest.setNewPassword(newPassword);

            ApiRequestFactory requestFactory = AccountRequests.factory;
            param1 = new ClientInfoParams();
            url = "https://" + SessionUtils.getSessionAccount() + "/api/um/v1/" + brokerId + "/user/force-change-password";
            param1.url = url;

            gson = new Gson();
            param1.setBody(gson.toJson(dataRequest));

            // The tag is built from a prefix naming the force-change operation, just as the mode 1
            // branch uses its own prefix.
            param1.tag = com.google.firebase.UniqueTag.of(new StringBuilder("forceChangePassword."));
            ForcePasswordChangeCallback callback = new ForcePasswordChangeCallback(new ForcePasswordChangeRequest(owner, progressDialog, newPassword));
            ((RealtimeDispatcher) handler.helper).request(param1, callback);
        }
    }
}
