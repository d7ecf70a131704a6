/*
 * An expiry alert list item on SenseBaseView that adds a second text button to the icon, topic,
 * time, hashtag and detail views. The constructor inflates sense_list_item_expire_alert, binds
 * nine views and wires the remove icon to a RemoveClickListener for this view. Taps on the like
 * panel call clickLike, which passes the like icon and count to the base class's toggleLike.
 */
package com.brabetix.streaming.moremenu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;

import sense.RemoveClickListener;
import app.gesture.SenseBaseView;

public class SenseExpireAlertTemplateView extends SenseBaseView {

    @BindView(R.id.iv_icon)
    public ImageView ivIcon;

    @BindView(R.id.tv_topic)
    public TextView tvSenseTopic;

    @BindView(R.id.tv_time)
    public TextView tvTime;

    @BindView(R.id.tv_hashtag)
    public TextView tvHashTag;

    @BindView(R.id.tv_sense_detail)
    public TextView tvDetail;

    /**
     * Bound here but given no listener in this class.
     */
    @BindView(R.id.tvBtn_sense_button2)
    public TextView tvBtn2;

    @BindView(R.id.tvBtn_sense_like)
    public ImageView btnLike;

    @BindView(R.id.tv_sense_like)
    public TextView tvLike;

    @BindView(R.id.iv_remove)
    public ImageView ivRemove;


    public SenseExpireAlertTemplateView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.sense_list_item_expire_alert, this);
        ButterKnife.bind(this);

        // This comes after bind, because ivRemove is filled there.
        ivRemove.setOnClickListener(new RemoveClickListener(this));

    }

    /**
     * Linked to panel_sense_like by the binding class rather than to btnLike.
     */
    @OnClick(R.id.panel_sense_like)
    public void clickLike() {
        toggleLike(btnLike, tvLike);
    }

}
