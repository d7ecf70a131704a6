package com.brabetix.streaming.login.service;

import android.app.Activity;

import com.brabetix.r2d2.R2d2Client;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * SSO-in login: the SSO session token from the broker's app is exchanged (sso/in/auth) for the
 * username and password the login then uses. Outcomes come back on the UI thread.
 */
public class SsoLoginService {
    public final Activity activity;
    public final R2d2Client client;
    public final SsoErrorParser errorParser;

    public SsoLoginService(Activity activity, R2d2Client client, SsoErrorParser errorParser) {
        this.activity = activity;
        this.client = client;
        this.errorParser = errorParser;
    }

    public interface SessionCallback {
        void onSession(String password, String username);

        void onError(String errorMessage);
    }

    /** The result of a successful auth reply: the login's username and password. */
    static final class SessionReply {
        @SerializedName("result")
        Session result;

        static final class Session {
            @SerializedName("username")
            String username;
            @SerializedName("password")
            String password;
        }
    }

    /**
     * Reads a successful auth reply; a reply without a username is an error.
     */
    public final class SessionResultHandler {
        public final SessionCallback callback;

        public SessionResultHandler(SessionCallback callback) {
            this.callback = callback;
        }

        final void handle(String body) {
            SessionReply reply = null;
            try {
                reply = new Gson().fromJson(body, SessionReply.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (reply == null || reply.result == null || reply.result.username == null) {
                this.callback.onError(SsoLoginService.this.errorParser.parse(body));
            } else {
                this.callback.onSession(reply.result.password, reply.result.username);
            }
        }
    }

    public static final class SsoAuthHandler implements Callback {
        public final SsoLoginService service;
        public final Activity activity;
        public final SessionResultHandler resultHandler;
        public final SessionCallback callback;

        public SsoAuthHandler(SsoLoginService service, Activity activity, SessionResultHandler resultHandler,
                              SessionCallback callback) {
            this.service = service;
            this.activity = activity;
            this.resultHandler = resultHandler;
            this.callback = callback;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            this.activity.runOnUiThread(() -> this.callback.onError("Connection error, Please try again"));
        }

        @Override
        public void onResponse(Response response) throws IOException {
            final boolean ok = response.isSuccessful();
            final String body = response.body().string();
            this.activity.runOnUiThread(() -> {
                if (ok) {
                    this.resultHandler.handle(body);
                } else {
                    this.callback.onError(this.service.errorParser.parse(body));
                }
            });
        }
    }
}
