package com.brabetix.streaming.moremenu;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

/**
 * Looks up the flipper and the two page views that NewsFragment needs, each one required, and
 * unbind nulls those fields again.
 */
public class NewsFragment_ViewBinding implements Unbinder {
  public NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // The quoted description is used in the error raised when a required view is missing from the
    // layout or has the wrong type.
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper_news, "field 'flipper'", ViewFlipper.class);
    target.newsList = Utils.findRequiredView(source, R.id.news_list, "field 'newsList'");
    target.newsDetail = Utils.findRequiredView(source, R.id.news_detial, "field 'newsDetail'");
  }

  @Override
  public final void unbind() {
    NewsFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flipper = null;
    target.newsList = null;
    target.newsDetail = null;
  }
}
