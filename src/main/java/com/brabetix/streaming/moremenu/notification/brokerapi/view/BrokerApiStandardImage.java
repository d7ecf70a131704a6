/*
 * Shows one notification as a list row with an icon, topic, hashtag, alert text, time and a large
 * picture that reacts to taps. The constructor inflates the row layout into this view, lets
 * ButterKnife fill the @BindView fields, then builds the NotificationButton. setViewData is then
 * called with a Notification2 to fill the views, load the picture with Glide and attach the tap
 * handler. The like panel, divider and remove icon are hidden for this row type.
 */
package com.brabetix.streaming.moremenu.notification.brokerapi.view;

import android.annotation.SuppressLint;
import android.app.Service;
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
public class BrokerApiStandardImage extends NotificationItemView {

  public static final int defaultType = 0;

  @BindView(R.id.iv_icon) public StreamingImageView ivIcon;
  @BindView(R.id.tv_time) public TextView tvTime;
  @BindView(R.id.tv_topic) public TextView tvTopic;
  @BindView(R.id.tv_hashtag) public TextView tvHashTag;
  @BindView(R.id.tv_detail) public TextView tvDetail;
  @BindView(R.id.iv_remove) public ImageView ivRemove;
  @BindView(R.id.img) public ImageView image;
  @BindView(R.id.panel_like) public LinearLayout panelLike;
  @BindView(R.id.viewLine1) public View viewLine1;

  public NotificationButton notificationButton;

  public BrokerApiStandardImage(Context context) {
    super(context);
    LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflation has to come before ButterKnife.bind, because binding looks each id up in the
    // inflated tree and throws on a missing required view.
    mInflater.inflate(R.layout.noti_list_item_standard_image, this);
    ButterKnife.bind(this);
    notificationButton = new NotificationButton(this, this);
    // Only valid after bind has filled ivIcon; before it the field is still null.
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

    // These are hidden on each call, so the row shows no like panel, divider or remove icon
    // whatever state it had before.
    panelLikeView.setVisibility(GONE);
    veiwLine1View.setVisibility(GONE);
    ivRemoveView.setVisibility(GONE);

    bindIcon(notificationMessage, ivIcon);
    NotificationItemView.bindTopic(notificationMessage, tvTopic);

    tvHashTag.setText(notificationMessage.hashtag);
    tvDetail.setText(notificationMessage.alert);
    notificationButton.bindMessage(notificationMessage);
    tvTime.setText(notificationMessage.formattedTime());

    // Glide loads whatever URL getImageUrl returns, and centerCrop scales it to fill the
    // ImageView, cropping the overflow.
    Glide.with(context)
        .load(getImageUrl(notificationMessage))
        .centerCrop()
        .into(image);

    // The lambda captures notificationMessage, so each call replaces the earlier listener and taps
    // act on the latest bound message. The branch tests the tapped view's context, while the
    // login-checked path gets the context read when setViewData ran.
    image.setOnClickListener(view -> {
      try {
        if (view.getContext() instanceof Service) {
          handlePositiveActionClick(notificationMessage);
        } else {
          handleActionClickWithCheckLogin(context, notificationMessage, true);
        }
      } catch (NullPointerException e) {
        // A NullPointerException falls back to the positive action only on the Service path,
        // which has no login check; otherwise the tap does nothing.
        if (view.getContext() instanceof Service) {
          handlePositiveActionClick(notificationMessage);
        }
      }
    });
  }
}
