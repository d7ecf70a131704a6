/*
 * Presents a consensus card with buy, sell and hold text, a news image, extra detail and source
 * text, and a like panel, alongside the common topic, time and hashtag views. Construction
 * inflates the layout, binds every field and then sets the remove listener. Taps on the like panel
 * arrive through IaaConsensusClickLikeListener and call clickLike.
 */
package com.brabetix.streaming.moremenu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;

import sense.RemoveClickListener;
import app.gesture.SenseBaseView;

public class SenseRecommendedIAAConsensus extends SenseBaseView {

  @BindView(R.id.iv_icon) public ImageView ivIcon;
  @BindView(R.id.tv_sense_detail) public TextView tvDetail;
  @BindView(R.id.tv_topic) public TextView tvSenseTopic;
  @BindView(R.id.iv_remove) public ImageView ivRemove;
  @BindView(R.id.tvBtn_sense_button2) public TextView tvBtn2;
  @BindView(R.id.tv_time) public TextView tvTime;
  @BindView(R.id.tv_hashtag) public TextView tvHashTag;

  @BindView(R.id.layout_sense_group_item) public View layout;

  @BindView(R.id.txt_rec_buy) public TextView tv_rec_buy;
  @BindView(R.id.txt_rec_sell) public TextView tv_rec_sell;
  @BindView(R.id.txt_rec_hold) public TextView tv_rec_hold;
  @BindView(R.id.iv_news) public ImageView ivNews;
  @BindView(R.id.tv_sense_extra_detail) public TextView tvSenseExtraDetail;
  @BindView(R.id.tv_sense_extra_source) public TextView tvSenseExtraSource;

  @BindView(R.id.tvBtn_sense_like) public ImageView btnLike;
  @BindView(R.id.tv_sense_like) public TextView tvLike;

  @SuppressWarnings("unused")
  public SenseRecommendedIAAConsensus(Context context) {
    super(context);

    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.sense_list_item_iaa_consensus, this);
    ButterKnife.bind(this);
    // Must come after bind, because before it ivRemove is still null and this call would throw
    // NullPointerException.
    ivRemove.setOnClickListener(new RemoveClickListener(this));
  }

  /**
   * Passes this card's like icon and label to the base class's toggleLike; the panel that triggers
   * it is not kept as a field here.
   */
  @SuppressWarnings("unused")
  @OnClick(R.id.panel_sense_like) public void clickLike() {
    toggleLike(btnLike, tvLike);
  }
}
