/*
 * Binds the detail page's views and click handlers into a NewsDetailFragment by id, in the
 * generated ButterKnife style. The constructor fills each view field and routes clicks on the
 * view-option and back buttons to changeViewOptionDidClick and gotoNewsListPage. unbind reverses
 * all of this and may run only once.
 */
package com.brabetix.streaming.mymenu;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NewsDetailFragment_ViewBinding implements Unbinder {
  private NewsDetailFragment target;

  private View changeViewOptionView;

  private View backButtonView;

  @UiThread
  public NewsDetailFragment_ViewBinding(final NewsDetailFragment target, View source) {
    this.target = target;

    View view;
    // This view serves both the viewOption field and its click method, so it is also kept in
    // changeViewOptionView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.mo_news_change_view_option, "field 'viewOption' and method 'changeViewOptionDidClick'");
    target.viewOption = Utils.castView(view, R.id.mo_news_change_view_option, "field 'viewOption'", Button.class);
    changeViewOptionView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeViewOptionDidClick();
      }
    });
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.mo_news_detail_fm_title, "field 'tvSymbol'", TextView.class);
    target.wvNewsDetail = Utils.findRequiredViewAsType(source, R.id.fm_mo_news_webview, "field 'wvNewsDetail'", WebView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.news_loading, "field 'loadingView'");
    target.pdfLoadingtv = Utils.findRequiredViewAsType(source, R.id.pdf_loading_title, "field 'pdfLoadingtv'", TextView.class);
    target.pdfLoadingView = Utils.findRequiredView(source, R.id.news_loading_pdf, "field 'pdfLoadingView'");
    // The back button has no field; only its listener is set, and the view is kept so unbind can
    // remove that listener.
    view = Utils.findRequiredView(source, R.id.button_back, "method 'gotoNewsListPage'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoNewsListPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running against fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewOption = null;
    target.tvSymbol = null;
    target.wvNewsDetail = null;
    target.loadingView = null;
    target.pdfLoadingtv = null;
    target.pdfLoadingView = null;

    // Removing the listeners means the views no longer reach the target through the click
    // handlers.
    changeViewOptionView.setOnClickListener(null);
    changeViewOptionView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
