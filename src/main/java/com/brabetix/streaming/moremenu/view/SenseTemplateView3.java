/*
 * Builds a card view from the template3 layout. The constructor inflates the layout into this
 * view, binds the annotated fields and attaches a RemoveClickListener to the remove icon. Taps on
 * the like panel reach clickLike through the binding. This class declares no method that fills the
 * fields with content.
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

public class SenseTemplateView3 extends SenseBaseView {


  @BindView(R.id.iv_icon)
  public ImageView ivIcon;

  @BindView(R.id.tv_topic)
  public TextView tvSenseTopic;

  @BindView(R.id.layout_sense_group_item)
  public View layout;

  @BindView(R.id.tv_time)
  public TextView tvTime;

  @BindView(R.id.tv_hashtag)
  public TextView tvHashTag;

  @BindView(R.id.tv_sense_detail)
  public TextView tvDetail;


  @BindView(R.id.tvBtn_sense_button2)
  public TextView tvBtn2;

  @BindView(R.id.tvBtn_sense_button3)
  public TextView tvBtn3;

  @BindView(R.id.iv_news)
  public ImageView ivNews;

  @BindView(R.id.tv_sense_extra_detail)
  public TextView tvSenseExtraDetail;

  @BindView(R.id.tv_sense_extra_source)
  public TextView tvSenseExtraSource;

  @BindView(R.id.tvBtn_sense_like)
  public ImageView btnLike;

  @BindView(R.id.tv_sense_like)
  public TextView tvLike;

  @BindView(R.id.iv_remove)
  public ImageView ivRemove;

  public SenseTemplateView3(Context context) {
    super(context);
    LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    li.inflate(R.layout.sense_list_item_template3, this);
    // Inflation must come first, since binding looks the ids up among the children inflate adds.
    ButterKnife.bind(this);

    ivRemove.setOnClickListener(new RemoveClickListener(this));
  }

  @OnClick(R.id.panel_sense_like)
  public void clickLike() {
    // Passes this layout's like icon and count text to the toggle in SenseBaseView.
    toggleLike(btnLike, tvLike);
  }

}
