package app.listeners2;

import android.content.Intent;

import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.moremenu.disclaimer.view.DisclaimerActivity;
import com.brabetix.streaming.twofa.enums.DeviceAction;
import com.brabetix.streaming.twofa.enums.TelNoAction;

import app.auth.TwoFaRepository;
import appcontext.AppContextHolder;
import app.dialog2.DialogHelper;
import app.twofa.data.LastFavoriteItem;
import com.brabetix.streaming.twofa.data.TwoFaDisclaimerData;
import app.twofa.data.TwoFaStatus;
import app.menu2.AccessMainActivityHolder;
import app.model5.SerializableText;
import app.session2.Session;
import app.order.types.StreamingRequestType;
import disclaimer.DisclaimerRequester;

/**
 * Device check result for 2FA migration. It carries the 2FA type so the flow can resume after the
 * disclaimer.
 */
public final class LoginMigrationCallback implements TwoFaRepository.DeviceCheckCallback {
    public final LoginActivity activity;
    public final LastFavoriteItem loginData;
    public final TelNoAction twoFaType;

    public LoginMigrationCallback(LoginActivity activity2, LastFavoriteItem loginData2, TelNoAction twoFaType2) {
        this.activity = activity2;
        this.loginData = loginData2;
        this.twoFaType = twoFaType2;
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
        TelNoAction twoFaType = this.twoFaType;
        LastFavoriteItem loginData = this.loginData;
        LoginActivity loginActivity = this.activity;
        if (accepted) {
            boolean flag = LoginActivity.isAlertShowing;
            // An accepted device goes straight into 2FA as a MIGRATION action, wrapped with the
            // stored type.
            TwoFaStatus status = new TwoFaStatus(twoFaType);
            loginActivity.openTwoFaActivity(loginData, DeviceAction.MIGRATION, status, null);
            return;
        }
        boolean flag = LoginActivity.isAlertShowing;
        Session.syncCookies();
        SerializableText disclaimerUrl = new SerializableText(DisclaimerRequester.buildDisclaimerUrl(loginData.brokerId, StreamingRequestType.STREAMING));
        // The login data and 2FA type go with the disclaimer, so that migration can resume once
        // the disclaimer result returns.
        TwoFaDisclaimerData disclaimerData = new TwoFaDisclaimerData(loginData, twoFaType);
        AppContextHolder holder = AppContextHolder.getInstance();
        Intent intent = new Intent(holder.context, DisclaimerActivity.class);
        intent.putExtra("WEBVIEW_URL_DISCLAIMER", disclaimerUrl);
        intent.putExtra("TWO_FA_DISCLAIMER_DATA", disclaimerData);
        // Request code 10 marks the migration disclaimer; the plain login one uses 7.
        loginActivity.startActivityForResult(intent, 10);
    }
}
