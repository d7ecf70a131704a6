/*
 * A notification list row that inflates noti_list_item into itself and binds its time, hashtag and
 * detail text views. It writes no text itself; the public fields and notiItem are left for callers
 * to fill.
 */
package com.brabetix.streaming.moremenu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import com.brabetix.streaming.notification.data.Notification2;

public class NotiContentView extends LinearLayout {
    @BindView(R.id.tv_noti_time)
    public  TextView tvTime;
    @BindView(R.id.tv_noti_hashtag)
    public  TextView tvHashTag;
    @BindView(R.id.tv_noti_detail)
    public  TextView tvDetail;


    /**
     * Public and never assigned in this class, so it stays null until a caller stores the row's
     * Notification2.
     */
    public Notification2 notiItem;

    public NotiContentView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.noti_list_item, this);

        // Must follow the inflate so that the three ids exist when they are looked up.
        ButterKnife.bind(this);
    }
}
