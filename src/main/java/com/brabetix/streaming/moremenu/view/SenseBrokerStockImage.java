/*
 * The image variant of the broker stock list item, built on SenseBaseView. It inflates its layout
 * into itself, binds ten views including the image, and keeps the constructor's context. The
 * remove icon is wired to a RemoveClickListener for this view. Like-panel taps reach clickLike,
 * which passes the like icon and count to the base class's toggleLike.
 */
package com.brabetix.streaming.moremenu.view;

import android.annotation.SuppressLint;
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

@SuppressLint("NonConstantResourceId")
public class SenseBrokerStockImage extends SenseBaseView {

    /**
     * The constructor's context, kept in a final field of its own.
     */
    public final Context context;

    public static final int DEFAULT_MODE = 0;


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

    @BindView(R.id.img)
    public ImageView image;

    @BindView(R.id.tvBtn_sense_like)
    public ImageView btnLike;

    @BindView(R.id.tv_sense_like)
    public TextView tvLike;

    @BindView(R.id.iv_remove)
    public ImageView ivRemove;

    public SenseBrokerStockImage(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.sense_list_item_broker_stock_image, this);
        ButterKnife.bind(this);

        // Must follow bind, which is what fills ivRemove.
        ivRemove.setOnClickListener(new RemoveClickListener(this));

    }

    /**
     * Linked to panel_sense_like by the binding class, so a tap anywhere on that panel toggles
     * like.
     */
    @OnClick(R.id.panel_sense_like)
    public void clickLike() {
        toggleLike(btnLike, tvLike);
    }
}
