/*
 * Carries the broker id and username from the device-list request into the token check. When the
 * list arrives, the count and devices go with them to verifyDeviceToken. Errors reset the login
 * form, show the message and clear the user session.
 */
package com.brabetix.streaming;

import com.brabetix.streaming.dialog.AlertDialogHelper;
import com.brabetix.streaming.twofa.service.LoginFlowCallbacks;
import app.twofa.data.TwoFaRegisterData;
import app.twofa.data.LastFavoriteItem;

import java.util.List;

final class LoginActivity$5 implements LoginFlowCallbacks.DeviceListCallback {
    final LoginActivity activity;
    final LastFavoriteItem data;
    final String brokerId;
    final String username;

    LoginActivity$5(LoginActivity activity, LastFavoriteItem data, String brokerId, String username) {
        this.activity = activity;
        this.data = data;
        this.brokerId = brokerId;
        this.username = username;
    }

    @Override
    public final void onDeviceList(int deviceCount, List<TwoFaRegisterData> devices) {
        // deviceCount is forwarded as reported by the flow and is not recomputed from
        // devices.size() here.
        LoginActivity.verifyDeviceToken(activity, data, brokerId, deviceCount, devices, username);
    }

    @Override
    public final void showError(String message) {
        activity.resetLoginForm();
        AlertDialogHelper.showAlert(activity, message, null, true);
        activity.userSession.clear();
    }
}
