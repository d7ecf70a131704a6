/*
 * Loads the URL passed in the EXTRA_URL extra into a full-screen WebView, with JavaScript, the
 * app's JavaScript bridge and the tagged user agent. It hides the title, shows the close button,
 * and leaves load and chrome handling to ConfigurableWebViewClient and DefaultWebChromeClient.
 * Without the extra, nothing is loaded and the WebView stays blank.
 */
package com.brabetix.streaming;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.binding.WebviewBinding;

import com.brabetix.streaming.util.AppConfig;
import com.brabetix.streaming.util.EdgeToEdgeUtil;
import com.brabetix.streaming.util.WebBridge;
import com.brabetix.streaming.view.text.AutofitTextView;

import app.ui.ClickHandler3;

import app.listeners2.ConfigurableWebViewClient;
import app.listeners2.DefaultWebChromeClient;

/** SSO token webview. */
public class SSOSessionTokenActivity extends FragmentActivity {
  public static final int NONE = 0;

  /** The request code the login screen starts this page with (SSO and session login). */
  public static final int REQUEST_CODE = 12;

  public WebView webView;
  public AutofitTextView titleView;
  public ImageView imageView;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    EdgeToEdgeUtil.enableEdgeToEdge(this);

    WebviewBinding inflate = WebviewBinding.inflate(getLayoutInflater());
    setContentView(inflate.getRoot());

    titleView = (AutofitTextView) inflate.linearRoot;
    webView = inflate.webView;
    imageView = inflate.closeButton;

    imageView.setOnClickListener(new ClickHandler3(this, 11));
    WebSettings settings = webView.getSettings();

    settings.setBuiltInZoomControls(true);
    settings.setSupportZoom(true);
    settings.setJavaScriptEnabled(true);
    settings.setBlockNetworkLoads(false);
    settings.setUseWideViewPort(true);

    webView.clearCache(true);
    // Removes every "Safari" from the default agent, then appends "-StreamingAndroid" and the
    // configured suffix.
    String userAgent = settings.getUserAgentString().replace("Safari", "");
    webView
        .getSettings()
        .setUserAgentString(userAgent + "-StreamingAndroid" + AppConfig.getUserAgentSuffix(this));
    // The bridge is added before any load, so the first page that loads can already reach it.
    webView.addJavascriptInterface(new WebBridge(this, webView), getString(R.string.js_interface_class_name));

      webView.setWebViewClient(new ConfigurableWebViewClient(0));
      webView.setWebChromeClient(new DefaultWebChromeClient());


    // GONE removes the title from the layout, so the close button is the only control in the
    // header.
    titleView.setVisibility(View.GONE);
    imageView.setVisibility(View.VISIBLE);

    String url = getIntent().getStringExtra("EXTRA_URL");

    if (url != null) {
      webView.loadUrl(url);
    }
  }
}
