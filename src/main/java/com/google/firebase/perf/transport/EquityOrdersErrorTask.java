/*
 * The app's own helper under a shrunk library-package name (no served library has
 * it): a Runnable whose work depends on mode. Mode 3: the equity order list request of the
 * portfolio's order tab got an error status: the server's error text, or the invalid-response
 * text when the body holds none, is published (EquityInfoTask, posted after it, ends the refresh).
 */
package com.google.firebase.perf.transport;

import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;
import app.portfolio3.EquityInfoCallback;
import app.portfolio3.PortfolioOrderFragment;
import errors.ErrorResponse;

import com.brabetix.streaming.R;

public final class EquityOrdersErrorTask implements Runnable {
    private final int mode;
    private final Object a;
    private final Object b;
    private final Object c;

    public EquityOrdersErrorTask(int mode, Object a, Object b, Object c) {
        this.mode = mode;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        if (mode == 3) {
            PortfolioOrderFragment fragment = ((EquityInfoCallback) b).fragment;
            ErrorResponse error = ErrorResponse.parse((byte[]) a);
            ((RealtimeDispatcher) fragment.hub.helper).publishEvent(new ErrorMessage(error != null
                    ? error.getMessage() : fragment.getString(R.string.msg_invalid_response)));
        }
    }
}
