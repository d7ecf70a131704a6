package com.brabetix.streaming.popupactivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.ui.ActionClickListener4;
import butterknife.ButterKnife;
import com.brabetix.streaming.R;

/**
 * Shows an add-on page (such as an order's detail page) given as the "detailPageURL" extra, with a
 * back button that closes it and a button that clears the WebView's cache.
 */
public class AddOnWebViewActivity extends FragmentActivity {

    public WebView webView;
    public ImageView closeButton;
    public View clearButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_on_webview);
        ButterKnife.bind(this);
        clearButton = findViewById(R.id.custom_clear_cache);
        clearButton.setOnClickListener(new ActionClickListener4(this, 8));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("detailPageURL");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public void backToMain() {
        finish();
    }
}
