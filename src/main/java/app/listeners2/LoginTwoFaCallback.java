package app.listeners2;

import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.twofa.enums.TelNoAction;
import com.brabetix.streaming.twofa.enums.VerificationMethod;

import app.auth.TwoFaRepository;
import app.dialog2.DialogHelper;
import app.twofa.data.LastFavoriteItem;

/**
 * Forwards 2FA challenge events to the login activity.
 */
public final class LoginTwoFaCallback implements TwoFaRepository.TwoFaChallengeView {
    public final LoginActivity activity;
    public final LastFavoriteItem loginData;

    public LoginTwoFaCallback(LoginActivity activity2, LastFavoriteItem loginData2) {
        this.activity = activity2;
        this.loginData = loginData2;
    }

    @Override
    public final void onMethodSelected(TelNoAction verificationMethod) {
        boolean flag = LoginActivity.isAlertShowing;
        this.activity.sendAuthRequest(this.loginData, true, verificationMethod);
    }

    @Override
    public final void onChallengeStart() {
        // Starting a challenge takes the same path as cancelling: continueTwoFa with false and no
        // method.
        onChallengeCancel();
    }

    @Override
    public final void onChallengeSent(VerificationMethod method, String ref, long timestamp) {
        this.activity.handleVerificationMethod(this.loginData, method, ref, timestamp);
    }

    @Override
    public final void onError(String errorMessage) {
        boolean flag = LoginActivity.isAlertShowing;
        LoginActivity loginActivity = this.activity;
        loginActivity.dismissProgress();
        loginActivity.getClass();
        DialogHelper.showError(loginActivity, errorMessage);
        // Here the login is reset after the error dialog is shown, whereas other failure paths
        // reset it first.
        loginActivity.userSession.clear();
    }

    @Override
    public final void onChallengeCancel() {
        boolean flag = LoginActivity.isAlertShowing;
        this.activity.sendAuthRequest(this.loginData, false, null);
    }
}
