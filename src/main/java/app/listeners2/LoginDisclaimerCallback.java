package app.listeners2;

import android.content.Intent;

import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.moremenu.disclaimer.view.DisclaimerActivity;

import app.auth.TwoFaRepository;
import appcontext.AppContextHolder;
import app.dialog2.DialogHelper;
import app.twofa.data.LastFavoriteItem;
import app.menu2.AccessMainActivityHolder;
import app.model5.SerializableText;
import app.order.types.StreamingRequestType;
import app.session2.Session;
import disclaimer.DisclaimerRequester;

/**
 * Device check result during normal login. An accepted device proceeds straight to login;
 * otherwise the broker disclaimer is shown first.
 */
public final class LoginDisclaimerCallback implements TwoFaRepository.DeviceCheckCallback {
    public final LoginActivity activity;
    public final LastFavoriteItem loginData;

    public LoginDisclaimerCallback(LoginActivity activity2, LastFavoriteItem loginData2) {
        this.activity = activity2;
        this.loginData = loginData2;
    }

    @Override
    public final void onHttpError() {
        boolean flag = LoginActivity.isAlertShowing;
        LoginActivity loginActivity = this.activity;
        loginActivity.dismissProgress();
        AccessMainActivityHolder.getInstance().archiveCurrent();
        loginActivity.userSession.clear();
        loginActivity.getClass();
        DialogHelper.showError(loginActivity, "System error, Please try again");
    }

    @Override
    public final void onTextResult(String message) {
        boolean flag = LoginActivity.isAlertShowing;
        LoginActivity loginActivity = this.activity;
        loginActivity.dismissProgress();
        AccessMainActivityHolder.getInstance().archiveCurrent();
        loginActivity.userSession.clear();
        loginActivity.getClass();
        DialogHelper.showError(loginActivity, message);
    }

    @Override
    public final void onNetworkError() {
        boolean flag = LoginActivity.isAlertShowing;
        LoginActivity loginActivity = this.activity;
        loginActivity.dismissProgress();
        AccessMainActivityHolder.getInstance().archiveCurrent();
        loginActivity.userSession.clear();
        loginActivity.getClass();
        DialogHelper.showError(loginActivity, "System error, Please try again");
    }

    @Override
    public final void onDeviceCheck(boolean accepted) {
        LastFavoriteItem loginData = this.loginData;
        String brokerId = loginData.brokerId;
        LoginActivity loginActivity = this.activity;
        if (accepted) {
            String loginId = loginData.username;
            String loginSecret = loginData.password;
            boolean flag = LoginActivity.isAlertShowing;
            loginActivity.proceedLogin(brokerId, loginId, loginSecret);
            return;
        }
        boolean flag = LoginActivity.isAlertShowing;
        // Cookies are synced before the disclaimer activity starts. Keep this order.
        Session.syncCookies();
        SerializableText serializableText = new SerializableText(DisclaimerRequester.buildDisclaimerUrl(brokerId, StreamingRequestType.STREAMING));
        AppContextHolder holder = AppContextHolder.getInstance();
        Intent intent = new Intent(holder.context, DisclaimerActivity.class);
        intent.putExtra("WEBVIEW_URL_DISCLAIMER", serializableText);
        // Request code 7 keeps this result apart from the migration disclaimer, which uses 10.
        loginActivity.startActivityForResult(intent, 7);
    }
}
