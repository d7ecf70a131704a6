/*
 * Wires a SenseRecommededStockView to its layout. The constructor finds each required child by id,
 * including the three stock rows as SenseRecommendStockSubView, writes them into the target's
 * public fields, and attaches a debounced listener on the like panel that calls clickLike. unbind
 * runs once, nulling every field and removing the panel listener; a second call throws.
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

public class SenseRecommededStockView_ViewBinding implements Unbinder {
  private SenseRecommededStockView target;

  private View panelLikeView;

  @UiThread
  public SenseRecommededStockView_ViewBinding(final SenseRecommededStockView target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws during construction, with the field name in the
    // message, so every id here must exist in the inflated layout.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSenseTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvSenseTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_detail, "field 'tvDetail'", TextView.class);
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_button2, "field 'tvBtn2'", TextView.class);
    // The typed lookup also checks that each stock row in the layout really is a
    // SenseRecommendStockSubView.
    target.v1 = Utils.findRequiredViewAsType(source, R.id.stock_view1, "field 'v1'", SenseRecommendStockSubView.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.stock_view2, "field 'v2'", SenseRecommendStockSubView.class);
    target.v3 = Utils.findRequiredViewAsType(source, R.id.stock_view3, "field 'v3'", SenseRecommendStockSubView.class);
    target.tvSenseExtraSource = Utils.findRequiredViewAsType(source, R.id.tv_sense_extra_source, "field 'tvSenseExtraSource'", TextView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_like, "field 'btnLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_sense_like, "field 'tvLike'", TextView.class);
    // The panel view is kept only so unbind can detach its listener. The description string names
    // the method that the panel triggers.
    view = Utils.findRequiredView(source, R.id.panel_sense_like, "method 'clickLike'");
    panelLikeView = view;
    // DebouncingOnClickListener drops further taps on any debounced view until the main thread
    // runs its re-enable post, so a rapid double tap does not call clickLike twice.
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
    SenseRecommededStockView target = this.target;
    // The check comes before anything is cleared, so a repeat call fails without touching the
    // fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvSenseTopic = null;
    target.tvTime = null;
    target.tvHashTag = null;
    target.ivRemove = null;
    target.tvDetail = null;
    target.tvBtn2 = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.tvSenseExtraSource = null;
    target.btnLike = null;
    target.tvLike = null;

    // Detaching the listener drops its captured reference to target.
    panelLikeView.setOnClickListener(null);
    panelLikeView = null;
  }
}
