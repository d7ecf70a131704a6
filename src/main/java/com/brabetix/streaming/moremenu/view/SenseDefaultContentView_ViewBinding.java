/*
 * Assigns the six typed views of a SenseDefaultContentView from a source view, and clears them on
 * unbind. It sets no click listener, unlike the sense items that have a like panel. As a result,
 * unbind has nothing to detach and only nulls fields and the target.
 */
package com.brabetix.streaming.moremenu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SenseDefaultContentView_ViewBinding implements Unbinder {
  public SenseDefaultContentView target;

  public SenseDefaultContentView_ViewBinding(SenseDefaultContentView target, View source) {
    this.target = target;

    // Each lookup fails with its quoted field description if the id is absent or the view's type
    // differs from the one requested.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSenseTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvSenseTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_detail, "field 'tvDetail'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
  }

  @Override
  public final void unbind() {
    SenseDefaultContentView target = this.target;
    // One unbind per binding: the target is cleared before the fields, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvSenseTopic = null;
    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
    target.ivRemove = null;
  }
}
