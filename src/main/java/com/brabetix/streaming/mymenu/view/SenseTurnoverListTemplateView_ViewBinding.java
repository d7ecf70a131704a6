/*
 * Binds the eight child views of a SenseTurnoverListTemplateView to its fields and routes
 * like-panel taps to clickLike. Each lookup in the constructor fails with an exception if the id
 * is absent from source or if the view has the wrong type. unbind nulls those eight fields,
 * detaches the panel listener and records that clearing has happened. A second unbind therefore
 * throws instead of silently doing nothing.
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

public class SenseTurnoverListTemplateView_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind nulls it first, and that is what the repeat-call check
   * tests.
   */
  private SenseTurnoverListTemplateView target;

  /**
   * Saved only so unbind can remove the listener placed on the like panel.
   */
  private View viewPanelSenseLike;

  @UiThread
  public SenseTurnoverListTemplateView_ViewBinding(final SenseTurnoverListTemplateView target, View source) {
    this.target = target;

    // The list of views matches the view's fields; this class has no layout container or action
    // buttons.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSenseTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvSenseTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_detail, "field 'tvDetail'", TextView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_like, "field 'btnLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_sense_like, "field 'tvLike'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    // The panel is resolved only to attach the click handler; it is not assigned to any field of
    // target.
    viewPanelSenseLike = Utils.findRequiredView(source, R.id.panel_sense_like, "method 'clickLike'");
    // Debouncing drops extra taps until the main thread re-enables clicks, so one fast double tap
    // produces a single clickLike call.
    viewPanelSenseLike.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickLike();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SenseTurnoverListTemplateView target = this.target;
    // A binding that has already been cleared has a null target, and this check turns a repeat
    // call into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvSenseTopic = null;
    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
    target.btnLike = null;
    target.tvLike = null;
    target.ivRemove = null;

    // Without this the panel would keep a reference to target through the captured listener even
    // after unbind.
    viewPanelSenseLike.setOnClickListener(null);
    viewPanelSenseLike = null;
  }
}
