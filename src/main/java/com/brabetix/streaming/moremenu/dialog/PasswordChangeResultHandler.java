package com.brabetix.streaming.moremenu.dialog;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.io.IOException;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.password.PasswordApi;

import com.brabetix.streaming.R;

/**
 * Ends a change-password reply of the older dialog on the main thread: the progress alert goes;
 * a 2xx status closes the dialog and says the password was changed, anything else shows the
 * reply's error in the dialog.
 */
public final class PasswordChangeResultHandler implements HttpCallback {
    public final ChangePasswordDialogFragment fragment;
    public final AlertDialog progressDialog;

    public PasswordChangeResultHandler(ChangePasswordDialogFragment fragment, AlertDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        finish(false, "System error, Please try again");
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        String body = response.body != null ? response.body.string() : "";
        boolean successful = response.isSuccessful();
        finish(successful, successful ? null : PasswordApi.errorText(body));
    }

    private void finish(final boolean success, final String errorMessage) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ChangePasswordDialogFragment.dismissDialog(fragment, progressDialog);
            if (fragment.getActivity() == null) {
                return;
            }
            if (!success) {
                fragment.showErrorDialog(errorMessage);
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            fragment.dismiss();
            AlertDialog done = builder.setTitle(R.string.alert_successful)
                    .setMessage("Change Password Successfully").setPositiveButton("OK", null).show();
            ((TextView) done.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
        });
    }
}
