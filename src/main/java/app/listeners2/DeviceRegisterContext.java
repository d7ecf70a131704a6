/*
 * Error listener that holds the login activity, session, username and otp for one
 * device-registration attempt. On error it closes the progress indicator, shows the message in an
 * error dialog and clears the activity's user session. OtpVerificationCallback and
 * RegisterDeviceClickListener read its username, activity and session to reopen the two-factor
 * screen.
 */
package app.listeners2;

import app.dialog2.DialogHelper;
import app.nav.ErrorListener;
import app.twofa.data.LastFavoriteItem;
import com.brabetix.streaming.LoginActivity;

public final class DeviceRegisterContext implements ErrorListener {
    public final LoginActivity activity;
    public final LastFavoriteItem session;
    public final String username;
    public final String otp;

    public DeviceRegisterContext(LoginActivity loginActivity, LastFavoriteItem session, String username, String otp) {
        this.activity = loginActivity;
        this.session = session;
        this.username = username;
        this.otp = otp;
    }

    @Override // app.nav.ErrorListener
    public final void onError(String str) {
        LoginActivity loginActivity = this.activity;
        boolean z = LoginActivity.isAlertShowing;
        loginActivity.dismissProgress();
        DialogHelper.showError(loginActivity, str);
        loginActivity.userSession.clear();
    }
}
