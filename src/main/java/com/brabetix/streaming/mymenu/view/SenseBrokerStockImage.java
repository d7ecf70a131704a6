package com.brabetix.streaming.mymenu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabetix.streaming.R;
import com.brabetix.streaming.display.format.HashTagFormatter;
import com.brabetix.streaming.mymenu.sense.model.SenseRemovableContent;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;

/**
 * Sense card of a broker stock picture: header, time, hashtag, text, the message's image, a like
 * panel and the remove icon.
 */
public class SenseBrokerStockImage extends SenseLikableBaseView {
    public final ImageView ivIcon;
    public final TextView tvSenseTopic;
    public final TextView tvTime;
    public final TextView tvHashTag;
    public final TextView tvDetail;
    public final ImageView image;
    public final ImageView btnLike;
    public final TextView tvLike;
    public final ImageView ivRemove;

    public SenseBrokerStockImage(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.sense_list_item_broker_stock_image, this);
        ivIcon = findViewById(R.id.iv_icon);
        tvSenseTopic = findViewById(R.id.tv_topic);
        tvTime = findViewById(R.id.tv_time);
        tvHashTag = findViewById(R.id.tv_hashtag);
        tvDetail = findViewById(R.id.tv_sense_detail);
        image = findViewById(R.id.img);
        btnLike = findViewById(R.id.tvBtn_sense_like);
        tvLike = findViewById(R.id.tv_sense_like);
        ivRemove = findViewById(R.id.iv_remove);
        findViewById(R.id.panel_sense_like).setOnClickListener(new OnClickListener() {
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

    public void setViewData(StreamingNotifyMessage message, SenseRemovableContent removeSenseContent) {
        this.notifyMessage = message;
        tvTime.setText(message.formatTime());
        tvHashTag.setText(HashTagFormatter.format(message));
        tvDetail.setText(message.alert);
        Glide.with(getContext()).load(message.imageUrl).centerCrop()
                .placeholder(R.drawable.bg_sense_placeholder).into(image);
        setSenseRemovableContent(removeSenseContent);
        setupLikeStatus(btnLike, tvLike);
        setupRemoveIcon(ivRemove);
        setupSenseHeader(ivIcon, tvSenseTopic);
    }
}
