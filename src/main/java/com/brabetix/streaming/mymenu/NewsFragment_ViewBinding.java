/*
 * Looks up the flipper and both page root views by id and stores them in the NewsFragment fields;
 * unbind clears them again and throws if it is called a second time.
 */
package com.brabetix.streaming.mymenu;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper_news, "field 'flipper'", ViewFlipper.class);
    target.newsList = Utils.findRequiredView(source, R.id.news_list, "field 'newsList'");
    target.newsDetail = Utils.findRequiredView(source, R.id.news_detial, "field 'newsDetail'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // Taking and nulling target before anything else makes a repeated call throw instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flipper = null;
    target.newsList = null;
    target.newsDetail = null;
  }
}
