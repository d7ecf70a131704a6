package com.brabetix.streaming;

import com.brabetix.streaming.dialog.AlertDialogHelper;
import com.brabetix.streaming.twofa.service.LoginFlowCallbacks;
import app.twofa.data.OtpChallenge;
import app.twofa.data.TwoFaRegisterData;
import app.twofa.data.LastFavoriteItem;

import java.util.ArrayList;

/**
 * Add-device step for one device id and name. onRetry (the device OTP was accepted) goes on to
 * login-2fa with those same values.
 */
final class LoginActivity$6 implements LoginFlowCallbacks.AddDeviceCallback {
    final LoginActivity activity;
    final LastFavoriteItem data;
    final String deviceId;
    final String deviceName;

    LoginActivity$6(LoginActivity activity, LastFavoriteItem data, String deviceId, String deviceName) {
        this.activity = activity;
        this.data = data;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }

    @Override
    public final void onRetry() {
        LoginActivity.requestAddDevice(activity, data, deviceId, deviceName);
    }

    @Override
    public final void onAddDevice(int deviceCount, ArrayList<TwoFaRegisterData> devices, String accountId) {
        // Unlike the device callback, this forwards the device count supplied by the flow. As there,
        // the challenge's user is the 2FA session id (held here as deviceId) and its current id this
        // device's id (accountId).
        OtpChallenge addData = new OtpChallenge(deviceId, devices, accountId, deviceCount);
        LoginActivity.openRegisterDevice(activity, data, addData);
    }

    @Override
    public final void onAddDeviceError(int deviceCount, ArrayList<TwoFaRegisterData> devices, String accountId) {
        // Confirming the error dialog continues with the add-device step
        AlertDialogHelper.showAlert(activity, "Unexpected Error. Please try again.", (dialog, which) -> {
            // Hands the same count, list and account id to onAddDevice, so the flow continues even
            // though an error was reported.
            onAddDevice(deviceCount, devices, accountId);
        }, false);
    }

    /**
     * Same teardown as the other login callbacks.
     */
    @Override
    public final void showError(String message) {
        activity.resetLoginForm();
        AlertDialogHelper.showAlert(activity, message, null, true);
        activity.userSession.clear();
    }
}
