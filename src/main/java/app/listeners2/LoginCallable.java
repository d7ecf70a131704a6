package app.listeners2;

import android.content.Context;

import com.brabetix.streaming.LoginActivity;

import java.util.concurrent.Callable;

import app.order6.ApiClient;
import app.twofa.data.LastFavoriteItem;
import app.message.HttpClientHolder;
import app.message.ResultHandler;
import app.response2.Reply;
import app.session2.Session;
import okhttp3.OkHttpClient;

/**
 * Runs the login cookie step off the UI thread. It returns a user-facing error string when that
 * step ends in an exception.
 */
public final class LoginCallable implements Callable {
    public final Reply userInfo;
    public final LoginActivity activity;
    public final LastFavoriteItem authData;

    public LoginCallable(LoginActivity activity, Reply userInfo2, LastFavoriteItem authData2) {
        this.activity = activity;
        this.userInfo = userInfo2;
        this.authData = authData2;
    }

    @Override
    public final Object call() {
        String trimmedPrimary;
        String trimmedSecondary;
        Reply userInfo2 = this.userInfo;
        LastFavoriteItem authData = this.authData;
        LoginActivity activity2 = this.activity;
        Session session = Session.getInstance();
        try {
            System.currentTimeMillis();
            OkHttpClient newHttpClient = ((HttpClientHolder) ResultHandler.instance.state).currentClient();
            Context applicationContext = activity2.getApplicationContext();
            String brokerId = session.streamHandler.brokerId;
            String userKey = userInfo2.details.title;
            String primaryInput = activity2.streaming.loginOption;
            // A null primary input is sent as an empty string, never as null.
            if (primaryInput != null) {
                trimmedPrimary = primaryInput.trim();
            } else {
                trimmedPrimary = "";
            }
            String secondaryInput = activity2.streaming.secondaryTier;
            // The secondary input is trimmed only when it is non-empty; null and "" both become
            // "".
            if (secondaryInput == null || secondaryInput.isEmpty()) {
                trimmedSecondary = "";
            } else {
                trimmedSecondary = activity2.streaming.secondaryTier.trim();
            }
            ApiClient.addSeedCookie(applicationContext, newHttpClient, brokerId, userKey, authData, trimmedPrimary, trimmedSecondary);
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            return "System error, Please try again";
        }
    }
}
