package app.listeners2;

import com.brabetix.streaming.SplashActivity;

import app.account4.UserLoginInfo;
import app.deeplink.AppLink;
import app.login.loader.IntentWhitelistLoader;
import app.session2.Session;
import whitelist.WhitelistConfig;

/**
 * Same link classification as the main activity's callback, but it hands the link to the splash
 * activity.
 */
public final class SplashAccountCallback implements IntentWhitelistLoader.WhitelistResultCallback {
    public final AppLink accountState;
    public final SplashActivity activity;

    public SplashAccountCallback(SplashActivity activity2, AppLink accountState2) {
        this.activity = activity2;
        this.accountState = accountState2;
    }

    @Override
    public final void onAccountLoaded(WhitelistConfig intentAccountObj) {
        String brokerId;
        Session session = Session.getInstance();
        boolean loggedIn = session.loaded;
        UserLoginInfo connection;
        // The broker ID is passed only when the session is loaded and has a connection; otherwise
        // it is null.
        if (loggedIn && (connection = session.connection) != null) {
            brokerId = connection.brokerId;
        } else {
            brokerId = null;
        }
        this.accountState.classifySource(intentAccountObj, loggedIn, brokerId);
        int state = SplashActivity.DEFAULT_STATE;
        this.activity.startSsoLogin(this.accountState);
    }

    @Override
    public final void onError(String message) {
        int state = SplashActivity.DEFAULT_STATE;
        this.activity.startSsoLogin(this.accountState);
    }
}
