/*
 * Binds the web view layout and keeps its WebView, the loading overlay that MessageWebViewClient
 * toggles, and the NotificationFragment that client switches tabs on. The close button gets a
 * ClickHandler3 of kind 20.
 */
package alert.criteria;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.binding.WebviewBinding;
import app.ui.ClickHandler3;

public final class WebViewHolder {

    public final WebView webView;
    public final RelativeLayout loadingLayout;
    public final NotificationFragment fragment;

    public WebViewHolder(View dialog, NotificationFragment fragment) {
        this.fragment = fragment;
        WebviewBinding binding = WebviewBinding.bind(dialog);
        this.webView  = binding.webView;
        this.loadingLayout = binding.relativeRoot;

        binding.closeButton.setOnClickListener(new ClickHandler3(this, 20));
    }
}
