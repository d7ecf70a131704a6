package app.listeners2;

import com.brabetix.streaming.LoginActivity;

import app.broker.ForceChangePinDialog;

/**
 * Follow-up after the forced PIN change dialog.
 */
public final class LoginCompletionCallback implements ForceChangePinDialog.Listener {
    public final LoginActivity activity;
    public final String message;

    public LoginCompletionCallback(LoginActivity activity2, String message2) {
        this.activity = activity2;
        this.message = message2;
    }

    @Override
    public final void onConfirm() {
        // The session is reset before resubmitting. The credential field is overwritten only when
        // a message was supplied; otherwise it keeps its current text.
        this.activity.userSession.clear();
        String text = this.message;
        if (text != null) {
            this.activity.password.setText(text);
        }
        this.activity.loginWithCustomizeData();
    }

    @Override
    public final void cancel() {
        boolean flag = LoginActivity.isAlertShowing;
        LoginActivity loginActivity = this.activity;
        loginActivity.dismissProgress();
    }
}
