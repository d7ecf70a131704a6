/*
 * Fills the nine view fields of SenseStandardImage by resource id and wires a tap on panel_like to
 * clickLike. The click goes through ButterKnife's DebouncingOnClickListener, which ignores rapid
 * repeated taps. panel_like itself is not a field of the target, so this class keeps its own
 * reference to it. unbind nulls the fields, removes that click listener and drops the reference.
 */
package com.brabetix.streaming.mymenu.sense.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SenseStandardImage_ViewBinding implements Unbinder {
  private SenseStandardImage target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View panelLikeView;

  @UiThread
  public SenseStandardImage_ViewBinding(final SenseStandardImage target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSenseTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvSenseTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.tvBtn_like, "field 'btnLike'", ImageView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    // The quoted text names the bound method rather than a field, for the lookup's error message.
    view = Utils.findRequiredView(source, R.id.panel_like, "method 'clickLike'");
    panelLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickLike();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SenseStandardImage target = this.target;
    // unbind works once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvSenseTopic = null;
    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
    target.image = null;
    target.btnLike = null;
    target.ivRemove = null;
    target.tvLike = null;

    // Removing the listener stops taps from reaching the view after unbind.
    panelLikeView.setOnClickListener(null);
    panelLikeView = null;
  }
}
