/*
 * Renders a greeting entry in the feed list by inflating its layout into itself, binding the child
 * views, and filling them from a StreamingNotifyMessage in setViewData. Unlike its sibling views,
 * it shows the alert text together with an extra detail line and makes the alert text itself the
 * clickable target. It also hides the remove icon and sets up none of the like helpers from its
 * base class.
 */
package com.brabetix.streaming.mymenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.display.format.HashTagFormatter;
import com.brabetix.streaming.mymenu.sense.model.SenseRemovableContent;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;

public class SenseGreetingView extends SenseLikableBaseView {

    @BindView(R.id.iv_icon)
    public ImageView ivIcon;

    @BindView(R.id.iv_remove)
    public View ivRemove;

    @BindView(R.id.tv_topic)
    public TextView tvSenseTopic;

    @BindView(R.id.tv_time)
    public TextView tvTime;

    @BindView(R.id.tv_hashtag)
    public TextView tvHashTag;


    @BindView(R.id.tv_sense_detail)
    public TextView tvDetail;



    @BindView(R.id.sense_extra_detail)
    public TextView tvExtraDetail;


    public SenseGreetingView(Context context) {
        super(context);
        initView();
    }

    public SenseGreetingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SenseGreetingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.sense_list_item_greeting, this);
        ButterKnife.bind(this);
    }


    public void setViewData(StreamingNotifyMessage message, OnClickListener btnClick, SenseRemovableContent removeSenseContent) {
        this.notifyMessage = message;

        tvTime.setText(notifyMessage.formatTime());
        tvHashTag.setText(HashTagFormatter.format(notifyMessage));
        tvDetail.setText(notifyMessage.alert);
        // The caller's listener goes on the alert text, since no action button is bound in this
        // view.
        tvDetail.setOnClickListener(btnClick);
        tvExtraDetail.setText(notifyMessage.detail);



        // INVISIBLE rather than GONE keeps the icon's space in the header row while hiding it.
        ivRemove.setVisibility(View.INVISIBLE);

        setSenseRemovableContent(removeSenseContent);
        setupSenseHeader(ivIcon, tvSenseTopic);
    }



}
