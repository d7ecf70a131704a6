package com.brabetix.streaming.login.presenter;

import android.app.Activity;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.streaming.login.service.SsoErrorParser;

/**
 * What a password-change request needs: the screen that gets the outcome on its UI thread, the
 * client that sends it and the parser of the gateway's error replies.
 */
public class ChangePasswordPresenter {
    public final Activity context;
    public final R2d2Client dispatcher;
    public final SsoErrorParser errorParser;

    public ChangePasswordPresenter(Activity context, R2d2Client dispatcher, SsoErrorParser errorParser) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.errorParser = errorParser;
    }

    public interface ChangePasswordCallback {
        void success();

        void showError(String errorMessage);
    }
}
