/*
 * Dialog button handler that resumes device registration. On click it builds an OtpChallenge from
 * the context's username, the stored device list, otp and request code. It then opens the
 * two-factor screen in register-device mode with the context's session. The dialog and button
 * index are ignored. The result matches the fallback at the end of
 * OtpVerificationCallback.onVerificationMethods, with requestCode in place of that method's int
 * argument.
 */
package app.listeners2;

import android.content.DialogInterface;

import app.twofa.data.LastFavoriteItem;
import app.twofa.data.OtpChallenge;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.twofa.enums.DeviceAction;

import java.util.ArrayList;

public final class RegisterDeviceClickListener implements DialogInterface.OnClickListener {
    public final DeviceRegisterContext pendingRequest;
    public final int requestCode;
    public final ArrayList deviceList;
    public final String otp;

    public RegisterDeviceClickListener(DeviceRegisterContext deviceRegisterContext, int requestCode, ArrayList arrayList, String otp) {
        this.pendingRequest = deviceRegisterContext;
        this.requestCode = requestCode;
        this.deviceList = arrayList;
        this.otp = otp;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        DeviceRegisterContext deviceRegisterContext = this.pendingRequest;
        OtpChallenge otpChallenge = new OtpChallenge(deviceRegisterContext.username, this.deviceList, this.otp, this.requestCode);
        LoginActivity loginActivity = deviceRegisterContext.activity;
        LastFavoriteItem session = deviceRegisterContext.session;
        boolean z = LoginActivity.isAlertShowing;
        loginActivity.openTwoFaActivity(session, DeviceAction.REGISTER_DEVICE, null, otpChallenge);
    }
}
