/*
 * Receives the result of the device-verification step started by
 * LoginPcVerifyFragment.dispatchTwoFaMethod and moves the login on. An error clears the password
 * and shows the message. A device id starts a device-list request, and its answer goes to
 * TwoFaResultCallback. A required OTP opens TwoFaActivity directly with an OtpChallenge.
 */
package app.twofa;

import app.twofa.BaseTwoFaFragment.PasswordLoginScreen;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.util.ClientInfoParams;

import java.util.ArrayList;

import app.auth.AccountListCallback;
import app.auth.TwoFaRepository;
import app.message.RealtimeDispatcher;
import app.twofa.data.LastFavoriteItem;
import app.twofa.data.OtpChallenge;

public final class DeviceRegisterCallback implements TwoFaRepository.DeviceOtpView {
    public final PasswordLoginScreen fragment;
    /**
     * The identifier dispatchTwoFaMethod passed for the DEVICE method; it becomes the
     * OtpChallenge's first argument on both paths.
     */
    public final String deviceName;
    public final LastFavoriteItem loginData;

    public DeviceRegisterCallback(PasswordLoginScreen fragment, String deviceName, LastFavoriteItem loginData) {
        this.fragment = fragment;
        this.deviceName = deviceName;
        this.loginData = loginData;
    }

    @Override
    public void onError(String message) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        fragment.showErrorAndClearPassword(message);
    }

    @Override
    public void onDeviceOtp(String deviceId) {
        TwoFaRepository repository = fragment.getRepository();
        // The returned deviceId is handed to TwoFaResultCallback as its pinCode. Progress is not
        // dismissed here, so the indicator stays up while this follow-up request runs.
        TwoFaResultCallback callback = new TwoFaResultCallback(fragment, deviceName, deviceId, loginData);
        ClientInfoParams params = TwoFaRequests.getDevices(loginData.brokerId, deviceName);
        ((RealtimeDispatcher) repository.handler.helper).sendVerification(params,
                new AccountListCallback(repository.activity, callback, loginData, callback));
    }

    @Override
    public void onOtpRequired(int brokerId, ArrayList methodList, String pinCode) {
        fragment.dismissProgress();
        OtpChallenge challengeData = new OtpChallenge(deviceName, methodList, pinCode, 10);
        LoginPcVerifyFragment.startTwoFaActivity(fragment, loginData, challengeData);
    }
}
