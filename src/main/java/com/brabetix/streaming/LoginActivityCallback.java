package com.brabetix.streaming;

import app.deeplink.AppLink;
import app.dialog2.DialogHelper;
import app.nav.ErrorListener;

/**
 * A login-session request made from LoginActivity for an app link: the session it returns goes
 * into appLink before the login starts, and an error is shown on the login screen.
 */
public final class LoginActivityCallback implements ErrorListener {
    public final LoginActivity loginActivity;
    public final AppLink appLink;

    public LoginActivityCallback(LoginActivity loginActivity, AppLink appLink) {
        this.loginActivity = loginActivity;
        this.appLink = appLink;
    }

    @Override
    public void onError(String message) {
        DialogHelper.showError(loginActivity, message);
    }
}
