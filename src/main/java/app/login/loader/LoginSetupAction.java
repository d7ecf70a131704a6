/*
 * Runs after a successful login, on the LoginActivity held by the owning LoginCallback. It records
 * the screen orientation in the session, completes login bookkeeping and analytics, saves
 * credentials in the background and restores the last viewed symbol. Then it replaces the login
 * screen with BeforePostLoginActivity. The steps share the Session singleton and
 * ResultHandler.instance, and the login activity is finished only after the next one has been
 * started.
 */
package app.login.loader;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Surface;
import android.view.WindowManager;

import app.account4.UserLoginInfo;
import app.sense.action.ActionClient;
import analytics.AlertStatFactory;
import de.greenrobot.event.EventBus;
import events.HttpLogToggleEvent;
import features.FeatureNames;
import com.brabetix.streaming.analytics.UserIdHasher;
import app.listeners2.LoginStorageRunnable;
import com.facebook.appevents.AppEventsLogger;
import com.brabetix.streaming.analytics.AnalyticsTracker;
import app.menu2.AccessMainActivityHolder;
import app.message.HttpClientHolder;
import app.message.ResultHandler;
import app.session2.Session;

import com.brabetix.streaming.BeforePostLoginActivity;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.util.AppConfig;
import com.brabetix.streaming.util.BackgroundExecutor;

import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

import rx.functions.Action0;

public final class LoginSetupAction implements Action0 {

        public final LoginActivity.LoginCallback owner;

        public LoginSetupAction(final LoginActivity.LoginCallback owner) {
            this.owner = owner;
        }

        @Override
        public final void call() {
            LoginActivity loginActivity = owner.outer;
            ResultHandler client = ResultHandler.instance;
            Session session = Session.getInstance();

            // Determine orientation mode
            try {
                // Portrait needs both a rotation of 0 or 180 degrees and a portrait configuration;
                // rotation 90 gives false whatever the configuration says. A missing window
                // manager or any exception falls back to true, and the result is stored in
                // session.loggedIn.
                WindowManager windowManager = (WindowManager) loginActivity.getSystemService(Context.WINDOW_SERVICE);
                Configuration configuration = loginActivity.getResources().getConfiguration();

                if (windowManager != null) {
                    int rotation = windowManager.getDefaultDisplay().getRotation();
                    boolean isPortrait = (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) &&
                                          configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
                    session.loggedIn = isPortrait;
                } else {
                    session.loggedIn = true;
                }
            } catch (final Exception e) {
                session.loggedIn = true; // default portrait
            }

            AccessMainActivityHolder.getInstance().archiveCurrent();
            // The client is read before onLoginSuccess runs and is later handed to the background
            // storage task.
            final OkHttpClient httpClient = ((HttpClientHolder) client.state).currentClient();

            LoginActivity.onLoginSuccess(loginActivity, client);

            // Track the login event
            final ActionClient actionClient = ActionClient.getInstance();
            final HashMap loginParams = loginActivity.analyticsParams;
            final List<String> loginFeatures = FeatureNames.loginFeatures;
            actionClient.recordEvent(AlertStatFactory.buildSenseApi("LOGIN", "LOGIN", loginParams, loginFeatures));

            // update login state
            session.loaded = true;

            // The remember checkbox state is passed to the storage task as its biometric flag,
            // together with the owner's user id, device id and token.
            final boolean useBiometric = loginActivity.rememberIcon.isChecked();
            final String userId = owner.userId;
            final String deviceId = owner.deviceId;
            final String token = owner.token;

            // The tracker singleton is created on first use, so eventLogger can be read from it
            // below.
            if (AnalyticsTracker.instance == null) {
                AnalyticsTracker.instance = new AnalyticsTracker();
            }
            AnalyticsTracker tracker = AnalyticsTracker.instance;
            UserLoginInfo loginInfo = Session.getInstance().connection;
            AnalyticsTracker.EventLogger logger = tracker.eventLogger;
            // The analytics identity is set only when a user connection exists. The user ID is the
            // hash of userref followed by the broker id, and the broker id is also sent in the
            // LOGIN event bundle.
            if (loginInfo != null) {
                String loginBrokerId = loginInfo.brokerId;
                Bundle bundle = new Bundle();
                bundle.putString("brokerid", loginBrokerId);
                AppEventsLogger.setUserID(UserIdHasher.hash(loginInfo.userref + loginBrokerId));
                logger.logEvent("LOGIN", bundle);
                AppEventsLogger.onContextStop();
            }

            // ensureInitialized runs first so that the shared executor exists before the storage
            // task is queued; the task then runs on that executor instead of within this call.
            BackgroundExecutor.ensureInitialized();
            BackgroundExecutor.executor.execute(new LoginStorageRunnable(loginActivity, httpClient, userId, deviceId, token, useBiometric));

            EventBus.getDefault().post(new HttpLogToggleEvent(false));

            AppConfig.loggedIn = true;

            UserLoginInfo userConnection = session.connection;


            // Restore the last viewed symbol
            if (userConnection != null) {
                SharedPreferences lastSymbolPrefs = loginActivity.getSharedPreferences("PREF_LAST_SYMBOL", Context.MODE_PRIVATE);
                String username = StoragePrefs.toPrefKey(userConnection.username);
                String brokerID = userConnection.brokerId;
                // The last symbol is kept in a private preferences file under a key built from the
                // username, the broker id and "last_symbol"; a missing or empty value leaves
                // pendingCode unchanged.
                String lastSymbol = lastSymbolPrefs.getString(StoragePrefs.buildOptionKey(username, brokerID, "last_symbol"), null);
                if (lastSymbol != null && !lastSymbol.isEmpty()) {
                    session.pendingCode = lastSymbol;
                }
            }

            // Open the post-login screen
            final Intent intent = new Intent(loginActivity, BeforePostLoginActivity.class);
            // CLEAR_TOP closes any activities above an existing BeforePostLoginActivity, and
            // finishing the login activity removes it from the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            loginActivity.startActivity(intent);
            loginActivity.finish();

        }

    }
