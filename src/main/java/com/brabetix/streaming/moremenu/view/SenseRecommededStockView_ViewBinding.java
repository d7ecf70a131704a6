/*
 * Fills the stock card's fields from the inflated source view and wires its like panel, then
 * undoes both on unbind. A lookup throws IllegalStateException when an id is missing or a view has
 * the wrong type, and the message names the field or method. v1 to v3 must be
 * SenseRecommendStockSubView instances.
 */
package com.brabetix.streaming.moremenu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SenseRecommededStockView_ViewBinding implements Unbinder {
  public SenseRecommededStockView target;

  /**
   * Kept so unbind can detach the listener set on the like panel; the card itself has no field for
   * this view.
   */
  public View panelLikeView;

  public SenseRecommededStockView_ViewBinding(SenseRecommededStockView target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSenseTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvSenseTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_detail, "field 'tvDetail'", TextView.class);
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_button2, "field 'tvBtn2'", TextView.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.stock_view1, "field 'v1'", SenseRecommendStockSubView.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.stock_view2, "field 'v2'", SenseRecommendStockSubView.class);
    target.v3 = Utils.findRequiredViewAsType(source, R.id.stock_view3, "field 'v3'", SenseRecommendStockSubView.class);
    target.tvSenseExtraSource = Utils.findRequiredViewAsType(source, R.id.tv_sense_extra_source, "field 'tvSenseExtraSource'", TextView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_like, "field 'btnLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_sense_like, "field 'tvLike'", TextView.class);
    // The panel is looked up as a plain View because only its click is used; the description names
    // clickLike for the error message.
    panelLikeView = Utils.findRequiredView(source, R.id.panel_sense_like, "method 'clickLike'");
    // The listener holds the card, so each debounced click calls target.clickLike.
    panelLikeView.setOnClickListener(new ClickLikeListener(target));
  }

  @Override
  public final void unbind() {
    SenseRecommededStockView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw before it reaches panelLikeView, which is
    // already null by then.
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

    // Removing the listener drops the panel's reference to the card held through
    // ClickLikeListener.
    panelLikeView.setOnClickListener(null);
    panelLikeView = null;
  }
}
