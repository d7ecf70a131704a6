package com.brabetix.streaming.mymenu.sense.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.notification.view.NotificationButton;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;

/**
 * Standard sense card with text, one picture, an extra detail and source line, like and remove
 * controls, and up to four action buttons.
 */
public class SenseStandardTextImage extends SenseStandard {
    public final ImageView ivIcon;
    public final TextView tvSenseTopic;
    public final TextView tvTime;
    public final TextView tvHashTag;
    public final TextView tvDetail;
    public final TextView tvSenseExtraSource;
    public final ImageView image;
    public final TextView tvSenseExtraDetail;
    public final ImageView btnLike;
    public final TextView tvLike;
    public final ImageView ivRemove;
    private final NotificationButton notificationButton;

    public SenseStandardTextImage(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.noti_list_item_standard_text_image, this);
        ivIcon = findViewById(R.id.iv_icon);
        tvSenseTopic = findViewById(R.id.tv_topic);
        tvTime = findViewById(R.id.tv_time);
        tvHashTag = findViewById(R.id.tv_hashtag);
        tvDetail = findViewById(R.id.tv_detail);
        tvSenseExtraSource = findViewById(R.id.tv_extra_source);
        image = findViewById(R.id.img);
        tvSenseExtraDetail = findViewById(R.id.tv_extra_detail);
        btnLike = findViewById(R.id.tvBtn_like);
        tvLike = findViewById(R.id.tv_like);
        ivRemove = findViewById(R.id.iv_remove);
        this.notificationButton = new NotificationButton(this, this);
        findViewById(R.id.panel_like).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLike(btnLike, tvLike);
            }
        });
        ivRemove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setupTooltip(ivRemove);
            }
        });
    }

    @Override
    public void setViewData(StreamingNotifyMessage message) {
        this.notifyMessage = message;
        tvHashTag.setText(message.hashtag2);
        tvDetail.setText(message.alert);
        notificationButton.bindActions(message);
        tvTime.setText(message.formatTime());
        Glide.with(getContext()).load(getContentUrl(message)).centerCrop()
                .placeholder(R.drawable.bg_sense_placeholder).into(image);
        tvSenseExtraDetail.setText(message.detail);
        // Set in both branches, so a recycled card never keeps an earlier message's source line.
        if (message.showSource) {
            tvSenseExtraSource.setText(getContext().getString(R.string.sense_source) + " : " + message.contentSource);
            tvSenseExtraSource.setVisibility(VISIBLE);
        } else {
            tvSenseExtraSource.setVisibility(GONE);
        }
        setupLikeStatus(btnLike, tvLike);
        setupRemoveIcon(ivRemove);
        setupSenseHeader(ivIcon, tvSenseTopic);
    }

    @Override
    public NotificationButton getNotificationButton() {
        return this.notificationButton;
    }
}
