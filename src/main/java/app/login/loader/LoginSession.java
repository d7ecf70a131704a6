package app.login.loader;

import app.message.HttpClientHolder;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;

import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.util.ActivityNavigator;

import okhttp3.OkHttpClient;

import rx.Subscription;

/** Shared state of the login tasks */
public final class LoginSession {

        /**
         * Shared state for the login tasks. One instance is passed to each loader.
         */
        public Subscription subscription;
        // connection data
        public final StreamingApplication application;
        public final LoginActivity activity;
        public final ResultHandler connection;
        public final OkHttpClient httpClient;
        public final Session state;

        /** Connection session constructor
         *
         * @param application StreamingApplication instance
         * @param activity LoginActivity instance
         * @param connection ResultHandler instance
         * @param state Session instance
         */
        public LoginSession(
                final StreamingApplication application,
                final LoginActivity activity,
                final ResultHandler connection,
                final Session state
        ) {
            this.application = application;
            this.activity = activity;
            this.connection = connection;
            // The client is read once at construction. A later change of the current client is not
            // seen by these tasks.
            this.httpClient = ((HttpClientHolder) connection.state).currentClient();
            this.state = state;
        }

        /** completely logout of current session */
        public static void logout(LoginSession log) {
            // close all open activities
            ActivityNavigator.getInstance().finishAll();
            // clear session
            Session.getInstance().settings.resetSavePin();
            // Open screens are closed first, then settings are cleared, then the session is reset.
            Session.getInstance().reset();

            // clear firmware on user logout
            RealtimeDispatcher client = (RealtimeDispatcher) log.connection.helper;
            // Only reset when firmware was set, so logging out before the stream was configured
            // skips it.
            if (client.clientHolder.firmware != null) {
                client.resetFirmware();
            }
        }

    }
