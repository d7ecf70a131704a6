package app.listeners2;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView client whose behaviour is chosen by mode. Only mode 2 changes URL loading.
 */
public final class ConfigurableWebViewClient extends WebViewClient {
    public final int mode;

    public ConfigurableWebViewClient(int mode) {
        this.mode = mode;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every mode defers to the default handling, which cancels the load on an SSL error.
        switch (this.mode) {
            case 0:
                super.onReceivedSslError(view, handler, error);
                return;
            case 1:
                super.onReceivedSslError(view, handler, error);
                return;
            default:
                super.onReceivedSslError(view, handler, error);
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
        switch (this.mode) {
            case 2:
                // Mode 2 loads the URL in the same WebView and returns true.
                view.loadUrl(urlNewString);
                return true;
            default:
                return super.shouldOverrideUrlLoading(view, urlNewString);
        }
    }
}
