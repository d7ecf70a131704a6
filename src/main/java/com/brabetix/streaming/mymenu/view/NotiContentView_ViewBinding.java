/*
 * Finds the row's time, hashtag and detail text views by id and assigns them to NotiContentView.
 * Each lookup is required and fails at bind time if the layout lacks the id. unbind clears all
 * three fields and throws on a second call.
 */
package com.brabetix.streaming.mymenu.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NotiContentView_ViewBinding implements Unbinder {
  private NotiContentView target;

  @UiThread
  public NotiContentView_ViewBinding(NotiContentView target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_noti_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_noti_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_noti_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotiContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
  }
}
