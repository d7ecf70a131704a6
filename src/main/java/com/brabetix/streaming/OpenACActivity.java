/*
 * Shows the broker's account-opening page in a WebView. The URL is the https resource, the
 * application's loginTier, the open-account path resource and BrokerConfig.responsiveOpenAccount,
 * joined directly. The WebViewClient watches for URLs ending in the close or cancel resources.
 * Close marks the account as opened through LoginActivity.openAccountSuccess, then leaves through
 * closeWebPage. Cancel leaves without the mark. Every other page is loaded with the shared
 * progressDialog shown while it starts. onDestroy dismisses that dialog.
 */
package com.brabetix.streaming;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import backpress.BackPressCallback;

import app.binding.WebviewBinding;

import app.broker.BrokerConfig;

import com.brabetix.streaming.util.AppConfig;
import com.brabetix.streaming.util.EdgeToEdgeUtil;
import com.brabetix.streaming.util.WebBridge;
import com.brabetix.streaming.view.text.AutofitTextView;

import app.dialog2.DialogHelper;

import app.twofa.ActionDialogClickListener;

import app.ui.ClickRouter;

/** Open account */
public class OpenACActivity extends FragmentActivity {
  public static final int NONE = 0;

  public WebView webView;
  public AutofitTextView titleView;
  public ProgressDialog progressDialog;
  public StreamingApplication app;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The callback is tied to this activity's lifecycle, so the dispatcher drops it when the
    // activity is destroyed.
    getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 2));

    EdgeToEdgeUtil.enableEdgeToEdge(this);

    WebviewBinding inflate = WebviewBinding.inflate(getLayoutInflater());
    setContentView(inflate.getRoot());

    titleView = (AutofitTextView) inflate.linearRoot;
    webView = inflate.webView;

    titleView.setOnClickListener(new ClickRouter(this, 12));
    titleView.setText(getString(R.string.title_registration));

    this.progressDialog = new ProgressDialog(webView.getContext());
    this.progressDialog.setMessage("Loading...");
    this.progressDialog.setCancelable(true);
    this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

    app = (StreamingApplication) getApplicationContext();
    webView.clearCache(true);
    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setBlockNetworkLoads(false);
    webView.getSettings().setUseWideViewPort(true);

    webView.setWebViewClient(
            new WebViewClient() {

              @Override
              public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                  progressDialog.dismiss();
                } catch (Exception e) {
                }

                // A close URL can arrive here or in shouldOverrideUrlLoading. Either way it sets
                // the success flag before leaving. A cancel URL here only skips the spinner, and
                // the page is closed for it only in shouldOverrideUrlLoading.
                if (url.endsWith(getString(R.string.webview_close))) {
                  LoginActivity.openAccountSuccess = true;
                  closeWebPage();

                } else if (url.endsWith(getString(R.string.webview_cancel))) {
                  // do nothing
                } else {
                  try {
                    progressDialog.show();
                  } catch (Exception e) {
                  }
                  super.onPageStarted(view, url, favicon);
                }
              }

              @Override
              public void onReceivedError(
                      WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                try {
                  progressDialog.dismiss();
                } catch (Exception e) {
                }
                // Load errors are reported in a dialog that cannot be cancelled, so the user must
                // use ActionDialogClickListener's button to move on.
                DialogHelper.showAlert(
                        view.getContext(), description, new ActionDialogClickListener(OpenACActivity.this, 2), false);
              }

              @Override
              public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // This method always returns true. Close and cancel URLs end the screen instead of
                // loading, and other URLs are loaded here explicitly.
                if (url.endsWith(getString(R.string.webview_cancel))) {
                  closeWebPage();
                } else if (url.endsWith(getString(R.string.webview_close))) {
                  LoginActivity.openAccountSuccess = true;
                  closeWebPage();
                } else {
                  try {
                    progressDialog.dismiss();
                  } catch (Exception e) {
                  }
                  view.loadUrl(url);
                }
                return true;
              }

              @Override
              public void onPageFinished(WebView view, String url) {
                try {
                  progressDialog.dismiss();
                } catch (Exception e) {
                }
                super.onPageFinished(view, url);
              }

              @Override
              public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Debug builds continue past certificate errors. Other builds cancel the load and
                // hide the spinner.
                if (AppConfig.isDebug()) {
                  handler.proceed();
                } else {
                  handler.cancel();
                  try {
                    progressDialog.dismiss();
                  } catch (Exception e) {
                  }
                }
              }
            });
    webView.setWebChromeClient(new OpenACChromeClient());

    // Drops every "Safari" from the default agent and appends "-StreamingAndroid" plus the
    // configured suffix, the same tagging the forgot-password page uses.
    String userAgent = webView.getSettings().getUserAgentString();
    userAgent = userAgent.replace("Safari", "");
    webView
            .getSettings()
            .setUserAgentString(userAgent + "-StreamingAndroid" + AppConfig.getUserAgentSuffix(this));
    webView.addJavascriptInterface(new WebBridge(this, webView), getString(R.string.js_interface_class_name));

    String tier = app.loginTier;
    String scheme = getString(R.string.url_https);
    String path = getString(R.string.url_openac);
    String page = BrokerConfig.responsiveOpenAccount;
    // No separator is added, so any "/" needed between the parts must come from the resource
    // strings or the tier.
    String url = scheme + tier + path + page;

    webView.loadUrl(url);
  }

  @Override
  protected void onDestroy() {
    if (progressDialog != null) progressDialog.dismiss();
    super.onDestroy();
  }

  /**
   * Leaves by way of the back-press dispatcher, so the callback registered in onCreate handles
   * this exactly like a user's back press.
   */
  public final void closeWebPage() {
    webView.getUrl();
    getOnBackPressedDispatcher().onBackPressed();
  }
}
