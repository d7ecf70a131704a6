/*
 * Runs on the main thread after a derivatives request fails at the transport level. It reports a
 * connection error and hides the derivatives spinner, and does nothing once the page has stopped.
 */
package com.brabetix.streaming.portfolio;

import android.view.View;

import com.brabetix.streaming.R;

import app.event.ErrorMessage;

import java.io.IOException;

import app.message.RealtimeDispatcher;

public final class DerivFailureRunnable
implements Runnable {
    public final DerivCallback callback;
    public final IOException error;

    public DerivFailureRunnable(DerivCallback derivCallback, IOException iOException) {
        this.callback = derivCallback;
        this.error = iOException;
    }

    @Override
    public final void run() {
        DerivCallback derivCallback = this.callback;
        if (!derivCallback.fragment.isActive) {
            return;
        }
        // An IOException whose message is exactly "Canceled" shows no message but still hides the
        // spinner. A null message counts as a real failure and shows the text.
        if (!"Canceled".equals(this.error.getMessage())) {
            PortFragment fragment = derivCallback.fragment;
            ((RealtimeDispatcher) fragment.session.helper).post(new ErrorMessage(fragment.getString(R.string.msg_connection_error_try_again)));
        }
        derivCallback.fragment.loadingDeriv.setVisibility(View.GONE);
    }
}
