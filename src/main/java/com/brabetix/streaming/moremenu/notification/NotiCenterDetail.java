/*
 * Controls the news detail page of the notification center and holds its bound web view, loading
 * indicator and title; its back button returns the fragment to the list page.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;

public class NotiCenterDetail {

    @BindView(R.id.fm_mo_news_webview)
    public WebView wvNewsDetail;

    @BindView(R.id.news_loading)
    public View loadingView;

    @BindView(R.id.mo_news_detail_fm_title)
    TextView tvSymbol;

    public final NotiCenterFragment fragment;
    public NotiCenterDetail(NotiCenterFragment fragment, View view) {
        ButterKnife.bind(this, view);

        this.fragment = fragment;
    }

    @OnClick(R.id.button_back)
    public void gotoNewsListPage() {
        // Page 0 is the list; showPage also refreshes it and marks the stored messages read.
        fragment.showPage(0);
    }
}
