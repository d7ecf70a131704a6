/*
 * Decides, once the list of devices registered to the account arrives, whether this device can be
 * verified at once or must go through registration. onVerificationMethods loads the saved
 * credential for the session's broker id and username and derives a PIN from it. If the PIN is not
 * blank and otp matches a listed deviceId, it posts a DEVICE_OTP verify request whose result goes
 * to a TwoFaLoginCallback. Otherwise it opens the two-factor screen in register-device mode.
 * Errors close the progress indicator, show the message and clear the user session.
 */
package app.listeners2;

import app.auth.TwoFaLoginCallback;
import app.auth.TwoFaRepository;
import app.dialog2.DialogHelper;
import app.message.RealtimeDispatcher;
import app.twofa.data.LastFavoriteItem;
import app.twofa.data.OtpChallenge;
import app.twofa.data.TwoFaRegisterData;
import com.google.android.gms.common.util.Strings;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.storage.SavedCredential;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.twofa.enums.DeviceAction;
import com.brabetix.streaming.twofa.model.DeviceRegisterRequest;
import com.brabetix.streaming.util.ClientInfoParams;

import java.util.ArrayList;

public final class OtpVerificationCallback implements TwoFaRepository.VerificationView {
    public final LoginActivity activity;
    public final LastFavoriteItem session;
    public final String username;
    public final String otp;

    public OtpVerificationCallback(LoginActivity loginActivity, LastFavoriteItem session, String username, String otp) {
        this.activity = loginActivity;
        this.session = session;
        this.username = username;
        this.otp = otp;
    }

    @Override // app.auth.TwoFaRepository.VerificationView
    public final void onVerificationMethods(int i, ArrayList arrayList) {
        LoginActivity loginActivity = this.activity;
        TwoFaRepository twoFaRepository = loginActivity.loginFlow.repository;
        LastFavoriteItem twoFaLoginData = this.session;
        String str = this.username;
        // The one context object is passed in both listener positions of TwoFaLoginCallback. It
        // also supplies the username, activity and session for the fallback at the end of this
        // method.
        DeviceRegisterContext deviceRegisterContext = new DeviceRegisterContext(loginActivity, twoFaLoginData, str, this.otp);
        twoFaRepository.getClass();
        String deviceId = twoFaLoginData.brokerId;
        String str2 = twoFaLoginData.username;
        // The credential lookup uses the session's username field, while the verify request below
        // uses this callback's username.
        SavedCredential secureCache = StoragePrefs.loadCredential(twoFaRepository.activity, deviceId, str2);
        // When no credential is stored, null is passed for both the IV and the ciphertext.
        String pin = com.bumptech.glide.manager.a_2.openDeviceToken(secureCache != null ? secureCache.getIv() : null, secureCache != null ? secureCache.getCipherText() : null);
        if (!Strings.isEmptyOrWhitespace(pin)) {
            // Only a device already registered for this account can sign in with its stored PIN
            for (TwoFaRegisterData registerData : (ArrayList<TwoFaRegisterData>) arrayList) {
                if (this.otp.equals(registerData.deviceId)) {
                    // The value sent as the OTP is computed from the session's serverTime and the
                    // PIN, so it is tied to the time the server reported for this session.
                    String encryptedPin = com.bumptech.glide.manager.f_2.deviceOtp(twoFaLoginData.serverTime, pin);
                    DeviceRegisterRequest request = new DeviceRegisterRequest();
                    request.setMethodType("DEVICE_OTP");
                    request.setDeviceId(this.otp);
                    request.setOtp(encryptedPin);
                    request.setStreamingAppKey();
                    ClientInfoParams someParams = TwoFaRequests.verifyDevice(false, deviceId, str, request);
                    ((RealtimeDispatcher) twoFaRepository.handler.helper).postAsync(someParams, new TwoFaLoginCallback(twoFaRepository.activity, deviceRegisterContext, deviceRegisterContext, i, arrayList, this.otp));
                    return;
                }
            }
        }
        // Reached when the PIN is blank, or when no listed entry has a deviceId equal to otp
        // (including an empty list). The received int i is carried into the challenge.
        OtpChallenge pending = new OtpChallenge(deviceRegisterContext.username, arrayList, this.otp, i);
        boolean z = LoginActivity.isAlertShowing;
        deviceRegisterContext.activity.openTwoFaActivity(deviceRegisterContext.session, DeviceAction.REGISTER_DEVICE, null, pending);
    }

    @Override // app.auth.TwoFaRepository.VerificationView
    public final void onError(String str) {
        LoginActivity loginActivity = this.activity;
        boolean z = LoginActivity.isAlertShowing;
        loginActivity.dismissProgress();
        DialogHelper.showError(loginActivity, str);
        loginActivity.userSession.clear();
    }
}
