package com.brabetix.streaming.login.service;

import app.account4.HostConfig;
import app.auth2.LoginPreferences;
import app.login.loader.LoginDataLoader;
import app.login.loader.LoginSession;
import app.login.loader.MessageLoader;
import app.login.loader.ThemeLoader;
import app.message.ResultHandler;
import app.session2.Session;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.login.exception.LoginException;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.value.SystemServerValue;

/**
 * Last step of a two-factor login: once the device is accepted, the login loaders fetch the
 * after-login settings and catalog, then the market index list (progress 3) and the broker's menu
 * and theme (progress 4), off the UI thread. The outcome comes back on the UI thread.
 */
public final class DeviceLoginService {
    public final StreamingApplication application;
    public final LoginActivity activity;

    public DeviceLoginService(StreamingApplication application, LoginActivity activity, R2d2Client client,
                              UserSession userSession) {
        this.application = application;
        this.activity = activity;
    }

    public final void login(final String brokerId, final String username, final Callback callback) {
        final LoginSession session = new LoginSession(this.application, this.activity, ResultHandler.instance,
                Session.getInstance());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    LoginPreferences preferences = new LoginDataLoader(session, new LoginPreferences()).load();
                    progress(callback, 3);
                    preferences = new MessageLoader(session, preferences).load();
                    preferences = new ThemeLoader(session, brokerId, preferences).load();
                    progress(callback, 4);
                    // The login screen's last step (white list, symbols, remembered login) reads the
                    // login system's hosts (itp, deriv, mm) and the after-login settings from UserSession.
                    HostConfig hosts = Session.getInstance().streamHandler;
                    UserSession.getInstance().setSystemServer(new SystemServerValue(hosts.userRef, hosts.username, hosts.getHost(),
                            null, null, null));
                    UserSession.getInstance().afterLoginMessage = Session.getInstance().dataCache;
                    DeviceLoginService.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess();
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    final String message = e instanceof InterruptedException && e.getMessage() != null
                            ? e.getMessage() : "System error, Please try again";
                    DeviceLoginService.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(new LoginException(message));
                        }
                    });
                }
            }
        }, "DeviceLogin-" + username).start();
    }

    private void progress(final Callback callback, final int step) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(step);
            }
        });
    }

    public interface Callback {
        void onSuccess();

        void onProgress(int step);

        void onFailure(LoginException cause);
    }
}
