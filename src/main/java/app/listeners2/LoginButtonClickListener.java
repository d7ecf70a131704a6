/*
 * Forwards a click to LoginActivity: kind 0 runs doManageAccountList and any other kind runs
 * doLogin, each given the clicked view.
 */
package app.listeners2;

import android.view.View;

import com.brabetix.streaming.LoginActivity;

public final class LoginButtonClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it picks which of the two actions every click runs.
     */
    public final int kind;
    public final LoginActivity activity;

    public LoginButtonClickListener(LoginActivity loginActivity, int kind) {
        this.kind = kind;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        LoginActivity loginActivity = this.activity;
        switch (i) {
            case 0:
                loginActivity.doManageAccountList(view);
                return;
            default:
                loginActivity.doLogin(view);
                return;
        }
    }
}
