/*
 * Sets up a shared web view screen for subclasses: onCreate inflates the layout, binds the views,
 * configures the WebView and then calls onWebViewReady, where a subclass loads its content.
 * Because onCreate is final, subclasses hook in only through onWebViewReady, which runs after the
 * client, download listener, chrome client and JavaScript bridge are all attached. The back button
 * is bound but starts hidden; backToMain clears the cache and then goes back.
 */
package com.brabetix.streaming.webview;

import android.annotation.SuppressLint;
import androidx.activity.ComponentActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;

import com.brabetix.streaming.util.AppConfig;
import com.brabetix.streaming.util.CustomizeJSInterface;
import com.brabetix.streaming.util.StreamWebViewClient;

@SuppressLint("NonConstantResourceId")
public abstract class BaseWebViewActivity extends ComponentActivity {

    public static final int INITIAL_STATE = 0;

    @BindView(R.id.custom_webview)
    protected WebView webView;
    @BindView(R.id.custom_back)
    protected ImageView closeButton;

    public abstract void onWebViewReady();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fm_customize_webview);
        /** ButterKnife **/
        ButterKnife.bind(this);


        // This class never shows the button again, so a subclass that wants it must make it
        // visible.
        closeButton.setVisibility(View.GONE);


        /** WebView settings **/
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // The JavaScript bridge and alert handling set up below depend on this.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkLoads(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        // Passing true also clears cached files on disk, not only in memory, so the screen starts
        // without cached resources.
        webView.clearCache(true);


        String userAgent = webView.getSettings().getUserAgentString();
        // Drops the "Safari" token and appends the tag and "/" with the version. For example,
        // "Mobile Safari/537.36" becomes "Mobile /537.36-StreamingAndroid" followed by the app
        // version.
        String newUserAgent = userAgent.replace("Safari", "");
        newUserAgent = new StringBuilder(newUserAgent).append("-StreamingAndroid")
                .append(AppConfig.getUserAgentSuffix(this))
                .toString();
        webView.getSettings().setUserAgentString(newUserAgent);

        /** Setup WebviewClient **/
        StreamWebViewClient client = new StreamWebViewClient(this, true);
        webView.setWebViewClient(client);
        // Downloads open in another app through ACTION_VIEW and are not saved by the WebView.
        // If no app handles the URL, the download is ignored.
        webView.setDownloadListener((url, userAgent1, contentDisposition, mimetype, contentLength) -> {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                // No app can view this URL.
            }
        });
        webView.setWebChromeClient(new AlertWebChromeClient());
        // Exposes CustomizeJSInterface to page scripts as a global object named by the
        // js_interface_class_name string resource.
        webView.addJavascriptInterface(new CustomizeJSInterface(this, webView), getString(R.string.js_interface_class_name));


        onWebViewReady();

    }


    @OnClick(R.id.custom_back)
    public void backToMain() {

        // The cache is cleared again on exit, as on entry, before onBackPressed leaves this
        // screen.
        webView.clearCache(true);

        onBackPressed();
    }
}
