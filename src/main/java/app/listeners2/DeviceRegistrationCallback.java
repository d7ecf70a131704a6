/*
 * Receives the results of the device OTP step during login and moves the flow on. When a device
 * OTP arrives, it asynchronously asks the two-factor repository for the devices listed under the
 * session's broker id and this username, and passes an OtpVerificationCallback that carries that
 * OTP. When an OTP is required instead, it opens the two-factor screen in register-device mode. On
 * error it closes the progress indicator, shows the message and clears the user session.
 */
package app.listeners2;

import app.auth.AccountListCallback;
import app.auth.TwoFaRepository;
import app.dialog2.DialogHelper;
import app.message.RealtimeDispatcher;
import app.twofa.data.LastFavoriteItem;
import app.twofa.data.OtpChallenge;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.twofa.enums.DeviceAction;
import com.brabetix.streaming.util.ClientInfoParams;

import java.util.ArrayList;

public final class DeviceRegistrationCallback implements TwoFaRepository.DeviceOtpView {
    public final LoginActivity activity;
    public final String username;
    public final LastFavoriteItem session;

    public DeviceRegistrationCallback(LoginActivity loginActivity, String username, LastFavoriteItem session) {
        this.activity = loginActivity;
        this.username = username;
        this.session = session;
    }

    @Override // app.auth.TwoFaRepository.DeviceOtpView
    public final void onDeviceOtp(String str) {
        LoginActivity loginActivity = this.activity;
        TwoFaRepository twoFaRepository = loginActivity.loginFlow.repository;
        LastFavoriteItem session = this.session;
        // The received string becomes the otp that OtpVerificationCallback compares with each
        // listed device's deviceId.
        OtpVerificationCallback otpVerificationCallback = new OtpVerificationCallback(loginActivity, session, this.username, str);
        twoFaRepository.getClass();
        // The device query uses this callback's username together with the session's brokerId.
        ClientInfoParams someParams = TwoFaRequests.getDevices(session.brokerId, this.username);
        ((RealtimeDispatcher) twoFaRepository.handler.helper).getAsync(someParams, new AccountListCallback(twoFaRepository.activity, otpVerificationCallback, session, otpVerificationCallback));
    }

    @Override // app.auth.TwoFaRepository.DeviceOtpView
    public final void onError(String str) {
        LoginActivity loginActivity = this.activity;
        boolean z = LoginActivity.isAlertShowing;
        loginActivity.dismissProgress();
        DialogHelper.showError(loginActivity, str);
        loginActivity.userSession.clear();
    }

    @Override // app.auth.TwoFaRepository.DeviceOtpView
    public final void onOtpRequired(int i, ArrayList arrayList, String str) {
        LoginActivity loginActivity = this.activity;
        // A fixed 10 fills the OtpChallenge's last argument; OtpVerificationCallback passes its
        // received int in that position.
        OtpChallenge otpChallenge = new OtpChallenge(this.username, arrayList, str, 10);
        boolean z = LoginActivity.isAlertShowing;
        loginActivity.openTwoFaActivity(this.session, DeviceAction.REGISTER_DEVICE, null, otpChallenge);
    }
}
