/*
 * WebViewClient for an activity's web page that shows a loading dialog while pages load. When a
 * load fails, it probes the failing URL through the shared HTTP client and reacts unless the
 * response is a PDF. Outside debug builds it refuses SSL errors and publishes an error event.
 * After each page finishes, it injects the session's pending symbol. shouldOverrideUrlLoading
 * handles every URL itself: cancel, mailto, intent fallback, external apps, PDF download or an
 * explicit load. The pageLoading flag is shared between the page callbacks and a delayed
 * dismissal.
 */
package com.brabetix.streaming.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.ComponentActivity;

import com.brabetix.streaming.R;

import java.io.IOException;

import app.message.ResultHandler;
import app.message.HttpClientHolder;
import app.message.RealtimeDispatcher;
import app.dialog2.DialogHelper;
import app.notify.FileOpener;
import app.http.HttpCall;
import app.http.HttpCallback;
import okhttp3.Request;
import app.http.HttpResponse;
import app.event.ErrorMessage;
import app.session2.Session;
import appcontext.AppContextHolder;
import app.alert.ActionRunnable;

public class StreamWebViewClient extends WebViewClient {
    public final ComponentActivity activity;
    public final ProgressDialog loadingDialog;
    public final boolean finishOnExit;
    /**
     * Set in onPageStarted and cleared in onPageFinished; the delayed dismissal reads it to keep
     * the dialog open if another load has begun.
     */
    public boolean pageLoading = false;
    /**
     * Captured once at construction; onReceivedSslError publishes its events through this object's
     * helper.
     */
    public final ResultHandler globalState = ResultHandler.instance;

    public StreamWebViewClient(ComponentActivity activity, boolean finishOnExit) {
        this.activity = activity;
        this.loadingDialog = new ProgressDialog(activity);
        this.loadingDialog.setMessage("Loading. Please wait...");
        this.finishOnExit = finishOnExit;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Re-requests the failing URL with the shared HTTP client; ErrorCallback decides from the
        // result whether to show an error.
        Request.Builder builder = new Request.Builder();
        builder.url(failingUrl);
        Request request = builder.build();

        HttpClientHolder httpClientHolder = (HttpClientHolder) ResultHandler.instance.state;

        httpClientHolder.currentClient().newCall(request).enqueue(new ErrorCallback(view));
    }

    // Probes the failing URL and reports a connection error unless it turns out to be a PDF.
    public final class ErrorCallback implements HttpCallback {
        public final StreamWebViewClient outer = StreamWebViewClient.this;
        private final WebView view;

        ErrorCallback(WebView view) {
            this.view = view;
        }

        @Override
        public final void onFailure(HttpCall call, IOException e) {
            Activity activity = StreamWebViewClient.this.activity;
            if (activity != null) {
                // A network failure posts DispatchRunnable kind 0 to the UI thread, which runs
                // showConnectionError for this client.
                activity.runOnUiThread(new DispatchRunnable(0, this, view));
            }
        }

        @Override
        public final void onResponse(HttpCall call, HttpResponse response) {
            String contentType = response.headers.get("Content-Type");
            // The check is an exact, case-insensitive match. A missing header counts as not PDF,
            // and so does a value with parameters such as "application/pdf; charset=x".
            if (!"application/pdf".equalsIgnoreCase(contentType)) {
                Activity activity = StreamWebViewClient.this.activity;
                if (activity != null) {
                    activity.runOnUiThread(new ActionRunnable(4, this, view));
                }
            }
        }
    }

    public static void showConnectionError(StreamWebViewClient client, WebView view) {
        // The alert has its own try so that the page is still replaced with about:blank if showing
        // the alert fails.
        try {
            String msg = AppContextHolder.getString(R.string.msg_cannot_connect_server_please_try_again);
            try {
                DialogHelper.showAlert(client.activity, msg, null, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            view.loadUrl("about:blank");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        boolean isDebug = AppConfig.isDebug();
        // Debug builds continue past any certificate error. Other builds stop the load, close the
        // loading dialog and publish an ErrorMessage.
        if (isDebug){
            handler.proceed();
        } else {
            view.stopLoading();
            try {
                loadingDialog.dismiss();
            } catch (Exception ignored) {}
            RealtimeDispatcher holder = (RealtimeDispatcher) globalState.helper;
            holder.publishEvent(new ErrorMessage("Error", activity.getString(R.string.msg_certificate_not_secure)));
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Set before the dialog is shown so that a delayed dismissal still pending from the
        // previous page sees the new load and leaves the dialog open.
        pageLoading = true;

        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, final String url) {
        pageLoading = false;

        // A non-empty pending code from the session is passed to the page's setWebSymbol function
        // after every finished load.
        if (Session.getInstance().pendingCode != null && Session.getInstance().pendingCode.length() > 0) {
            view.loadUrl("javascript:setWebSymbol('" + Session.getInstance().pendingCode + "')");
        }

        super.onPageFinished(view, url);

        try {
            // The dialog closes 1000 ms after the load ends, and only if no new load has started
            // by then. For example, a redirect that begins within that second sets pageLoading
            // again, and the dialog stays open.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (!StreamWebViewClient.this.pageLoading) {
                        try {
                            StreamWebViewClient.this.loadingDialog.dismiss();
                        } catch (Exception ignored) {}
                    }
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean finishAfter = finishOnExit;
        ComponentActivity activity = this.activity;

        // A URL ending in the cancel marker string clears the cache and acts as a back press
        // instead of loading.
        if (url.endsWith(activity.getString(R.string.webview_cancel))) {
            view.clearCache(true);
            activity.getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else if (url.startsWith("mailto:")) {
            MailTo mt = MailTo.parse(url);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
            i.putExtra(Intent.EXTRA_TEXT, mt.getBody());
            i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
            i.putExtra(Intent.EXTRA_CC, mt.getCc());
            i.setType("message/rfc822");
            activity.startActivity(Intent.createChooser(i, "Send Email"));
            return true;
        } else if (url.startsWith("intent:")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent.hasExtra("browser_fallback_url")) {
                    view.loadUrl(intent.getStringExtra("browser_fallback_url"));
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // URLs the web view should not load itself are handed to another app
        if (!ThemeFiles.isWhitelistedUrl(url)) {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The activity finishes whenever finishOnExit is set, even if starting the
                // external activity failed.
                if (finishAfter) {
                    activity.finish();
                }
            }
            return true;
        }

        // The .pdf test ignores case and matches anywhere in the URL, so ".../file.PDF?x=1" also
        // goes to the downloader.
        if (url.toLowerCase().contains(".pdf")) {
            String userAgent = view.getSettings().getUserAgentString();
            FileOpener.downloadAndOpenPdf(activity, url, userAgent);

        } else {
            view.loadUrl(url);
        }
        // Returning true on every path means the WebView never loads a URL by itself; any page
        // change goes through the explicit loadUrl calls above.
        return true;
    }
}
