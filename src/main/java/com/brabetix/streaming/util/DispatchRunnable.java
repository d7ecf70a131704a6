/*
 * Packs one deferred call into a Runnable: a kind code, a target and an argument. When run, it
 * casts target and argument to the types that kind expects and makes a single call. Kinds 0 to 4
 * each have their own branch, and any other value falls to the deal-summary update.
 * StreamWebViewClient.ErrorCallback posts kind 0 to the UI thread to show its connection error.
 */
package com.brabetix.streaming.util;

import android.webkit.WebView;

import io.sentry.SentryEnvelope;

import io.netty.channel.DefaultChannelPipeline;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.SpotlightIntegration;
import io.sentry.android.core.AnrIntegration;
import io.sentry.android.core.SentryAndroidOptions;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import app.portfolio3.DealSumFragment;
import app.portfolio3.DealSummaryCallback2;
import app.http.HttpResponse;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value outside 0 to 4 takes the default deal-summary branch.
     */
    public final int kind;
    /**
     * Both target and argument are cast at run time, so a pair that does not match the kind's
     * types throws ClassCastException there rather than at construction.
     */
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                StreamWebViewClient.ErrorCallback errorCallback = (StreamWebViewClient.ErrorCallback) this.target;
                WebView view = (WebView) this.argument;
                // Kind 0: shows the connection error for the client that owns the ErrorCallback,
                // using the WebView that failed.
                StreamWebViewClient.showConnectionError(errorCallback.outer, view);
                return;
            case 1:
                ((DefaultChannelPipeline) this.target).fireChannelRead(this.argument);
                return;
            case 2:
                SpotlightIntegration spotlight = (SpotlightIntegration) this.target;
                SentryEnvelope env = (SentryEnvelope) this.argument;
                // The served integration sends the envelope to spotlight on its own executor.
                spotlight.execute(env, null);
                return;
            case 3:
                AnrIntegration anrIntegration = (AnrIntegration) this.target;
                SentryAndroidOptions userOptions = (SentryAndroidOptions) this.argument;
                // The served integration starts its ANR watchdog unless it was closed.
                anrIntegration.register(io.sentry.HubAdapter.getInstance(), userOptions);
                return;
            case 4:
                io.sentry.MainAccountInfoListener logger = (io.sentry.MainAccountInfoListener) target;
                HttpResponse response = (HttpResponse) argument;
                int code = response.code;
                // Kind 4 shows the same fixed message whatever the response code is.
                logger.showError("System error, Please try again");
                return;
            default:
                // Default kind: refreshes the deal-summary fragment's picker icons, then its rows
                // for the currently selected subtab, and only then publishes the event.
                DealSummaryCallback2 callback = (DealSummaryCallback2) this.target;
                ArrayList items = (ArrayList) this.argument;
                DealSumFragment fragment = callback.fragment;

                DealSumFragment.updatePickerIcons(fragment);
                fragment.updateDerivRows(fragment.selectedSubtab, items);

                ((app.message.RealtimeDispatcher) fragment.eventBus.helper).publishEvent(new com.bumptech.glide.manager.a_2());
        }
    }
}
