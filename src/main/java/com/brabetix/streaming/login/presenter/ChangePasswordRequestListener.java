package com.brabetix.streaming.login.presenter;

import android.app.Activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Reply of a password-change request, handed on on the UI thread: success to callback, a failed
 * reply to errorListener as the gateway's error text with the API label (apiFormat with 'R', e.g.
 * "UN-R000"), a connection failure as the connection error.
 */
public class ChangePasswordRequestListener implements Callback {
    public final ChangePasswordPresenter presenter;
    public final Activity activity;
    public final String apiFormat;
    public final ChangePasswordPresenter.ChangePasswordCallback errorListener;
    public final ChangePasswordPresenter.ChangePasswordCallback callback;

    public ChangePasswordRequestListener(ChangePasswordPresenter presenter, Activity activity, String apiFormat,
                                         ChangePasswordPresenter.ChangePasswordCallback errorListener,
                                         ChangePasswordPresenter.ChangePasswordCallback callback) {
        this.presenter = presenter;
        this.activity = activity;
        this.apiFormat = apiFormat;
        this.errorListener = errorListener;
        this.callback = callback;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(() -> errorListener.showError("Connection error, Please try again"));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        final boolean ok = response.isSuccessful();
        final String body = response.body().string();
        activity.runOnUiThread(() -> {
            if (ok) {
                callback.success();
            } else {
                errorListener.showError(presenter.errorParser.parse(body) + " (" + String.format(apiFormat, 'R') + ")");
            }
        });
    }
}
