/*
 * The app's own helper under a shrunk library-package name (no served library has
 * it): hands an unsuccessful plain-text reply to an ApiCallback's error handling. Kind 3: a failed sync-time call of
 * the 2FA device registration, reported to its OtpCallback as 0 seconds. Kind 4: the derivatives
 * form's pulled port-info reply (ResponseCallback) sets its in-port value.
 */
package com.google.firebase.remoteconfig.internal;

import app.nav.ApiCallback;

public final class g_2 implements Runnable {
    private final ApiCallback callback;
    private final okhttp3.Response response;
    private final String content;
    private final int kind;
    private final app.account4.DerivativesAccountInfo account;
    private final app.buysell.ResponseCallback portCallback;
    private final byte[] body;
    private final app.auth.DeviceRegistrationPresenter.OtpCallback otpCallback;
    private final String first;
    private final String second;

    public g_2(ApiCallback callback, okhttp3.Response response, String content) {
        this.callback = callback;
        this.response = response;
        this.content = content;
        this.kind = 0;
        this.account = null;
        this.portCallback = null;
        this.body = null;
        this.otpCallback = null;
        this.first = null;
        this.second = null;
    }

    public g_2(int kind, app.account4.DerivativesAccountInfo account, app.buysell.ResponseCallback portCallback, byte[] body) {
        this.callback = null;
        this.response = null;
        this.content = null;
        this.kind = kind;
        this.account = account;
        this.portCallback = portCallback;
        this.body = body;
        this.otpCallback = null;
        this.first = null;
        this.second = null;
    }

    /** Kind 3: a failed sync-time call, reported as 0 seconds so the 2FA flow goes on. */
    public g_2(int kind, String first, app.auth.DeviceRegistrationPresenter.OtpCallback otpCallback, String second) {
        this.callback = null;
        this.response = null;
        this.content = null;
        this.kind = kind;
        this.account = null;
        this.portCallback = null;
        this.body = null;
        this.otpCallback = otpCallback;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 3) {
            otpCallback.onTimeSynced(first, second, 0L);
            return;
        }
        if (kind == 4) {
            com.brabetix.streaming.buysell.BuySellDerivFragment.showPortInfo(portCallback.owner, account, body);
            return;
        }
        callback.onError(response.code(), content);
    }
}
