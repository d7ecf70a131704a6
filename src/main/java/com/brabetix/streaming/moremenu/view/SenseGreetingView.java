/*
 * Builds a greeting card row by inflating its layout into itself and letting ButterKnife fill the
 * bound fields through SenseGreetingView_ViewBinding. Unlike the other cards here, it attaches no
 * remove or like listener.
 */
package com.brabetix.streaming.moremenu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import app.gesture.SenseBaseView;

public class SenseGreetingView extends SenseBaseView {

  @BindView(R.id.iv_icon) public ImageView ivIcon;
  @BindView(R.id.tv_sense_detail) public TextView tvDetail;
  @BindView(R.id.sense_extra_detail) public TextView tvExtraDetail;
  @BindView(R.id.tv_topic) public TextView tvSenseTopic;
  @BindView(R.id.iv_remove) public View ivRemove;
  @BindView(R.id.tv_time) public TextView tvTime;
  @BindView(R.id.tv_hashtag) public TextView tvHashTag;

  @SuppressWarnings("unused")
  public SenseGreetingView(Context context) {
    super(context);

    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.sense_list_item_greeting, this);
    // Must follow inflate, because binding looks up each id among the children just added and
    // throws if one is missing.
    ButterKnife.bind(this);
  }
}
