/*
 * Wires a SenseGreetingView to its layout by looking up each required child by id and writing it
 * into the matching field of the target, with no click handlers attached. unbind clears those
 * fields once and throws if called again.
 */
package com.brabetix.streaming.mymenu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SenseGreetingView_ViewBinding implements Unbinder {
  private SenseGreetingView target;

  @UiThread
  public SenseGreetingView_ViewBinding(SenseGreetingView target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSenseTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvSenseTopic'", TextView.class);
    // Looked up without a type check, to match the plain View field it fills.
    target.ivRemove = Utils.findRequiredView(source, R.id.iv_remove, "field 'ivRemove'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_detail, "field 'tvDetail'", TextView.class);
    target.tvExtraDetail = Utils.findRequiredViewAsType(source, R.id.sense_extra_detail, "field 'tvExtraDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenseGreetingView target = this.target;
    // target is nulled right after this check, so a repeat call lands here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
