/*
 * Hosts a WebView that loads the URL from the LANDING_PAGE_URL extra and finishes with RESULT_OK
 * when a page whose URL ends with the webview_close string starts to load. onCreate configures the
 * WebView settings, the user agent and the database path. It also installs a client that loads
 * same-host links in place and sends other hosts to BrowserLauncher, and a chrome client that
 * opens file choosers with request code 1, answered in onActivityResult. The URL is loaded only on
 * the first onResume. An instance recreated from saved state cancels and finishes instead of
 * building its views.
 */
package com.brabetix.streaming.popupactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;

import app.event.IntentEvent;

import app.notify.FileOpener;

import app.ui.ClickHandler;

import androidx.viewbinding.ViewBindings;
import com.brabetix.r2d2.message.SenseTrackingHelper;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.AppConfig;
import com.brabetix.streaming.util.BrowserLauncher;
import com.brabetix.streaming.util.EdgeToEdgeUtil;
import com.brabetix.streaming.util.WebAppBridge;

import com.brabetix.streaming.twofa.view.BackPressCallback;

import java.io.File;

public class LandingPageActivity extends FragmentActivity {

	public ImageView closeButton;
	public ProgressDialog loadingDialog;
	public WebView webView;
	public String landingUrl;
	/**
	 * Makes onResume load the URL once; later resumes keep the page as it is.
	 */
	public boolean urlLoaded = false;
	/**
	 * True from the moment a file chooser opens until onActivityResult delivers its result or the
	 * next shouldOverrideUrlLoading call clears it.
	 */
	public boolean awaitingFileChooser;

	// ---------------------- Life Cycle -----------------------

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getOnBackPressedDispatcher().addCallback(this,
				new BackPressCallback(true));
		EdgeToEdgeUtil.enableEdgeToEdge(this);
		// Returns before any view is inflated, so a recreated instance never shows a page and
		// reports RESULT_CANCELED.
		if (savedInstanceState != null) {
			this.setResult(RESULT_CANCELED);
			this.finish();
			return;
		}

		View mainPage = this.getLayoutInflater()
				.inflate(com.brabetix.streaming.R.layout.activity_popup_landing, null, false);

		// look up the required views, remembering the id of the first one that is missing
		int missingId = com.brabetix.streaming.R.id.landing_close;
		// The close button is looked up first; a null webView then means either view was absent,
		// and missingId names the first absent one.
		ImageView closeButton = ViewBindings.findChildViewById(mainPage, com.brabetix.streaming.R.id.landing_close);
		WebView webView = null;
		if (closeButton != null) {
			missingId = com.brabetix.streaming.R.id.landing_webview;
			webView = (WebView) ViewBindings.findChildViewById(mainPage, com.brabetix.streaming.R.id.landing_webview);
		}
		if (webView == null) {
			String resourceName = mainPage.getResources().getResourceName(missingId);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		this.setContentView((FrameLayout) mainPage);
		this.closeButton = closeButton;
		this.webView = webView;

		this.closeButton.setOnClickListener(new ClickHandler(LandingPageActivity.this, 9));
		this.getApplicationContext();
		SenseTrackingHelper.setDefaultFont("SERIF");
		this.landingUrl = this.getIntent().getStringExtra("LANDING_PAGE_URL");
		// Defaults to true, so the close button shows unless the intent passes false.
		boolean showCloseButton = this.getIntent().getBooleanExtra("SHOW_CLOSE_BUTTON", true);

		// Created here but not shown in this class; both page callbacks dismiss it inside a try
		// block.
		this.loadingDialog = new ProgressDialog(this.webView.getContext());
		this.loadingDialog.setMessage("Loading...");
		this.loadingDialog.setCancelable(true);
		this.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		this.closeButton.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);

		this.webView.clearCache(true);
		this.webView.getSettings().setUseWideViewPort(true);
		this.webView.getSettings().setSupportZoom(true);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setDatabaseEnabled(true);
		this.webView.getSettings().setDomStorageEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setBuiltInZoomControls(true);
		this.webView.getSettings().setDisplayZoomControls(false);
		this.webView.getSettings().setBlockNetworkLoads(false);

		// Every "Safari" substring is removed before the suffixes are added, so an agent ending in
		// "Mobile Safari/…" ends in "Mobile /…-StreamingAndroid" followed by AppConfig's suffix.
		String agent = this.webView.getSettings().getUserAgentString();
		agent = agent.replace("Safari", "");
		agent += "-StreamingAndroid";
		agent += AppConfig.getUserAgentSuffix(this);

		this.webView.getSettings().setUserAgentString(agent);
		// getDir creates the private "database" directory if it does not exist, and its path is
		// handed to the WebView.
		File rootDir = this.getApplicationContext().getDir("database", MODE_PRIVATE);
		String rootDirStr = rootDir.getPath();
		this.webView.getSettings().setDatabasePath(rootDirStr);

		this.webView.setWebViewClient(new WebViewClient() {
			@Override
			public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				if (AppConfig.isSslErrorIgnored()) {
					handler.proceed();
				} else {
					handler.cancel();
				}
			}

			@Override
			public final void onPageStarted(WebView view, String url, Bitmap favicon) {
				try {
					LandingPageActivity.this.loadingDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// A URL ending with the close marker finishes the activity with RESULT_OK and an
				// empty intent, and the superclass callback is skipped.
				if (url.endsWith(LandingPageActivity.this.getString(com.brabetix.streaming.R.string.webview_close))) {
					Intent intentResult = new Intent();
					LandingPageActivity.this.setResult(RESULT_OK, intentResult);
					LandingPageActivity.this.finish();
				} else {
					super.onPageStarted(view, url, favicon);
				}

			}

			@Override
			public final void onPageFinished(WebView view, String url) {
				try {
					LandingPageActivity.this.loadingDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
				super.onPageFinished(view, url);
			}

			@Override
			public final boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("OPEN_URL ", "shouldOverrideUrlLoading " + url);
				// showing the landing page's own host on current webview; other sites open in the browser
				if (!awaitingFileChooser) {
					// Returns true in every branch, so the WebView never navigates on its own:
					// same-host links are loaded explicitly, while a navigation arriving during a
					// pending file chooser only dismisses the dialog and clears the flag.
					if (Uri.parse(landingUrl).getHost().equalsIgnoreCase(Uri.parse(url).getHost())) {
						view.loadUrl(url);
					} else {
						BrowserLauncher.open(LandingPageActivity.this, url);
					}
				} else {
					LandingPageActivity.this.loadingDialog.dismiss();
					awaitingFileChooser = false;
				}
				return true;
			}
		});

		awaitingFileChooser = false;
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
											  FileChooserParams fileChooserParams) {
				awaitingFileChooser = true;
				// Any earlier callback still pending is answered with null before being replaced,
				// so it is not left waiting.
				if (LandingPageActivity.this.filePathCallback != null) {
					LandingPageActivity.this.filePathCallback.onReceiveValue(null);
				}
				LandingPageActivity.this.filePathCallback = filePathCallback;
				startActivityForResult(fileChooserParams.createIntent(), 1);
				return true;
			}
		});

		final WebView myWebView =  webView;
		// The bridge is exposed to page scripts under the name held in js_interface_class_name.
		webView.addJavascriptInterface(new WebAppBridge(this, myWebView), getString(R.string.js_interface_class_name));

	}

	// FILE CHOOSER
	public ValueCallback<Uri[]> filePathCallback;
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// param stays null when the chooser was cancelled, returned no data, or
		// FileOpener.checkNotFromCloud rejected the URI. The callback is answered in every case
		// and then cleared, so the next chooser starts fresh.
		if (requestCode == 1 && filePathCallback != null) {
			Uri[] param = null;
			if (resultCode == RESULT_OK && intent != null) {
				String dataString = intent.getDataString();
				if (dataString != null) {
					if (FileOpener.checkNotFromCloud(this, Uri.parse(dataString))) {
						param = new Uri[] { Uri.parse(dataString) };
					}
				}
			}
			filePathCallback.onReceiveValue(param);
			filePathCallback = null;
			awaitingFileChooser = false;
		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	/**
	 * Finishes with RESULT_OK and the event's intent as the result data; the second setResult call
	 * replaces the first.
	 */
	public void onEventMainThread(IntentEvent obj) {
		Intent i = obj.intent;
		LandingPageActivity.this.setResult(RESULT_OK, new Intent());
		LandingPageActivity.this.setResult(RESULT_OK, i);
		LandingPageActivity.this.finish();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Loading here instead of in onCreate means the page starts only when the activity first
		// resumes.
		if (!urlLoaded) {
			webView.loadUrl(landingUrl);
			urlLoaded = true;
		}
		((RealtimeDispatcher) ResultHandler.instance.helper).resume();
	}

	@Override
	public final void onPause() {
		super.onPause();
		((RealtimeDispatcher) ResultHandler.instance.helper).pause();
	}

	// The target of the binding's close listener: the same action onCreate sets on closeButton.
	public final void closeLandingPage() {
		// Passes closeButton as the clicked view, so it matches a tap on the button.
		new ClickHandler(this, 9).onClick(closeButton);
	}

	// The views under the names LandingPageActivity_ViewBinding fills.
	public ImageView close;
	public WebView mWebView;
}
