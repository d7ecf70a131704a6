/*
 * Attaches the child views of a SenseTemplateView3 to its public fields, including both action
 * buttons, and sends like-panel taps to clickLike. The constructor resolves each view by id in
 * source, and a missing id or the wrong view type throws. unbind clears the same fields, detaches
 * the panel listener and marks this binding as cleared. A later unbind call throws
 * IllegalStateException.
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

public class SenseTemplateView3_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; its null value is the signal that the bindings have
   * already been cleared.
   */
  private SenseTemplateView3 target;

  /**
   * Held so unbind can set the panel's click listener back to null.
   */
  private View viewPanelSenseLike;

  @UiThread
  public SenseTemplateView3_ViewBinding(final SenseTemplateView3 target, View source) {
    this.target = target;

    // The container is looked up as a plain View, so no cast check applies to it, unlike the typed
    // lookups that follow.
    target.layout = Utils.findRequiredView(source, R.id.layout_sense_group_item, "field 'layout'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSenseTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvSenseTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_detail, "field 'tvDetail'", TextView.class);
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_button2, "field 'tvBtn2'", TextView.class);
    // The second action button gets its own lookup; setViewData attaches the caller's second
    // listener to it.
    target.tvBtn3 = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_button3, "field 'tvBtn3'", TextView.class);
    target.ivNews = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'ivNews'", ImageView.class);
    target.tvSenseExtraDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_extra_detail, "field 'tvSenseExtraDetail'", TextView.class);
    target.tvSenseExtraSource = Utils.findRequiredViewAsType(source, R.id.tv_sense_extra_source, "field 'tvSenseExtraSource'", TextView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_like, "field 'btnLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_sense_like, "field 'tvLike'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    // Only the panel's click is bound here, not a field, so the panel is reachable only through
    // this binding.
    viewPanelSenseLike = Utils.findRequiredView(source, R.id.panel_sense_like, "method 'clickLike'");
    // The debouncing listener ignores further taps until the main thread re-enables clicks, so a
    // quick double tap toggles the like once rather than twice.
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
    SenseTemplateView3 target = this.target;
    // The target is read into a local and the field is nulled first, so any repeat call hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.ivIcon = null;
    target.tvSenseTopic = null;
    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
    target.tvBtn2 = null;
    // Every field set in the constructor is nulled here, including tvBtn3, so the view holds no
    // stale references after unbind.
    target.tvBtn3 = null;
    target.ivNews = null;
    target.tvSenseExtraDetail = null;
    target.tvSenseExtraSource = null;
    target.btnLike = null;
    target.tvLike = null;
    target.ivRemove = null;

    // Clearing the listener releases the anonymous class that captured target.
    viewPanelSenseLike.setOnClickListener(null);
    viewPanelSenseLike = null;
  }
}
