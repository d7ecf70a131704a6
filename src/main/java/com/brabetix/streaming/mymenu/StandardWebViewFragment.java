package com.brabetix.streaming.mymenu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.view.StreamingSubTabFragment;

/**
 * A My Menu page that shows one web page under a title bar. Subclasses set the title and load
 * their URL into webView; the back button returns to the first page of the My Menu tab.
 */
public abstract class StandardWebViewFragment extends StreamingSubTabFragment {

    @BindView(R.id.btn_std_mo_webview_back)
    ImageView backButton;
    @BindView(R.id.tv_std_mo_webview_title)
    TextView title;
    @BindView(R.id.wv_std_mo_webview)
    WebView webView;

    protected String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_std_mo_webview, container, false);
        ButterKnife.bind(this, view);
        backButton.setOnClickListener(v -> onBackClicked());
        setupWebView();
        setupTitle();
        loadContent();
        return view;
    }

    public void setupTitle() {
        updateTitle();
    }

    public void updateTitle() {
    }

    public void loadContent() {
        loadPage();
    }

    public void loadPage() {
    }

    protected void onBackClicked() {
        openMymenuTab();
    }

    protected void openMymenuTab() {
        int mymenuTabId = UserSession.getInstance().customizeManager.getMymenuPosition();
        ((MainActivity) getActivity()).selectTab(mymenuTabId, 0, false);
    }

    protected void setupWebView() {
        configureWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient());
    }

    public String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public String getAnalyticsScreenName() {
        return getScreenName();
    }
}
