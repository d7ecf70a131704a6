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
 * The fallback sense card, with no like panel: header, time, hashtag, text and the remove icon.
 */
public class SenseDefaultContentView extends SenseBaseView {
    public final ImageView ivIcon;
    public final TextView tvSenseTopic;
    public final TextView tvTime;
    public final TextView tvHashTag;
    public final TextView tvDetail;
    public final ImageView ivRemove;

    public SenseDefaultContentView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.sense_default_list_item, this);
        ivIcon = findViewById(R.id.iv_icon);
        tvSenseTopic = findViewById(R.id.tv_topic);
        tvTime = findViewById(R.id.tv_time);
        tvHashTag = findViewById(R.id.tv_hashtag);
        tvDetail = findViewById(R.id.tv_sense_detail);
        ivRemove = findViewById(R.id.iv_remove);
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
        setupRemoveIcon(ivRemove);
        setupSenseHeader(ivIcon, tvSenseTopic);
    }
}
