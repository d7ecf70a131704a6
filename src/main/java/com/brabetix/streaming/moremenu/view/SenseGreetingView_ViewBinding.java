/*
 * Copies the greeting card's child views into its fields at construction and clears them again on
 * unbind, so one instance covers a single bind and release cycle. Each lookup throws
 * IllegalStateException naming the field when the id is absent or the view has the wrong type.
 */
package com.brabetix.streaming.moremenu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SenseGreetingView_ViewBinding implements Unbinder {
  public SenseGreetingView target;

  public SenseGreetingView_ViewBinding(SenseGreetingView target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSenseTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvSenseTopic'", TextView.class);
    // ivRemove is declared as a plain View, so it is found with no type check or cast.
    target.ivRemove = Utils.findRequiredView(source, R.id.iv_remove, "field 'ivRemove'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_detail, "field 'tvDetail'", TextView.class);
    target.tvExtraDetail = Utils.findRequiredViewAsType(source, R.id.sense_extra_detail, "field 'tvExtraDetail'", TextView.class);
  }

  @Override
  public final void unbind() {
    SenseGreetingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind hits the check above and throws.
    this.target = null;

    target.ivIcon = null;
    target.tvSenseTopic = null;
    target.ivRemove = null;
    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
    target.tvExtraDetail = null;
  }
}
