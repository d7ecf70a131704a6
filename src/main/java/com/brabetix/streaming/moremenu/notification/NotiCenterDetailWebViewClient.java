package com.brabetix.streaming.moremenu.notification;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dialog2.DialogHelper;

/**
 * Web view client of the older inbox's news detail page: the loading view shows while a page
 * loads, and a load error hides it and is shown in an alert whose OK returns to the list.
 */
public final class NotiCenterDetailWebViewClient extends WebViewClient {
    public final NotiCenterDetail detail;

    public NotiCenterDetailWebViewClient(NotiCenterDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        detail.loadingView.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        detail.loadingView.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        detail.loadingView.setVisibility(View.GONE);
        // OK returns to the list page.
        DialogHelper.showAlert(view.getContext(), description, (dialog, which) -> detail.fragment.showPage(0), false);
    }
}
