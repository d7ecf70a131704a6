/*
 * Shows a web page inside the more menu and connects the WebView to native features. On every
 * show, configureWebView rebuilds the settings, the clients and the JavaScript bridge, and then
 * the resumed, started and loaded flags decide whether the home URL is reloaded. The link handler
 * and the shown and hidden hooks share externalLinkOpened, which sends the user back to the menu
 * page after a link leaves the whitelist. File picking goes through startActivityForResult with
 * request code 1 and ends in onActivityResult, which answers the pending filePathCallback.
 */
package com.brabetix.streaming.moremenu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseFragment;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import app.settings.MoreMenuFragment;
import com.brabetix.streaming.util.AppConfig;
import com.brabetix.streaming.util.WebAppBridge;
import com.brabetix.streaming.util.StreamWebViewClient;
import com.brabetix.streaming.util.ThemeFiles;

/**
 * Hosts a WebView for the more menu. It loads the home URL when the fragment is first shown, and
 * its back button shows page 30 of the more-menu MoreMenuFragment.
 */
public class StandardWebViewFragment extends BaseFragment {

    public static final int NONE = 0;
    /**
     * resumed is set by onResume and cleared at the end of each show. started becomes true after
     * the first show. loaded is cleared on hide, so every show after a hide takes the first-load
     * branch again.
     */
    public boolean resumed = false, started = false, loaded = false;

    /**
     * The MoreMenuFragment tab found in onCreateView. Back clicks and returns from an external
     * link call selectPage(30) on it.
     */
    public MoreMenuFragment sessionTimer;
    /**
     * Object exposed to page JavaScript. Every configureWebView call replaces it with a new
     * instance.
     */
    public WebAppBridge jsBridge;

    /**
     * Last URL passed to loadUrl by loadHomeUrl. Links followed inside the page do not update it.
     */
    public String currentUrl = "";
    /**
     * Set when the link handler sees a non-whitelisted URL. The next show without a hide in
     * between consumes it.
     */
    public boolean externalLinkOpened = false;

    @BindView(R.id.btn_std_mo_webview_back)
    ImageView backButton;
    @BindView(R.id.wv_std_mo_webview)
    WebView webView;
    @BindView(R.id.tv_std_mo_webview_title)
    TextView title;

    /**
     * Callback of the chooser that is waiting for a result. It is non-null only between
     * onShowFileChooser and the matching onActivityResult.
     */
    public ValueCallback<Uri[]> filePathCallback;

    public StreamWebViewClient webViewClient;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_std_mo_webview, container, false);
        ButterKnife.bind(this, view);

        MainActivity mainActivity = (MainActivity) getActivity();

        clearTitle();

        // Looks up the tab by the icon resource id in the session's menu config and casts it, so
        // that tab must hold a MoreMenuFragment.
        sessionTimer = (MoreMenuFragment) mainActivity.findTabFragment(app.session2.Session.getInstance().searchHistory.menuConfig.iconResourceId);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick();
            }
        });
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public final void onFragmentHidden() {
        getId();
        // Clearing loaded makes the next onFragmentShown run the first-load branch again,
        // including onInitialized.
        loaded = false;
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        // Runs on every show, not only the first, so each show clears the cache and replaces the
        // clients and the bridge.
        configureWebView();
        if (!loaded) {
            // The reload is skipped only when onResume has run since the last show and an earlier
            // show has already happened. On the first show started is false, so the home URL
            // always loads then.
            if (!resumed || !started) {
                loadHomeUrl();
            }
            onInitialized();
            loaded = true;
        } else if (externalLinkOpened) {
            externalLinkOpened = false;
            sessionTimer.selectPage(30);
        }
        // Resetting here means the next show sees only onResume calls made after this point.
        resumed = false;
        started = true;
    }

    /**
     * Empty hook that runs once per first-load pass, after the home URL may have been requested.
     * Subclasses can override it.
     */
    public void onInitialized() {

    }

    public void onBackClick() {
        sessionTimer.selectPage(30);
    }

    public void clearTitle() {
        title.setText("");
    }

    public void loadHomeUrl() {
        Resources resources = getResources();
        // The URL is the two string resources joined directly, with no separator added.
        currentUrl = resources.getString(R.string.url_https) + resources.getString(R.string.login_option_prod_tier);
        webView.loadUrl(currentUrl);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void configureWebView() {
        // Because the argument is true, disk cache files are cleared too, and this happens on
        // every show.
        webView.clearCache(true);

        WebSettings webSettings = this.webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // configureWebView runs on every show, so the marker check stops the suffix from being
        // appended again. Before appending, every "Safari" token is removed from the stock agent.
        String userAgent = webView.getSettings().getUserAgentString();
        if (!userAgent.contains("-StreamingAndroid")) {
            webSettings.setUserAgentString(userAgent.replace("Safari", "")+"-StreamingAndroid"+ AppConfig.getUserAgentSuffix(getActivity()));
        }
        webViewClient = new StreamWebViewClient(getActivity(), true) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL that fails the whitelist marks an external link, but super is still
                // called for every URL.
                if (!ThemeFiles.isWhitelistedUrl(url)) {
                    externalLinkOpened = true;
                }
                super.shouldOverrideUrlLoading(view, url);
                // Returns true whatever super returns, so the WebView never loads the URL by
                // itself.
                return true;
            }
        };

        webView.setWebViewClient(webViewClient);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only PDF downloads are handled; any other MIME type is ignored.
                if ("application/pdf".equals(mimetype)) {
                    app.notify.FileOpener.downloadAndOpenPdf(getActivity(), url, userAgent);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("Alert")
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DismissDialogListener());
                AlertDialog alert = builder.create();
                alert.show();
                // The result is confirmed right away, so page script continues without waiting for
                // OK. Returning true stops the WebView from showing its own alert dialog.
                result.confirm();
                return true;
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

                // release a pending chooser before starting a new one
                if (StandardWebViewFragment.this.filePathCallback != null) {
                    StandardWebViewFragment.this.filePathCallback.onReceiveValue(null);
                }

                StandardWebViewFragment.this.filePathCallback = filePathCallback;
                // Request code 1 must match the check in onActivityResult.
                startActivityForResult(fileChooserParams.createIntent(), 1);
                return true;
            }
        });

        // The bridge is registered under a name read from a string resource, and page scripts must
        // use that name.
        jsBridge = new WebAppBridge(getActivity(), webView);
        webView.addJavascriptInterface(jsBridge, getString(R.string.js_interface_class_name));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Other request codes, and a code-1 result with no pending callback, are passed to super.
        if (requestCode == 1 && filePathCallback != null) {
            String dataString;
            Uri[] result = null;
            // result stays null when the picker was cancelled, returned no intent or no data URI,
            // or when checkNotFromCloud rejects the URI. Null is still delivered, so the page's
            // chooser is released.
            if(resultCode == Activity.RESULT_OK && data != null && (dataString = data.getDataString()) != null) {
                if(app.notify.FileOpener.checkNotFromCloud(this.getActivity(), Uri.parse(dataString))) {
                    result = new Uri[] {Uri.parse(dataString)};
                }
            }
            filePathCallback.onReceiveValue(result);
            // Clearing the callback keeps a later result from answering the same chooser twice.
            filePathCallback = null;
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
