/*
 * Connects a SenseExpireAlertTemplateView to the views of its inflated layout. The constructor
 * looks up each required child by id, stores it in the matching public field of the target, and
 * attaches a debounced listener on the like panel that calls clickLike. unbind reverses this by
 * nulling every field and removing that listener, and it may run only once per binding.
 */
package com.brabetix.streaming.mymenu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SenseExpireAlertTemplateView_ViewBinding implements Unbinder {
  private SenseExpireAlertTemplateView target;

  private View panelLikeView;

  @UiThread
  public SenseExpireAlertTemplateView_ViewBinding(final SenseExpireAlertTemplateView target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the layout lacks the id or the view has a different
    // type, so a layout change that drops an id breaks construction.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSenseTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvSenseTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_detail, "field 'tvDetail'", TextView.class);
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_button2, "field 'tvBtn2'", TextView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_like, "field 'btnLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_sense_like, "field 'tvLike'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    // The like panel has no field on the target; it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.panel_sense_like, "method 'clickLike'");
    panelLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLike();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SenseExpireAlertTemplateView target = this.target;
    // A second unbind call throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvSenseTopic = null;
    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
    target.tvBtn2 = null;
    target.btnLike = null;
    target.tvLike = null;
    target.ivRemove = null;

    // Removing the listener drops the anonymous listener's captured reference to target, so the
    // panel no longer keeps the target reachable.
    panelLikeView.setOnClickListener(null);
    panelLikeView = null;
  }
}
