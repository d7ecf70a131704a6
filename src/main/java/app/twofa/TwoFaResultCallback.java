/*
 * Receives the available verification methods after DeviceRegisterCallback's device-list request
 * and opens TwoFaActivity with them. Errors clear the password and show the message once the
 * fragment is confirmed attached.
 */
package app.twofa;

import app.twofa.BaseTwoFaFragment.PasswordLoginScreen;
import java.util.ArrayList;

import app.auth.TwoFaRepository;
import app.twofa.data.LastFavoriteItem;
import app.twofa.data.OtpChallenge;

public final class TwoFaResultCallback implements TwoFaRepository.VerificationView {
    public final PasswordLoginScreen fragment;
    /**
     * The identifier used for the DEVICE method.
     */
    public final String deviceName;
    /**
     * Filled with the deviceId from DeviceRegisterCallback.onDeviceOtp.
     */
    public final String pinCode;
    public final LastFavoriteItem loginData;

    public TwoFaResultCallback(PasswordLoginScreen fragment, String deviceName, String pinCode, LastFavoriteItem loginData) {
        this.fragment = fragment;
        this.deviceName = deviceName;
        this.pinCode = pinCode;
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
    public void onVerificationMethods(int brokerId, ArrayList methodList) {
        fragment.dismissProgress();
        // The broker id from the answer goes in the challenge's last slot.
        OtpChallenge challengeData = new OtpChallenge(deviceName, methodList, pinCode, brokerId);
        LoginPcVerifyFragment.startTwoFaActivity(fragment, loginData, challengeData);
    }
}
