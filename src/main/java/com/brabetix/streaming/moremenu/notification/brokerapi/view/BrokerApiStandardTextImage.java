/*
 * Shows a notification as a list row with an icon, topic, hashtag, alert text and time, plus a
 * picture, an extra detail line and an optional source line. Construction inflates the layout,
 * binds fields with ButterKnife and creates the NotificationButton. setViewData fills everything
 * from one Notification2, loads the picture through Glide and decides whether the source line is
 * shown. Unlike the image-only row, the picture gets no tap handler here.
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

import com.bumptech.glide.Glide;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.notification.view.NotificationButton;
import com.brabetix.streaming.view.StreamingImageView;

import notificationview.NotificationItemView;

import com.brabetix.streaming.notification.data.Notification2;

@SuppressLint("NonConstantResourceId")
public class BrokerApiStandardTextImage extends NotificationItemView {

  @BindView(R.id.iv_icon) public StreamingImageView ivIcon;
  @BindView(R.id.tv_time) public TextView tvTime;
  @BindView(R.id.tv_topic) public TextView tvTopic;
  @BindView(R.id.tv_hashtag) public TextView tvHashTag;
  @BindView(R.id.tv_detail) public TextView tvDetail;
  @BindView(R.id.tv_extra_source) public TextView tvExtraSource;
  @BindView(R.id.img) public ImageView image;
  @BindView(R.id.tv_extra_detail) public TextView tvExtraDetail;
  @BindView(R.id.iv_remove) public ImageView ivRemove;
  @BindView(R.id.panel_like) public LinearLayout panelLike;
  @BindView(R.id.viewLine1) public View viewLine1;

  public NotificationButton notificationButton;

  public BrokerApiStandardTextImage(Context context) {
    super(context);
    LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflate before bind, since bind resolves the ids inside this tree.
    mInflater.inflate(R.layout.noti_list_item_standard_text_image, this);
    ButterKnife.bind(this);
    notificationButton = new NotificationButton(this, this);
    // Must follow bind, which is what assigns ivIcon.
    ivIcon.skipTint = true;
  }

  @Override
  public NotificationButton getNotificationButton() {
    return notificationButton;
  }

  @Override
  public void setViewData(Notification2 notificationMessage) {
    Context context = getContext();
    View panelLikeView = panelLike;
    View veiwLine1View = viewLine1;
    ImageView ivRemoveView = ivRemove;

    // Hidden on every call, so this row type does not show the like panel, divider or remove icon.
    panelLikeView.setVisibility(GONE);
    veiwLine1View.setVisibility(GONE);
    ivRemoveView.setVisibility(GONE);

    bindIcon(notificationMessage, ivIcon);
    NotificationItemView.bindTopic(notificationMessage, tvTopic);

    tvHashTag.setText(notificationMessage.hashtag);
    tvDetail.setText(notificationMessage.alert);
    notificationButton.bindMessage(notificationMessage);
    tvTime.setText(notificationMessage.formattedTime());

    // The picture comes from getImageUrl and is cropped to fill the ImageView.
    Glide.with(context)
        .load(getImageUrl(notificationMessage))
        .centerCrop()
        .into(image);

    tvExtraDetail.setText(notificationMessage.detail);
    // Both branches set visibility, so a row that showed a source line hides it again when
    // showSource is false. With contentSource "Daily", the text is the sense_source string
    // followed by " : Daily".
    if (notificationMessage.showSource) {
      tvExtraSource.setText(getContext().getString(R.string.sense_source) + " : " + notificationMessage.contentSource);
      tvExtraSource.setVisibility(VISIBLE);
    } else {
      tvExtraSource.setVisibility(GONE);
    }
  }
}
