/*
 * Handles the result of a login step for a PasswordLoginScreen and can start a second login with
 * the stored credentials. When the first call completes, it calls requestLogin again with the same
 * broker code, user name, password and remember flag. If that second call also completes, a fixed
 * system error is shown. A login-info reply at either level starts the login challenge with a
 * TwoFaErrorCallback and a PasswordChangeCallback with expiry 0. An error at either level shows
 * the message while the screen is attached.
 */
package app.twofa;

import app.twofa.BaseTwoFaFragment.PasswordLoginScreen;
import app.alert.AppUtils;
import app.auth.TwoFaRepository;
import app.twofa.data.LastFavoriteItem;
import app.response2.Reply;

public final class LoginRetryCallback implements TwoFaRepository.LoginView {

    public final PasswordLoginScreen outer;
    public final LastFavoriteItem loginRequest;
    public final String brokerCode;
    public final String userName;
    public final String password;
    public final boolean rememberMe;

    public LoginRetryCallback(PasswordLoginScreen outer, LastFavoriteItem loginRequest,
                               String brokerCode, String userName, String password,
                               boolean rememberMe) {
        this.outer = outer;
        this.loginRequest = loginRequest;
        this.brokerCode = brokerCode;
        this.userName = userName;
        this.password = password;
        this.rememberMe = rememberMe;
    }

    @Override
    public void onLoginComplete() {
        TwoFaRepository repo = outer.getRepository();
        String bc = brokerCode;
        String u = userName;
        String p = password;
        boolean rm = rememberMe;
        // The nested callback does not call requestLogin again, so one LoginRetryCallback leads to
        // at most two login requests.
        repo.requestLogin(bc, u, p, rm, new TwoFaRepository.LoginView() {
            public void onLoginComplete() {
                // Produces "System error, Please try again (LOGIN-NJ001)", with the letter
                // inserted through %c.
                String errorMsg = AppUtils.concat3("System error, Please try again (", String.format("LOGIN-%cJ001", 'N'), ")");
                PasswordLoginScreen fragment = outer;
                if (fragment.getActivity() == null) return;
                fragment.dismissProgress();
                fragment.showErrorAndClearPassword(errorMsg);
            }
            public void onLoginInfo(Reply reply) {
                PasswordLoginScreen f = outer;
                TwoFaRepository p2 = f.getRepository();
                LastFavoriteItem req = loginRequest;
                TwoFaErrorCallback errorCb = new TwoFaErrorCallback(f, req);
                // This path passes an expiry of 0L, unlike the disclaimer path, which forwards a
                // real expiry.
                PasswordChangeCallback pwdCb = new PasswordChangeCallback(f, req, 0L);
                p2.startLoginChallenge(req, errorCb, pwdCb, false);
            }
            public void onError(String message) {
                PasswordLoginScreen fragment = outer;
                if (fragment.getActivity() == null) return;
                fragment.dismissProgress();
                fragment.showErrorAndClearPassword(message);
            }
        });
    }

    @Override
    public void onLoginInfo(Reply reply) {
        PasswordLoginScreen f = outer;
        TwoFaRepository p = f.getRepository();
        LastFavoriteItem req = loginRequest;
        TwoFaErrorCallback errorCb = new TwoFaErrorCallback(f, req);
        PasswordChangeCallback pwdCb = new PasswordChangeCallback(f, req, 0L);
        p.startLoginChallenge(req, errorCb, pwdCb, false);
    }

    @Override
    public void onError(String message) {
        PasswordLoginScreen fragment = outer;
        // The activity check skips the UI calls once the screen is detached, since dismissing
        // progress and showing errors need a host.
        if (fragment.getActivity() == null) return;
        fragment.dismissProgress();
        fragment.showErrorAndClearPassword(message);
    }

}
