/*
 * Routes the 2FA login verification reply through TwoFaRepository. handleLoginError gets first
 * claim on errors, and successes go to onLoginSuccess with the status code and the session item.
 * The base error handling runs only when handleLoginError returns false and reports to the
 * listener passed to the constructor.
 */
package app.auth;

import android.app.Activity;

import app.twofa.data.LastFavoriteItem;
import app.nav.ApiCallback;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.twofa.model.ErrorCodeResponse;

/**
 * Same flow as TwoFaVerifyCallback, but results go to the login screen's LoginErrorView instead of a
 * ChangeTelNoCallback.
 */
public final class TwoFaVerifyCallbackAlt extends ApiCallback {
    public final TwoFaRepository loginManager;
    public final LastFavoriteItem session;
    /**
     * Receives the repository outcomes on both paths; it may differ from the constructor's
     * listener, which only the base handling uses.
     */
    public final TwoFaRepository.LoginErrorView callback;

    public TwoFaVerifyCallbackAlt(TwoFaRepository loginManager, Activity activity, TwoFaRepository.LoginErrorView listener,
                               LastFavoriteItem session, TwoFaRepository.LoginErrorView callback) {
        super(activity, ErrorCodeResponse.class, "LOGIN-%cU001", listener);
        this.loginManager = loginManager;
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void handleError(int code, Object pojo) {
        ErrorCodeResponse result = (ErrorCodeResponse) pojo;
        // A true result means the repository already dealt with the error, so the base handling is
        // skipped.
        if (!TwoFaRepository.handleLoginError(this.loginManager, result, this.callback)) {
            super.handleError(code, result);
        }
    }

    @Override
    public final void deliver(int code, Object pojo) {
        ErrorCodeResponse result = (ErrorCodeResponse) pojo;
        TwoFaRepository.onLoginSuccess(this.loginManager, this.session, code, result, this.callback);
    }
}
