/*
 * Text-only notification row. initView inflates the layout and binds the views. setViewData then
 * fills the icon, title, hashtags, alert text, time and action button from one message, using the
 * shared helpers of BrokerApiStandard. It has no image and sets no click listener of its own.
 */
package com.brabetix.streaming.mymenu.notification.brokerapi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.notification.view.NotificationButton;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;
import com.brabetix.streaming.view.StreamingImageView;

public class BrokerApiStandardText extends BrokerApiStandard {

    @BindView(R.id.iv_icon) public StreamingImageView ivIcon;
    @BindView(R.id.tv_topic) public TextView tvTopic;
    @BindView(R.id.tv_time) public TextView tvTime;
    @BindView(R.id.tv_hashtag) public TextView tvHashTag;
    @BindView(R.id.tv_detail) public TextView tvDetail;
    @BindView(R.id.iv_remove) public ImageView ivRemove;
    @BindView(R.id.panel_like) public LinearLayout panelLike;
    @BindView(R.id.viewLine1) public View viewLine1;

    private NotificationButton notificationButton;

    public BrokerApiStandardText(Context context) {
        super(context);
        initView();
    }

    public BrokerApiStandardText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BrokerApiStandardText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflate, then bind, then touch ivIcon: each step needs the one before it, since unbound
     * fields are null.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.noti_list_item_standard_text, this);
        ButterKnife.bind(this);
        // Built once per row and reused for every later bind.
        notificationButton = new NotificationButton(this, this);
        ivIcon.skipTint = true;
    }

    @Override
    public void setViewData(StreamingNotifyMessage message) {
        // Hidden again on every call, so an earlier state of these views never carries over.
        hideViews(panelLike, viewLine1, ivRemove);

        loadIcon(message, ivIcon);

        setTitleText(message, tvTopic);

        tvHashTag.setText(message.hashtag2);
        tvDetail.setText(message.alert);

        notificationButton.bindActions(message);

        tvTime.setText(message.formatTime());
    }

    @Override
    public NotificationButton getNotificationButton() {
        return notificationButton;
    }

}
