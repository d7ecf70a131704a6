/*
 * Assigns all sixteen bound fields of the consensus card from the source view and attaches the
 * like panel's click listener; unbind reverses both. Any lookup fails with IllegalStateException,
 * carrying the quoted field or method name, when its id is absent or the view is not of the
 * requested class.
 */
package com.brabetix.streaming.moremenu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SenseRecommendedIAAConsensus_ViewBinding implements Unbinder {
  public SenseRecommendedIAAConsensus target;

  /**
   * Held here rather than on the card so that unbind can clear the panel's listener.
   */
  public View panelLikeView;

  public SenseRecommendedIAAConsensus_ViewBinding(SenseRecommendedIAAConsensus target, View source) {
    this.target = target;

    // layout is only needed as a View, so no cast is applied.
    target.layout = Utils.findRequiredView(source, R.id.layout_sense_group_item, "field 'layout'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSenseTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvSenseTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_detail, "field 'tvDetail'", TextView.class);
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_button2, "field 'tvBtn2'", TextView.class);
    target.tv_rec_buy = Utils.findRequiredViewAsType(source, R.id.txt_rec_buy, "field 'tv_rec_buy'", TextView.class);
    target.tv_rec_sell = Utils.findRequiredViewAsType(source, R.id.txt_rec_sell, "field 'tv_rec_sell'", TextView.class);
    target.tv_rec_hold = Utils.findRequiredViewAsType(source, R.id.txt_rec_hold, "field 'tv_rec_hold'", TextView.class);
    target.ivNews = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'ivNews'", ImageView.class);
    target.tvSenseExtraDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_extra_detail, "field 'tvSenseExtraDetail'", TextView.class);
    target.tvSenseExtraSource = Utils.findRequiredViewAsType(source, R.id.tv_sense_extra_source, "field 'tvSenseExtraSource'", TextView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_like, "field 'btnLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_sense_like, "field 'tvLike'", TextView.class);
    // ivRemove is bound last, but the card's constructor reads it only after ButterKnife.bind
    // returns, so its place in this order does not matter.
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    panelLikeView = Utils.findRequiredView(source, R.id.panel_sense_like, "method 'clickLike'");
    // The listener keeps a reference to target and calls its clickLike on each debounced tap.
    panelLikeView.setOnClickListener(new IaaConsensusClickLikeListener(target));
  }

  @Override
  public final void unbind() {
    SenseRecommendedIAAConsensus target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes a second unbind throw at the check
    // above instead of reaching panelLikeView, which is null after the first call.
    this.target = null;

    target.layout = null;
    target.ivIcon = null;
    target.tvSenseTopic = null;
    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
    target.tvBtn2 = null;
    target.tv_rec_buy = null;
    target.tv_rec_sell = null;
    target.tv_rec_hold = null;
    target.ivNews = null;
    target.tvSenseExtraDetail = null;
    target.tvSenseExtraSource = null;
    target.btnLike = null;
    target.tvLike = null;
    target.ivRemove = null;

    // Detaching the listener removes the panel's link back to the card held through
    // IaaConsensusClickLikeListener.
    panelLikeView.setOnClickListener(null);
    panelLikeView = null;
  }
}
