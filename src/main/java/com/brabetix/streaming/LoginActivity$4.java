package com.brabetix.streaming;

import com.brabetix.streaming.dialog.AlertDialogHelper;
import com.brabetix.streaming.twofa.service.LoginFlowCallbacks;
import com.brabetix.streaming.twofa.data.AddDeviceData;
import com.brabetix.streaming.twofa.data.DeviceData;
import com.brabetix.streaming.twofa.data.LoginData;

import java.util.List;

/**
 * Device callback bound to one device id, which is reused for both the add-device screen and
 * completing login.
 */
final class LoginActivity$4 implements LoginFlowCallbacks.DeviceCallback {
    final LoginActivity activity;
    final String deviceId;
    final LoginData data;

    LoginActivity$4(LoginActivity activity, String deviceId, LoginData data) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.data = data;
    }

    @Override
    public final void onDevicesLoaded(List<DeviceData> devices, String accountId) {
        // The fourth argument is fixed at 10 here, while the add-device callback forwards the
        // count it receives.
        AddDeviceData addData = new AddDeviceData(deviceId, devices, accountId, 10);
        activity.handleAddDevice(data, addData);
    }

    @Override
    public final void onDeviceAdded(String accountId) {
        // Login finishes with the same device id this callback was created with, plus the account
        // id returned by the add step.
        activity.completeLoginAfter2FA(data, deviceId, accountId);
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
