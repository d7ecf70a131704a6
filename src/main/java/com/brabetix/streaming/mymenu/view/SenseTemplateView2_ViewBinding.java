/*
 * Attaches the child views of a SenseTemplateView2 to its public fields and routes taps on the
 * like panel to its clickLike method. The constructor looks up each view by resource id in source
 * and assigns it to the matching field on target. unbind reverses this: it nulls every field,
 * detaches the click listener and drops its own references. The object therefore moves from bound
 * to cleared only once, and a second unbind call fails.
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

public class SenseTemplateView2_ViewBinding implements Unbinder {
  /**
   * Stays non-null while the views are bound; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private SenseTemplateView2 target;

  /**
   * Kept only so unbind can remove the click listener it set on this view.
   */
  private View viewPanelSenseLike;

  @UiThread
  public SenseTemplateView2_ViewBinding(final SenseTemplateView2 target, View source) {
    this.target = target;

    // findRequiredView throws if source has no view with this id, and the quoted field name goes
    // into that error's message.
    target.layout = Utils.findRequiredView(source, R.id.layout_sense_group_item, "field 'layout'");
    // The AsType lookup also casts, so it fails if the view with this id is not an ImageView.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSenseTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvSenseTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_detail, "field 'tvDetail'", TextView.class);
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_button2, "field 'tvBtn2'", TextView.class);
    target.ivNews = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'ivNews'", ImageView.class);
    target.tvSenseExtraDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_extra_detail, "field 'tvSenseExtraDetail'", TextView.class);
    target.tvSenseExtraSource = Utils.findRequiredViewAsType(source, R.id.tv_sense_extra_source, "field 'tvSenseExtraSource'", TextView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_like, "field 'btnLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_sense_like, "field 'tvLike'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    // The like panel is not stored on target; only its click is bound, which the "method" label in
    // the error text reflects.
    viewPanelSenseLike = Utils.findRequiredView(source, R.id.panel_sense_like, "method 'clickLike'");
    // ButterKnife's debouncing listener disables further clicks until the main thread re-enables
    // them, so a rapid double tap calls clickLike once.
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
    SenseTemplateView2 target = this.target;
    // Checking the local copy and then nulling the field before any other work makes a second
    // unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.ivIcon = null;
    target.tvSenseTopic = null;
    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
    target.tvBtn2 = null;
    target.ivNews = null;
    target.tvSenseExtraDetail = null;
    target.tvSenseExtraSource = null;
    target.btnLike = null;
    target.tvLike = null;
    target.ivRemove = null;

    // Removing the listener drops the anonymous class's hold on target, so the panel no longer
    // keeps the unbound view reachable.
    viewPanelSenseLike.setOnClickListener(null);
    viewPanelSenseLike = null;
  }
}
