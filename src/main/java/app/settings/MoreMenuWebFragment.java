/*
 * Shows a web page inside the more-menu pager, with a back button that returns the pager to page
 * 30. Each time the page becomes visible, setupWebView configures the WebView and installs a URL
 * client, a PDF download listener, a chrome client and a JavaScript bridge, all built around this
 * fragment. The helpers write back into shared fields. The URL client sets navigatedAway, which
 * onVisible turns into a return to page 30. The chrome client stores filePathCallback, which
 * onActivityResult completes.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.AppConfig;
import com.brabetix.streaming.util.WebAppBridge;
import com.brabetix.streaming.view.StreamingTextView;

import app.notify.FileOpener;
import app.session2.Session;
import app.tabs.BaseFragment;

public class MoreMenuWebFragment extends BaseFragment {
    public ImageView backButton;
    public WebView webView;
    public WebAppBridge jsBridge;
    /**
     * Holds at most one pending file-chooser callback; WebChromeClientImpl replaces it, and it is
     * set back to null once answered.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public UrlInterceptWebViewClient webClient;
    public StreamingTextView titleView;
    public MoreMenuFragment moreMenuFragment;
    /**
     * Set by onResume and cleared at the end of each onVisible, so it is true only when a resume
     * happened since the last visible event.
     */
    public boolean resumed = false;
    public boolean visited = false;
    /**
     * Cleared by onInvisible, which makes the next onVisible run its load branch again instead of
     * the navigatedAway check.
     */
    public boolean loaded = false;
    public String currentUrl = "";
    public boolean navigatedAway = false;

    public void clearTitle() {
        titleView.setText("");
    }

    public void loadStartUrl() {
        currentUrl = getResources().getString(R.string.url_https)
                + getResources().getString(R.string.login_option_prod_tier);
        webView.loadUrl(currentUrl);
    }

    /**
     * Runs on every onVisible, so the cache is cleared each time and new client, listener, chrome
     * client and bridge objects replace the previous ones.
     */
    public void setupWebView() {
        webView.clearCache(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setSupportZoom(true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkLoads(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        String customizedUserAgent = webView.getSettings().getUserAgentString();
        // Guards against appending the suffix again on later calls. The first call strips the
        // token named in replace and appends -StreamingAndroid plus the AppConfig suffix; later
        // calls find the marker and leave the string unchanged.
        if (!customizedUserAgent.contains("-StreamingAndroid")) {
            customizedUserAgent = customizedUserAgent.replace("Safari", "") + "-StreamingAndroid" + AppConfig.getUserAgentSuffix(getActivity());
            webView.getSettings().setUserAgentString(customizedUserAgent);
        }

        webClient = new UrlInterceptWebViewClient(this, getActivity());
        webView.setWebViewClient(webClient);
        webView.setDownloadListener(new PdfDownloadListener(this));
        webView.setWebChromeClient(new WebChromeClientImpl(this));

        jsBridge = new WebAppBridge(getActivity(), webView);
        webView.addJavascriptInterface(jsBridge, getString(R.string.js_interface_class_name));
    }

    // Called once after the first load of the page; subclasses may override.
    public void onFirstLoad() {}

    @Override
    public final void onInvisible() {
        getId();
        loaded = false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the file chooser opened by WebChromeClientImpl
        if (requestCode == 1 && filePathCallback != null) {
            String dataString;
            Uri[] results;
            // A chosen file is passed on only when the result code is -1, an intent with a data
            // string came back and FileOpener.checkNotFromCloud accepts the URI; otherwise the
            // page receives null.
            if (resultCode == -1 && data != null && (dataString = data.getDataString()) != null
                    && FileOpener.checkNotFromCloud(getActivity(), Uri.parse(dataString))) {
                results = new Uri[]{Uri.parse(dataString)};
            } else {
                results = null;
            }
            filePathCallback.onReceiveValue(results);
            // Clearing the field stops a later result with request code 1 from reusing a callback
            // that was already answered.
            filePathCallback = null;
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fm_std_mo_webview, container, false);
        int id = R.id.btn_std_mo_webview_back;
        ImageView button = ViewBindings.findChildViewById(root, id);
        if (button != null) {
            id = R.id.tv_std_mo_webview_title;
            StreamingTextView title = ViewBindings.findChildViewById(root, id);
            if (title != null) {
                id = R.id.wv_std_mo_webview;
                WebView web = ViewBindings.findChildViewById(root, id);
                if (web != null) {
                    this.backButton = button;
                    this.webView = web;
                    this.titleView = title;

                    MainActivity activity = (MainActivity) getActivity();
                    this.clearTitle();
                    // The page at the session's index must be a MoreMenuFragment, or this cast
                    // throws; both the back button and the navigatedAway return depend on this
                    // reference.
                    this.moreMenuFragment = (MoreMenuFragment) activity.getPageFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId);

                    this.backButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onBackButtonClick();
                        }
                    });
                    return (LinearLayout) root;
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        setupWebView();
        if (!loaded) {
            // On the first visit this always loads. Later, when loaded has been cleared, the page
            // reloads after a pager switch because resumed is false. It is kept only when both a
            // resume and an earlier visit came before this call.
            if (!resumed || !visited) {
                loadStartUrl();
            }
            onFirstLoad();
            loaded = true;
        } else if (navigatedAway) {
            // The user left the allowed pages; go back to the menu page
            navigatedAway = false;
            // Checked only while loaded is still true, so after an onInvisible the flag waits for
            // the visible event after the next load.
            moreMenuFragment.selectPage(30);
        }
        resumed = false;
        visited = true;
    }

    public void onBackButtonClick() {
        moreMenuFragment.selectPage(30);
    }
}
