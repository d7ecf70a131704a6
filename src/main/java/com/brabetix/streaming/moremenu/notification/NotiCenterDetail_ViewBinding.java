/*
 * Binds NotiCenterDetail's title, web view and loading view from the detail layout, and routes the
 * back button through a debounced listener to gotoNewsListPage. The back button is kept in its own
 * field so that unbind can detach its listener; unbind throws if it is called twice.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NotiCenterDetail_ViewBinding implements Unbinder {
  public NotiCenterDetail target;

  public View viewBackButton;

  public NotiCenterDetail_ViewBinding(final NotiCenterDetail target, View source) {
    this.target = target;

    View view;
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.mo_news_detail_fm_title, "field 'tvSymbol'", TextView.class);
    target.wvNewsDetail = Utils.findRequiredViewAsType(source, R.id.fm_mo_news_webview, "field 'wvNewsDetail'", WebView.class);
    // Found as a plain View, so a widget of any type at this id is accepted.
    target.loadingView = Utils.findRequiredView(source, R.id.news_loading, "field 'loadingView'");
    view = Utils.findRequiredView(source, R.id.button_back, "method 'gotoNewsListPage'");
    viewBackButton = view;
    view.setOnClickListener(new GotoNewsListClickListener(target));
  }

  @Override
  public final void unbind() {
    NotiCenterDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSymbol = null;
    target.wvNewsDetail = null;
    target.loadingView = null;

    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
