package com.brabetix.streaming;

import com.brabetix.streaming.dialog.AlertDialogHelper;
import com.brabetix.streaming.twofa.service.LoginFlowCallbacks;
import app.twofa.data.OtpChallenge;
import app.twofa.data.TwoFaRegisterData;
import app.twofa.data.LastFavoriteItem;

import java.util.ArrayList;

/**
 * Device callback bound to one device id, which is reused for both the add-device screen and
 * completing login.
 */
final class LoginActivity$4 implements LoginFlowCallbacks.DeviceCallback {
    final LoginActivity activity;
    final String deviceId;
    final LastFavoriteItem data;

    LoginActivity$4(LoginActivity activity, String deviceId, LastFavoriteItem data) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.data = data;
    }

    @Override
    public final void onDevicesLoaded(ArrayList<TwoFaRegisterData> devices, String accountId) {
        // The fourth argument is fixed at 10 here, while the add-device callback forwards the
        // count it receives.
        // The OTP screens read the challenge's user as the 2FA session id (held here as deviceId)
        // and its current id as this device's id (accountId).
        OtpChallenge addData = new OtpChallenge(deviceId, devices, accountId, 10);
        LoginActivity.openRegisterDevice(activity, data, addData);
    }

    @Override
    public final void onDeviceAdded(String accountId) {
        // Login finishes with the same device id this callback was created with, plus the account
        // id returned by the add step.
        LoginActivity.requestDeviceList(activity, data, deviceId, accountId);
    }

    /**
     * Resets the form and clears the session, so the user starts the login again from scratch.
     */
    @Override
    public final void showError(String message) {
        activity.resetLoginForm();
        AlertDialogHelper.showAlert(activity, message, null, true);
        activity.userSession.clear();
    }
}
