/*
 * A broker stock announcement list item built on SenseBaseView. The constructor inflates its
 * layout into itself, binds nine views, then gives the remove icon a RemoveClickListener for this
 * view. Taps on the like panel reach clickLike, which passes the like icon and count text to the
 * base class's toggleLike.
 */
package com.brabetix.streaming.moremenu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;

import sense.RemoveClickListener;
import app.gesture.SenseBaseView;

public class SenseBrokerStockAnnouncement extends SenseBaseView {


    /**
     * Root of the item layout, held as a plain View rather than a typed widget.
     */
    @BindView(R.id.layout_sense_group_item)
    public View layout;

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

    @BindView(R.id.tvBtn_sense_like)
    public ImageView btnLike;

    @BindView(R.id.tv_sense_like)
    public TextView tvLike;

    @BindView(R.id.iv_remove)
    public ImageView ivRemove;

    public SenseBrokerStockAnnouncement(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.sense_list_item_broker_stock_announcement, this);
        ButterKnife.bind(this);

        // This has to run after bind, since ivRemove is null until ButterKnife fills it.
        ivRemove.setOnClickListener(new RemoveClickListener(this));

    }

    /**
     * Linked to the panel_sense_like id by the binding class, so a tap on that panel, not on
     * btnLike itself, triggers the toggle.
     */
    @OnClick(R.id.panel_sense_like)
    public void clickLike() {
        toggleLike(btnLike, tvLike);
    }
}
