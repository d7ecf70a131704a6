/*
 * Handles the password stage of login for one account. A locked account or an error ends the
 * attempt with a dialog. A forced password change opens a change-password dialog, and its success
 * resends the account with the new password. A wrong password also clears the stored credentials
 * of a confirmed saved account. A retry with another verification method goes back to the activity
 * with the original start time.
 */
package com.brabetix.streaming;

import android.content.Context;
import android.os.Bundle;

import appcontext.AppContextHolder;
import app.auth.TwoFaRepository;
import app.dialog2.DialogHelper;
import app.dialog3.ChangePasswordDialog;

import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.twofa.enums.VerificationMethod;

import app.twofa.data.LastFavoriteItem;

public final class LoginResultListener implements TwoFaRepository.PasswordRetryView {
    public final LoginActivity activity;
    public final LastFavoriteItem account;
    /**
     * Start of this login attempt, passed unchanged to handleVerificationMethod on each method
     * retry.
     */
    public final long startTime;

    public LoginResultListener(LoginActivity activity, LastFavoriteItem account, long startTime) {
        this.activity = activity;
        this.account = account;
        this.startTime = startTime;
    }

    @Override
    public final void onLockedAccount(String title, String message) {
        LoginActivity act = this.activity;
        act.dismissProgress();
        DialogHelper.showConfirm(act, title, message, null, true, false);
    }

    @Override
    public final void onError(String message) {
        LoginActivity act = this.activity;
        act.dismissProgress();
        DialogHelper.showError(act, message);
        act.resetLoginForm();
    }

    @Override
    public final void onForceChangePassword() {
        final LoginActivity act = this.activity;
        String brokerId = this.account.brokerId;
        String username = this.account.username;

        ChangePasswordDialog dialog = new ChangePasswordDialog();

        Bundle args = new Bundle();
        args.putString("BUNDLE_BROKER_ID", brokerId);
        args.putString("BUNDLE_USERNAME", username);
        args.putInt("BUNDLE_MODE", 2);
        dialog.setArguments(args);

        // On success the new password goes into both the visible password field and the shared
        // account object, which is changed in place before it is resent through
        // createTwoFaCallbackAndSend. Cancel only stops the progress indicator and leaves the form
        // filled.
        dialog.listener = new ChangePasswordDialog.ChangePasswordListener() {
            @Override
            public void onSuccess(String newPassword) {
                act.password.setText(newPassword);
                LastFavoriteItem item = LoginResultListener.this.account;
                item.password = newPassword;
                act.createTwoFaCallbackAndSend(item);
            }

            @Override
            public void onCancel() {
                LoginActivity loginActivity = LoginResultListener.this.activity;
                loginActivity.dismissProgress();
            }
        };

        dialog.show(act.getSupportFragmentManager(), "ChangePasswordDialogFragment");
    }

    @Override
    public final void onPasswordError(String message) {
        // onError runs first so the error shows and the form resets. The stored credentials are
        // then cleared only for a saved account that is confirmed.
        this.onError(message);
        Context context = AppContextHolder.getInstance().context;
        LastFavoriteItem item = this.account;
        // The saved record is looked up by username and broker id. Null means nothing is stored
        // for this account, and then nothing is cleared.
        AccountInfo accountInfo = StoragePrefs.loadAccount(context, item.username, item.brokerId);
        if (accountInfo != null && accountInfo.isConfirmed()) {
            accountInfo.clearCredentials();
            StoragePrefs.saveAccount(this.activity, accountInfo, true);
        }
    }

    @Override
    public final void onRetryMethod(VerificationMethod method, String message) {
        this.activity.handleVerificationMethod(this.account, method, message, this.startTime);
    }
}
