/*
 * Shows one notification as a text-only list row with an icon, topic, hashtag, alert text and
 * time, and no picture or tap handler of its own. The constructor inflates the layout, binds the
 * fields through ButterKnife and builds the NotificationButton. setViewData then fills the views
 * from a Notification2 each time it is called.
 */
package com.brabetix.streaming.moremenu.notification.brokerapi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.notification.view.NotificationButton;
import com.brabetix.streaming.view.StreamingImageView;

import notificationview.NotificationItemView;

import com.brabetix.streaming.notification.data.Notification2;

@SuppressLint("NonConstantResourceId")
public class BrokerApiStandardText extends NotificationItemView {

  @BindView(R.id.iv_icon) public StreamingImageView ivIcon;
  @BindView(R.id.tv_time) public TextView tvTime;
  @BindView(R.id.tv_topic) public TextView tvTopic;
  @BindView(R.id.tv_hashtag) public TextView tvHashTag;
  @BindView(R.id.tv_detail) public TextView tvDetail;
  @BindView(R.id.iv_remove) public ImageView ivRemove;

  @BindView(R.id.panel_like) public LinearLayout panelLike;
  @BindView(R.id.viewLine1) public View viewLine1;

  public NotificationButton notificationButton;

  public BrokerApiStandardText(Context context) {
    super(context);
    LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The layout must be in place before ButterKnife.bind looks up the ids in it.
    mInflater.inflate(R.layout.noti_list_item_standard_text, this);
    ButterKnife.bind(this);
    notificationButton = new NotificationButton(this, this);
    // This needs ivIcon already bound, so it has to stay after ButterKnife.bind.
    ivIcon.skipTint = true;
  }

  @Override
  public NotificationButton getNotificationButton() {
    return notificationButton;
  }

  @Override
  public void setViewData(Notification2 notificationMessage) {

    View panelLikeView = panelLike;
    View veiwLine1View = viewLine1;
    ImageView ivRemoveView = ivRemove;
    // Reset on each call so these three views stay hidden for this row type, whatever their
    // earlier visibility.
    panelLikeView.setVisibility(GONE);
    veiwLine1View.setVisibility(GONE);
    ivRemoveView.setVisibility(GONE);

    bindIcon(notificationMessage, ivIcon);
    NotificationItemView.bindTopic(notificationMessage, tvTopic);

    // Text values are set straight from the message fields, and the same message is also handed to
    // notificationButton.
    tvHashTag.setText(notificationMessage.hashtag);
    tvDetail.setText(notificationMessage.alert);
    notificationButton.bindMessage(notificationMessage);
    tvTime.setText(notificationMessage.formattedTime());
  }
}
