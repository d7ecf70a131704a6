package app.listeners2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.brabetix.streaming.LoginActivity;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginActivity activity;

    public LoginEditorActionListener(LoginActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is the IME "Done" action. It triggers the login button and consumes the event; other
        // actions are left to the default handling.
        if (actionId == 6) {
            this.activity.btnLogin.performClick();
            return true;
        }
        boolean flag = LoginActivity.isAlertShowing;
        return false;
    }
}
