package com.brabetix.streaming.util;

import android.webkit.WebView;

import com.brabetix.streaming.twofa.model.SentryEnvelope;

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

import core.SessionHandler;
import app.portfolio3.DealSumFragment;
import app.portfolio3.DealSummaryCallback2;
import app.http.HttpResponse;

public final class DispatchRunnable implements Runnable {
    public final int kind;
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
                StreamWebViewClient.showConnectionError(errorCallback.outer, view);
                return;
            case 1:
                DefaultChannelPipeline.c((DefaultChannelPipeline) this.target, this.argument);
                return;
            case 2:
                SpotlightIntegration spotlight = (SpotlightIntegration) this.target;
                SentryEnvelope env = (SentryEnvelope) this.argument;

                try {
                    SentryOptions options = spotlight.d;
                    if (options == null) {
                        throw new IllegalArgumentException("SentryOptions are required to send envelopes.");
                    }

                    String spotlightUrl;
                    if (spotlight.d.getSpotlightConnectionUrl() != null) {
                        spotlightUrl = spotlight.d.getSpotlightConnectionUrl();
                    } else if (io.sentry.util.k_2.a) {
                        spotlightUrl = "http://10.0.2.2:8969/stream";
                    } else {
                        spotlightUrl = "http://localhost:8969/stream";
                    }

                    HttpURLConnection connection = SpotlightIntegration.g(spotlightUrl);

                    try (OutputStream stream = connection.getOutputStream();
                         OutputStream outputStream = new GZIPOutputStream(stream)) {
                        spotlight.d.getSerializer().a(env, outputStream);
                    } catch (Throwable e) {
                        spotlight.e.log(SentryLevel.ERROR, "An exception occurred while submitting the envelope to the Sentry server.", e);
                    } finally {
                        int responseCode = connection.getResponseCode();
                        spotlight.e.log(SentryLevel.DEBUG, "Envelope sent to spotlight: %d", new Object[]{responseCode});
                        SpotlightIntegration.f(connection);
                    }
                } catch (Exception e) {
                    spotlight.e.log(SentryLevel.ERROR, "An exception occurred while creating the connection to spotlight.", e);
                }
                return;
            case 3:
                AnrIntegration anrIntegration = (AnrIntegration) this.target;
                SentryAndroidOptions userOptions = (SentryAndroidOptions) this.argument;

                try (io.sentry.util.a_2.a_3 ignored = anrIntegration.f.a()) {
                    if (!anrIntegration.e) {
                        anrIntegration.f(userOptions);
                    }
                }
                return;
            case 4:
                io.sentry.o_2 logger = (io.sentry.o_2) target;
                HttpResponse response = (HttpResponse) argument;
                int code = response.code;
                logger.e("System error, Please try again");
                return;
            default:
                DealSummaryCallback2 callback = (DealSummaryCallback2) this.target;
                ArrayList items = (ArrayList) this.argument;
                DealSumFragment fragment = callback.fragment;

                DealSumFragment.updatePickerIcons(fragment);
                fragment.updateDerivRows(fragment.selectedSubtab, items);

                ((SessionHandler) fragment.globalState.session).publishEvent(new com.bumptech.glide.manager.a_2());
        }
    }
}
