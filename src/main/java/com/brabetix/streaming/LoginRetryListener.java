/*
 * Drives a two-step login for one account. When the first request completes, a second login
 * request is sent with the stored password and the forceRelogin flag. Login info from either step
 * goes to LoginActivity.handleLoginInfo with the rememberLogin choice. An error at either step
 * dismisses progress, shows the message and resets the form.
 */
package com.brabetix.streaming;

import app.alert.AppUtils;
import app.auth.TwoFaRepository;
import app.dialog2.DialogHelper;
import app.response2.Reply;

import app.twofa.data.LastFavoriteItem;

public final class LoginRetryListener implements TwoFaRepository.LoginView {
    public final LoginActivity activity;
    public final LastFavoriteItem account;
    public final String password;
    public final boolean rememberLogin;
    public final boolean forceRelogin;

    @Override
    public final void onLoginComplete() {
        LoginActivity act = this.activity;
        TwoFaRepository repo = act.loginFlow.repository;
        LastFavoriteItem item = this.account;
        String brokerId = item.brokerId;
        String username = item.username;
        // In this second step a plain completion with no login info counts as a failure. It is
        // shown as a system error with a formatted code, and the form is reset.
        TwoFaRepository.LoginView callback = new TwoFaRepository.LoginView() {
            @Override
            public void onLoginComplete() {
                String message = AppUtils.concat3("System error, Please try again (",
                        String.format("LOGIN-%cJ001", Character.valueOf('N')), ")");
                LoginActivity act = activity;
                act.dismissProgress();
                DialogHelper.showError(act, message);
                act.resetLoginForm();
            }

            @Override
            public void onLoginInfo(Reply reply) {
                LoginActivity.handleLoginInfo(activity, account, rememberLogin, reply);
            }

            @Override
            public void onError(String message) {
                LoginActivity act = activity;
                act.dismissProgress();
                DialogHelper.showError(act, message);
                act.resetLoginForm();
            }
        };
        // Each call builds a new callback that closes over this listener's activity, account and
        // rememberLogin.
        repo.requestLogin(brokerId, username, this.password, this.forceRelogin, callback);
    }

    @Override
    public final void onLoginInfo(Reply reply) {
        LoginActivity.handleLoginInfo(this.activity, this.account, this.rememberLogin, reply);
    }

    @Override
    public final void onError(String message) {
        LoginActivity act = this.activity;
        act.dismissProgress();
        DialogHelper.showError(act, message);
        act.resetLoginForm();
    }

    /**
     * The parameters come in a different order from the fields: rememberLogin comes before
     * password, so callers must pass the flag before the password string.
     */
    public LoginRetryListener(LoginActivity activity, LastFavoriteItem account, boolean rememberLogin, String password, boolean forceRelogin) {
        this.activity = activity;
        this.account = account;
        this.rememberLogin = rememberLogin;
        this.password = password;
        this.forceRelogin = forceRelogin;
    }
}
