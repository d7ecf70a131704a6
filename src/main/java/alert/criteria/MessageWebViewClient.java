/*
 * Drives the loading overlay of a WebViewHolder from WebView page events and keeps navigation
 * inside the same WebView. A URL ending in the webview_cancel string switches the holder's
 * fragment to tab 0 instead of loading. Load errors show an alert, and SSL errors are let through
 * only in debug builds.
 */
package alert.criteria;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dialog2.DialogHelper;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.AppConfig;

public final class MessageWebViewClient extends WebViewClient {

    public final WebViewHolder holder;

    public MessageWebViewClient(WebViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public final void onPageFinished(WebView webView, String url) {

        try{
            // Any exception while hiding the overlay is swallowed so the superclass call below
            // still runs.
            this.holder.loadingLayout.setVisibility(View.GONE);

        }catch (Exception ex){

        }

        super.onPageFinished(webView, url);

    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {

        try{
            this.holder.loadingLayout.setVisibility(View.VISIBLE);
        }catch (Exception e){

        }

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

        super.onReceivedError(webView, errorCode, description, failingUrl);

        this.holder.loadingLayout.setVisibility(View.GONE);
        // The error description is shown in an alert whose click listener is a ReturnClickListener
        // built on this client.
        DialogHelper.showAlert(webView.getContext(), description, new ReturnClickListener(this), false);
    }


    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Outside debug builds the load is cancelled and the overlay hidden.
        if (AppConfig.isDebug()) {
            handler.proceed();
        } else {
            handler.cancel();
            this.holder.loadingLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {

        // Returning true in both branches means the WebView never follows a link on its own. Other
        // URLs are loaded here with the overlay shown until onPageFinished or an error hides it.
        if (url.endsWith(holder.fragment.getActivity().getString(R.string.webview_cancel))) {
            holder.fragment.showTab(0);
            return true;
        } else {
            this.holder.loadingLayout.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
            return true;
        }
    }
}
