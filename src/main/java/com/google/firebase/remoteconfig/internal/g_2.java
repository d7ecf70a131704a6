/*
 * The app's own helper under a shrunk library-package name (no served library has
 * it): hands an unsuccessful plain-text reply to an ApiCallback's error handling. Kind 4: the derivatives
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

    public g_2(ApiCallback callback, okhttp3.Response response, String content) {
        this.callback = callback;
        this.response = response;
        this.content = content;
        this.kind = 0;
        this.account = null;
        this.portCallback = null;
        this.body = null;
    }

    public g_2(int kind, app.account4.DerivativesAccountInfo account, app.buysell.ResponseCallback portCallback, byte[] body) {
        this.callback = null;
        this.response = null;
        this.content = null;
        this.kind = kind;
        this.account = account;
        this.portCallback = portCallback;
        this.body = body;
    }

    @Override
    public void run() {
        if (kind == 4) {
            com.brabetix.streaming.buysell.BuySellDerivFragment.showPortInfo(portCallback.owner, account, body);
            return;
        }
        callback.onError(response.code(), content);
    }
}
