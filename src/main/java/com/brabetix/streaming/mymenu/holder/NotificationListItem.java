/*
 * A frame layout that inflates the notification list item layout into itself and binds its time
 * and detail text views to package-visible fields.
 */
package com.brabetix.streaming.mymenu.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import java.text.SimpleDateFormat;

public class NotificationListItem extends FrameLayout {

    @BindView(R.id.tv_noti_time) TextView timeLabel;
    @BindView(R.id.tv_noti_detail) TextView headlineLabel;

    /**
     * yyyyMMddHHmm is a twelve-digit stamp from year down to minute, and HH:mm is a 24-hour clock
     * time; each item holds its own instances of both.
     */
    SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public NotificationListItem(Context context) {
        super(context);
        LayoutInflater li = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.noti_list_item, this);
        ButterKnife.bind(this);
    }

}
