/*
 * Presents a recommended-stock card made of three SenseRecommendStockSubView rows plus topic,
 * time, hashtag, detail, source, a second button and a like panel. The constructor inflates the
 * layout, binds the fields and then attaches the remove listener. A tap on the like panel reaches
 * clickLike through ClickLikeListener, which the binding class installs.
 */
package com.brabetix.streaming.moremenu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;

import sense.RemoveClickListener;
import app.gesture.SenseBaseView;

public class SenseRecommededStockView extends SenseBaseView {
  @BindView(R.id.iv_icon) public ImageView ivIcon;
  @BindView(R.id.tv_sense_detail) public TextView tvDetail;
  @BindView(R.id.stock_view1) public SenseRecommendStockSubView v1;
  @BindView(R.id.stock_view2) public SenseRecommendStockSubView v2;
  @BindView(R.id.stock_view3) public SenseRecommendStockSubView v3;
  @BindView(R.id.tv_topic) public TextView tvSenseTopic;
  @BindView(R.id.iv_remove) public ImageView ivRemove;
  @BindView(R.id.tvBtn_sense_button2) public TextView tvBtn2;
  @BindView(R.id.tv_time) public TextView tvTime;
  @BindView(R.id.tv_hashtag) public TextView tvHashTag;
  @BindView(R.id.tv_sense_extra_source) public TextView tvSenseExtraSource;

  @BindView(R.id.tvBtn_sense_like) public ImageView btnLike;
  @BindView(R.id.tv_sense_like) public TextView tvLike;

  @SuppressWarnings("unused")
  public SenseRecommededStockView(Context context) {
    super(context);

    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.sense_list_item_today_recommended_stock, this);
    ButterKnife.bind(this);
    // Has to run after bind, since ivRemove stays null until the binding assigns it.
    ivRemove.setOnClickListener(new RemoveClickListener(this));
  }

  /**
   * Hands this card's like icon and its label to the base class's toggleLike.
   */
  @SuppressWarnings("unused")
  @OnClick(R.id.panel_sense_like) public void clickLike() {
    toggleLike(btnLike, tvLike);
  }
}
