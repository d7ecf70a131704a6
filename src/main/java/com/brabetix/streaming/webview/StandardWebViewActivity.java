/*
 * Loads the URL from the launching Intent's EXTRA_WEB_VIEW_URL extra into webView, showing
 * backButton only when EXTRA_WEB_VIEW_CLOSE is true.
 */
package com.brabetix.streaming.webview;

import android.content.Intent;
import android.view.View;

import webview.WebViewActivity;

public class StandardWebViewActivity extends WebViewActivity {

	@Override
	public final void setupContent() {
		Intent intent = this.getIntent();
		String url = intent.getStringExtra("EXTRA_WEB_VIEW_URL");
		// A missing extra defaults to false, hiding the button.
		boolean showCloseButton = intent.getBooleanExtra("EXTRA_WEB_VIEW_CLOSE", false);
		if (showCloseButton) {
			backButton.setVisibility(View.VISIBLE);
		} else {
			backButton.setVisibility(View.GONE);
		}

		webView.loadUrl(url);

	}

}
