/*
 * Runs on the main thread after an equity request fails at the transport level. It reports a
 * connection error and hides the equity spinner, unless the page has stopped.
 */
package com.brabetix.streaming.portfolio;

import android.view.View;

import com.brabetix.streaming.R;

import app.event.ErrorMessage;

import java.io.IOException;

import app.message.RealtimeDispatcher;

public final class EquityFailureRunnable
implements Runnable {
    public final EquityCallback callback;
    public final IOException error;

    public EquityFailureRunnable(EquityCallback equityCallback, IOException iOException) {
        this.callback = equityCallback;
        this.error = iOException;
    }

    @Override
    public final void run() {
        EquityCallback equityCallback = this.callback;
        if (!equityCallback.fragment.isActive) {
            return;
        }
        // A message of exactly "Canceled" shows nothing. Any other message, including null, shows
        // the connection-error text. The spinner is hidden in both cases.
        if (!"Canceled".equals(this.error.getMessage())) {
            PortFragment portFragment = equityCallback.fragment;
            ((RealtimeDispatcher) portFragment.session.helper).post(new ErrorMessage(portFragment.getString(R.string.msg_connection_error_try_again)));
        }
        equityCallback.fragment.loadingEquity.setVisibility(View.GONE);
    }
}
