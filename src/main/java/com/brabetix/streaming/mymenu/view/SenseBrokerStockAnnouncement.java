package com.brabetix.streaming.mymenu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetix.streaming.R;
import com.brabetix.streaming.display.format.HashTagFormatter;
import com.brabetix.streaming.mymenu.sense.model.SenseRemovableContent;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;

/**
 * Sense card of a broker stock announcement: header, time, hashtag, the announcement text, a like
 * panel and the remove icon.
 */
public class SenseBrokerStockAnnouncement extends SenseLikableBaseView {
    public final ImageView ivIcon;
    public final TextView tvSenseTopic;
    public final TextView tvTime;
    public final TextView tvHashTag;
    public final TextView tvDetail;
    public final ImageView btnLike;
    public final TextView tvLike;
    public final ImageView ivRemove;

    public SenseBrokerStockAnnouncement(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.sense_list_item_broker_stock_announcement, this);
        ivIcon = findViewById(R.id.iv_icon);
        tvSenseTopic = findViewById(R.id.tv_topic);
        tvTime = findViewById(R.id.tv_time);
        tvHashTag = findViewById(R.id.tv_hashtag);
        tvDetail = findViewById(R.id.tv_sense_detail);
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
        setSenseRemovableContent(removeSenseContent);
        setupLikeStatus(btnLike, tvLike);
        setupRemoveIcon(ivRemove);
        setupSenseHeader(ivIcon, tvSenseTopic);
    }
}
