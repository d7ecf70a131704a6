/*
 * Handles the reply to a 2FA login verification by delegating both outcomes to TwoFaRepository,
 * with a ChangeTelNoCallback as receiver. handleError first lets handleLoginError deal with the
 * reply and falls back to the base handling only when that returns false. deliver passes the
 * status, reply and session item to onLoginSuccess.
 */
package app.auth;

import android.app.Activity;

import app.twofa.data.LastFavoriteItem;
import app.nav.ApiCallback;
import app.twofa.ChangeTelNoCallback;
import com.brabetix.streaming.twofa.model.ErrorCodeResponse;

public final class TwoFaVerifyCallback extends ApiCallback {
    public final TwoFaRepository loginManager;
    public final LastFavoriteItem session;
    /**
     * Passed to TwoFaRepository on both paths; the listener given to the constructor serves only
     * the base error handling.
     */
    public final ChangeTelNoCallback resultListener;

    public TwoFaVerifyCallback(TwoFaRepository loginManager, Activity activity, ChangeTelNoCallback listener,
                               LastFavoriteItem session, ChangeTelNoCallback resultListener) {
        super(activity, ErrorCodeResponse.class, "LOGIN-%cU001", listener);
        this.loginManager = loginManager;
        this.session = session;
        this.resultListener = resultListener;
    }

    @Override
    public final void handleError(int code, Object pojo) {
        ErrorCodeResponse result = (ErrorCodeResponse) pojo;
        if (!TwoFaRepository.handleLoginError(this.loginManager, result, this.resultListener)) {
            super.handleError(code, result);
        }
    }

    @Override
    public final void deliver(int code, Object pojo) {
        ErrorCodeResponse result = (ErrorCodeResponse) pojo;
        TwoFaRepository.onLoginSuccess(this.loginManager, this.session, code, result, this.resultListener);
    }
}
