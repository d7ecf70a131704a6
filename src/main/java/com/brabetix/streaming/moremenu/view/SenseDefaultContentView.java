/*
 * A plain sense list item with icon, topic, time, hashtag and detail views but no like controls.
 * The constructor inflates sense_default_list_item into itself, binds the six views, then attaches
 * a RemoveClickListener for this view to the remove icon.
 */
package com.brabetix.streaming.moremenu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import sense.RemoveClickListener;
import app.gesture.SenseBaseView;

public class SenseDefaultContentView extends SenseBaseView {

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

    @BindView(R.id.iv_remove)
    public ImageView ivRemove;

    public SenseDefaultContentView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.sense_default_list_item, this);
        // Binding sits between the inflate and the remove wiring, because ivRemove is only
        // non-null once bound.
        ButterKnife.bind(this);

        ivRemove.setOnClickListener(new RemoveClickListener(this));
    }

}
