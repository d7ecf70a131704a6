package com.brabetix.streaming.moremenu.dialog;

import android.app.AlertDialog;

import app.message.RealtimeDispatcher;
import app.widget.DebouncedClickListener;

import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.model.ChangePasswordRequest;
import com.brabetix.streaming.twofa.model.ChangePasswordRequest2;
import com.brabetix.streaming.util.ClientInfoParams;
import com.google.gson.Gson;

import rd.ApiHost;
import v.RequestTags;

/**
 * Submit of the older change-password dialog (debounced). Nothing happens before the policy has
 * loaded; a new password equal to the current one is refused; otherwise mode 1 sends a change and
 * mode 2 a forced change of the user's password, behind a progress alert.
 */
public final class SubmitClickListener extends DebouncedClickListener {
    public final ChangePasswordDialogFragment fragment;

    public SubmitClickListener(ChangePasswordDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick() {
        ChangePasswordDialogFragment f = fragment;
        if (f.passwordPolicy == null) {
            return;
        }
        f.hideKeyboard();
        String oldPassword = f.oldPassEditText.getText().toString();
        String newPassword = f.newPassEditText.getText().toString();
        if (oldPassword.equals(newPassword)) {
            f.showErrorDialog("New password cannot be the same as the current password.");
            return;
        }
        ClientInfoParams request = new ClientInfoParams();
        String base = "https://" + ApiHost.getHost() + "/api/um/v1/" + f.brokerId;
        AlertDialog progressDialog;
        if (f.mode == 1) {
            progressDialog = f.showProcessingDialog(R.string.change_password);
            ChangePasswordRequest body = new ChangePasswordRequest();
            body.setOldPassword(oldPassword);
            body.setNewPassword(newPassword);
            request.url = base + "/user/change-password";
            request.setBody(new Gson().toJson(body));
            request.tag = RequestTags.build(new StringBuilder("changePassword."));
        } else if (f.mode == 2) {
            progressDialog = f.showProcessingDialog(R.string.force_change_password);
            ChangePasswordRequest2 body = new ChangePasswordRequest2();
            body.setBrokerId(f.brokerId);
            body.setUsername(f.username);
            body.setOldPassword(oldPassword);
            body.setNewPassword(newPassword);
            request.url = base + "/user/force-change-password";
            request.setBody(new Gson().toJson(body));
            request.tag = RequestTags.build(new StringBuilder("forceChangePassword."));
        } else {
            return;
        }
        ((RealtimeDispatcher) f.passwordValidator.api.handler.helper).request(request,
                new PasswordChangeResultHandler(f, progressDialog));
    }
}
