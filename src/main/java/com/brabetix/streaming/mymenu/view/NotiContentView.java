/*
 * Notification list row: setViewData keeps the message, fills the time, hashtag line and alert
 * text from it, and gives the caller's click listener to the detail text only.
 */
package com.brabetix.streaming.mymenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.display.format.HashTagFormatter;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;

public class NotiContentView extends LinearLayout {
    @BindView(R.id.tv_noti_time)
    public TextView tvTime;
    @BindView(R.id.tv_noti_hashtag)
    public TextView tvHashTag;
    @BindView(R.id.tv_noti_detail)
    public TextView tvDetail;
    public StreamingNotifyMessage message;

    public NotiContentView(Context context) {
        super(context);
        initView();
    }

    public NotiContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NotiContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.noti_list_item, this);
        ButterKnife.bind(this);
    }

    /**
     * The message stays in a public field after the call, so the row holds the message it last
     * showed. data must be non-null, since it is read at once.
     */
    public void setViewData(StreamingNotifyMessage data, View.OnClickListener listener) {
        message = data;
        tvTime.setText(message.formatTime());
        tvHashTag.setText(HashTagFormatter.format(message));
        tvDetail.setText(message.alert);
        // Only the detail text takes the listener; taps on the time or hashtag are not routed to
        // it.
        tvDetail.setOnClickListener(listener);
    }
}
