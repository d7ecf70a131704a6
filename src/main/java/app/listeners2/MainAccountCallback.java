package app.listeners2;

import com.brabetix.streaming.MainActivity;

import app.account4.UserLoginInfo;
import app.deeplink.AppLink;
import app.login.loader.IntentWhitelistLoader;
import app.session2.Session;
import whitelist.WhitelistConfig;

/**
 * Classifies an incoming app link against the whitelist and then hands it back to the main
 * activity.
 */
public final class MainAccountCallback implements IntentWhitelistLoader.WhitelistResultCallback {
    public final AppLink accountState;
    public final MainActivity activity;

    public MainAccountCallback(MainActivity activity2, AppLink accountState2) {
        this.activity = activity2;
        this.accountState = accountState2;
    }

    @Override
    public final void onAccountLoaded(WhitelistConfig intentAccountObj) {
        String brokerId;
        Session session = Session.getInstance();
        boolean loggedIn = session.loaded;
        UserLoginInfo connection;
        // The broker ID is passed only when the session is loaded and holds a connection.
        // Otherwise it is null.
        if (loggedIn && (connection = session.connection) != null) {
            brokerId = connection.brokerId;
        } else {
            brokerId = null;
        }
        this.accountState.classifySource(intentAccountObj, loggedIn, brokerId);
        int code = MainActivity.EMPTY_CODE;
        this.activity.handleAppLink(this.accountState);
    }

    @Override
    public final void onError(String message) {
        int code = MainActivity.EMPTY_CODE;
        this.activity.handleAppLink(this.accountState);
    }
}
