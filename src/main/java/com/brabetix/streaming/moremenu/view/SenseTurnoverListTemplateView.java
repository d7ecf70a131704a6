/*
 * Inflates the turnover-list card layout into itself, binds its eight view fields and gives
 * remove-icon taps to a RemoveClickListener. Like-panel taps arrive at clickLike, which toggles
 * the like state through SenseBaseView.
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

public class SenseTurnoverListTemplateView extends SenseBaseView {

  @BindView(R.id.iv_icon)
  public ImageView ivIcon;

  @BindView(R.id.tv_topic)
  public TextView tvSenseTopic;

  @BindView(R.id.tv_time)
  public TextView tvTime;

  @BindView(R.id.tv_hashtag)
  public TextView tvHashTag;

  @BindView(R.id.tv_sense_detail)
  public TextView tvDetail;

  @BindView(R.id.tvBtn_sense_like)
  public ImageView btnLike;

  @BindView(R.id.tv_sense_like)
  public TextView tvLike;

  @BindView(R.id.iv_remove)
  public ImageView ivRemove;

  public SenseTurnoverListTemplateView(Context context) {
    super(context);
    LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    li.inflate(R.layout.sense_list_item_turnover_list, this);
    ButterKnife.bind(this);
    // Placed after bind because ivRemove stays null until ButterKnife assigns it.
    ivRemove.setOnClickListener(new RemoveClickListener(this));
  }


  @OnClick(R.id.panel_sense_like)
  public void clickLike() {
    toggleLike(btnLike, tvLike);
  }

}
