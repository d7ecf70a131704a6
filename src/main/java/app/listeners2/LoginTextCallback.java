package app.listeners2;

import com.brabetix.streaming.LoginActivity;

import app.dialog3.ChangePasswordDialog;

/**
 * Result of the change-password dialog.
 */
public final class LoginTextCallback implements ChangePasswordDialog.ChangePasswordListener {
    public final LoginActivity activity;

    public LoginTextCallback(LoginActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onSuccess(String successMessage) {
        // The returned text goes into the credential field and login is resubmitted on a freshly
        // reset session.
        this.activity.password.setText(successMessage);
        this.activity.userSession.clear();
        this.activity.loginWithCustomizeData();
    }

    @Override
    public final void onCancel() {
        // Cancelling clears the credential field.
        this.activity.password.setText("");
    }
}
