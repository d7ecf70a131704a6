/*
 * The app's own helper under a shrunk library-package name (no served library has
 * it): a Runnable whose work depends on mode. Mode 3: reading an ApiCallback's reply failed: the
 * failure is logged and the generic network error shown. Mode 6: a derivatives portfolio reply
 * (PendingRequestCallback) sets the derivatives form's in-port value.
 */
package com.google.firebase.perf.transport;

import app.nav.ApiCallback;

public final class a_2 implements Runnable {
    private final Object target;
    private final Object b;
    private final Object c;
    private final int mode;

    public a_2(Object target, Object b, Object c, int mode) {
        this.target = target;
        this.b = b;
        this.c = c;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 3) {
            ApiCallback callback = (ApiCallback) target;
            callback.logException(((okhttp3.Response) b).request(), (Exception) c);
            callback.showGenericError();
        } else if (mode == 6) {
            app.buysell.PendingRequestCallback portCallback = (app.buysell.PendingRequestCallback) target;
            com.brabetix.streaming.buysell.BuySellDerivFragment.showPortInfo(portCallback.fragment,
                    (app.account4.DerivativesAccountInfo) b, (byte[]) c);
        }
    }
}
