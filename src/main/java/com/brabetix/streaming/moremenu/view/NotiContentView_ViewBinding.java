/*
 * Looks up the time, hashtag and detail TextViews of a NotiContentView in a source view and
 * assigns them to its public fields. unbind nulls all three and drops the target. Each lookup
 * fails with its quoted field name when the id is absent or the view is not a TextView.
 */
package com.brabetix.streaming.moremenu.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NotiContentView_ViewBinding implements Unbinder {
  public NotiContentView target;

  public NotiContentView_ViewBinding(NotiContentView target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_noti_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_noti_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_noti_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  public final void unbind() {
    NotiContentView target = this.target;
    // Target is cleared before the fields, so a second unbind finds null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
  }
}
