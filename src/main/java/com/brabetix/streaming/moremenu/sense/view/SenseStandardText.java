/*
 * A text-only list item with the same topic, hashtag, text, time, like and remove views as the
 * image item, but no image. The constructor inflates and binds the layout, creates the
 * NotificationButton and sets the remove listener. setViewData fills the views from a
 * Notification2 and then calls the inherited like, remove-icon and topic helpers. clickLike is
 * reached through the binding's like-panel listener.
 */
package com.brabetix.streaming.moremenu.sense.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.notification.view.NotificationButton;

import com.brabetix.streaming.notification.data.Notification2;

import xa.SenseItemView;
import xa.TextRemoveListener;

public class SenseStandardText extends SenseItemView {

    @BindView(R.id.iv_icon)
    public ImageView ivIcon;

    @BindView(R.id.tv_topic)
    public TextView tvSenseTopic;

    @BindView(R.id.tv_time)
    public TextView tvTime;

    @BindView(R.id.tv_hashtag)
    public TextView tvHashTag;

    @BindView(R.id.tv_detail)
    public TextView tvDetail;

    @BindView(R.id.iv_remove)
    public ImageView ivRemove;

    // like
    @BindView(R.id.tvBtn_like)
    public ImageView btnLike;

    @BindView(R.id.tv_like)
    public TextView tvLike;


    /**
     * Not bound from the layout: it is set in the constructor and returned by
     * getNotificationButton.
     */
    public NotificationButton notificationButton;

    public SenseStandardText(Context context) {
        super(context);

        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.noti_list_item_standard_text, this);
        ButterKnife.bind(this);

        notificationButton = new NotificationButton(this, this);

        // Set once per view; this listener receives only the view itself.
        ivRemove.setOnClickListener(new TextRemoveListener(this));

    }

    @OnClick(R.id.panel_like)
    public void clickLike() {
        // Uses the same two like views that updateLike refreshes in setViewData.
        toggleLike(btnLike, tvLike);
    }

    @Override
    public NotificationButton getNotificationButton() {
        return notificationButton;
    }


    @Override
    public void setViewData(Notification2 message) {
        // Replaces any earlier message. A null argument throws at the first field read below.
        this.message = message;

        tvHashTag.setText(message.hashtag);
        tvDetail.setText(message.alert);
        notificationButton.bindMessage(message);
        tvTime.setText(message.formattedTime());

        // Like
        updateLike(btnLike, tvLike);
        // The remove icon and topic are refreshed last, after the text, time and like views are
        // set.
        setupRemoveIcon(ivRemove);
        bindTopic(ivIcon, tvSenseTopic);
    }

}
