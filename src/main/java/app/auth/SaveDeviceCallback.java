/*
 * Finishes device registration by saving the returned device token and showing the result screen.
 * deliver converts the token and stores the credential under the presenter's user reference plus
 * the login and account ids. It then dismisses progress on the OtpVerifyFragment and navigates to
 * TwoFaResultFragment with view type 1. A 401 reply shows the session-expired screen; other errors
 * take the base handling.
 */
package app.auth;

import android.app.Activity;

import app.message.ResultHandler;
import app.nav.ApiCallback;
import app.nav.ErrorListener;
import app.payoff.FixedSpreadCallback;
import app.twofa.OtpVerifyFragment;
import app.twofa.TwoFaResultFragment;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.twofa.model.DeviceTokenResult;
import com.brabetix.streaming.twofa.model.TokenResponse;

public final class SaveDeviceCallback extends ApiCallback {
    public final DeviceRegistrationPresenter owner;
    public final String loginId;
    public final String accountId;
    public final FixedSpreadCallback viewRef;

    public SaveDeviceCallback(DeviceRegistrationPresenter owner, Activity activity, ErrorListener listener,
                               String loginId, String accountId, FixedSpreadCallback viewRef) {
        super(activity, TokenResponse.class, "LOGIN-%cF005", listener);
        this.owner = owner;
        this.loginId = loginId;
        this.accountId = accountId;
        this.viewRef = viewRef;
    }

    @Override
    public final void handleError(int code, Object pojo) {
        TokenResponse result = (TokenResponse) pojo;
        OtpVerifyFragment fragment;
        if (code == 401) {
            fragment = (OtpVerifyFragment) this.viewRef.delegate;
            // A detached fragment drops the 401 silently.
            if (fragment.getActivity() == null) return;
            fragment.dismissProgress();
            fragment.listener.showSessionExpired();
        } else {
            super.handleError(code, result);
        }
    }

    @Override
    public final void deliver(int code, Object pojo) {
        TokenResponse result = (TokenResponse) pojo;
        DeviceTokenResult outcome = result.getResult();
        DeviceRegistrationPresenter local = this.owner;
        String username = local.userRef;
        String token = outcome.getDeviceToken();
        Activity context = local.activity;
        // The credential is saved only when this conversion returns non-null; a null result skips
        // storage, but the flow still navigates.
        ResultHandler cred = com.bumptech.glide.manager.a_2.sealDeviceToken(token);
        if (cred != null) {
            StoragePrefs.saveCredential(context, username, this.loginId, this.accountId, cred);
        }
        
        // Storage above happens before this check, so the credential is kept even when the
        // fragment is already detached.
        OtpVerifyFragment fragment = (OtpVerifyFragment) this.viewRef.delegate;
        if (fragment.getActivity() == null) return;
        fragment.dismissProgress();
        fragment.listener.navigateTo(TwoFaResultFragment.createWithViewType(1));
    }
}
