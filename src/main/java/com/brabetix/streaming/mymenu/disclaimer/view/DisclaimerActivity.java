package com.brabetix.streaming.mymenu.disclaimer.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.value.MyMenuViewValue;

/**
 * Shows the disclaimer page of the menu in "WEBVIEW_URL_DISCLAIMER". The page's confirm call
 * returns RESULT_OK to the caller (with "TWO_FA_DISCLAIMER_DATA" handed back when it came in);
 * the close button and the page's close call leave without a result.
 */
public class DisclaimerActivity extends Activity {

    @BindView(R.id.custom_webview)
    WebView webView;
    @BindView(R.id.custom_back)
    ImageView closeButton;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_discliamer_webview);
        ButterKnife.bind(this);

        MyMenuViewValue value = (MyMenuViewValue) getIntent().getSerializableExtra("WEBVIEW_URL_DISCLAIMER");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        PageBridge bridge = new PageBridge();
        webView.addJavascriptInterface(bridge, getString(R.string.js_interface_class_name));
        webView.addJavascriptInterface(bridge, getString(R.string.js_interface_native_android));
        webView.loadUrl(value.getWebviewLink());
    }

    public void backToMain() {
        finish();
    }

    public void finishWithDisclaimerData() {
        Intent result = new Intent();
        if (getIntent().hasExtra("TWO_FA_DISCLAIMER_DATA")) {
            result.putExtra("TWO_FA_DISCLAIMER_DATA", getIntent().getSerializableExtra("TWO_FA_DISCLAIMER_DATA"));
        }
        setResult(RESULT_OK, result);
        finish();
    }

    /** What the disclaimer page calls. */
    final class PageBridge {
        @JavascriptInterface
        public void acceptDisclaimer() {
            runOnUiThread(DisclaimerActivity.this::finishWithDisclaimerData);
        }

        @JavascriptInterface
        public void disclaimerConfirmed() {
            acceptDisclaimer();
        }

        @JavascriptInterface
        public void disclaimerClose() {
            runOnUiThread(DisclaimerActivity.this::finish);
        }
    }
}
