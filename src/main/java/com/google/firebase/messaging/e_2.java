// Main-thread task that the code names under this library package but that the served firebase-messaging does not
// have (it sits here because the code names it here and uses app classes). Each caller picks its case by number;
// kinds 4 (AccountInfoCallback), 6 (PortfolioPortsFragment) and 8 (TaskDispatcher) belong to other screens and
// are not written yet.
package com.google.firebase.messaging;

import android.app.AlertDialog;

import app.buysell.BuySellFragment2;
import app.message.RealtimeDispatcher;

public final class e_2 implements Runnable {
    private final int kind;
    private final Object p;
    private final Object q;

    public e_2(int kind, Object p, Object q) {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                // A derivatives cancel that got no reply: the "Processing..." dialog is closed, then
                // the connection error is shown.
                BuySellFragment2.CancelOrderCallback callback = (BuySellFragment2.CancelOrderCallback) p;
                ((AlertDialog) q).dismiss();
                androidx.concurrent.futures.b_2.d("Cannot connect to server",
                        (RealtimeDispatcher) callback.fragment.apiHolder.helper);
                break;
            }
            default:
                break;
        }
    }
}
