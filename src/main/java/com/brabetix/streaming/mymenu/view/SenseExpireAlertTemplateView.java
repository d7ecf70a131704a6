/*
 * Renders one expire-alert entry in a feed list by inflating its layout into itself, binding the
 * child views, and then filling them from a StreamingNotifyMessage in setViewData. The stored
 * message drives the inherited like and header helpers, so setViewData must run before a like tap
 * is handled. The second button takes the caller's click listener, and the remove icon opens a
 * tooltip. A tap on the like panel flips the like state through the base class.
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
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.display.format.HashTagFormatter;
import com.brabetix.streaming.mymenu.sense.model.SenseRemovableContent;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;
import appcontext.AppContextHolder;

public class SenseExpireAlertTemplateView extends SenseLikableBaseView {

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
        initView();
    }

    public SenseExpireAlertTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SenseExpireAlertTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children to this view, so
        // ButterKnife.bind can then find every id below. Binding before inflating would fail,
        // because each bound view is required.
        inflater.inflate(R.layout.sense_list_item_expire_alert, this);
        ButterKnife.bind(this);
        // The remove icon only shows a tooltip anchored on itself, and nothing is removed from
        // here.
        ivRemove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setupTooltip(ivRemove);
            }
        });
    }


    public void setViewData(StreamingNotifyMessage message, OnClickListener btnClick, SenseRemovableContent removeSenseContent) {
        // Stored first because setBtnByMessage and the inherited setup helpers all read
        // notifyMessage.
        this.notifyMessage = message;

        tvTime.setText(notifyMessage.formatTime());
        tvHashTag.setText(HashTagFormatter.format(notifyMessage));
        tvDetail.setText(notifyMessage.alert);
        setBtnByMessage();

        tvBtn2.setOnClickListener(btnClick);
        setSenseRemovableContent(removeSenseContent);

        setupLikeStatus(btnLike, tvLike);
        setupRemoveIcon(ivRemove);
        setupSenseHeader(ivIcon, tvSenseTopic);
    }

    public void setBtnByMessage() {
        // Only the last-trading-date subtype relabels the button. Any other subtype keeps whatever
        // text the button already shows.
        if (notifyMessage.subType == StreamingNotifyMessage.SubType.last_trading_date_alert) {
            tvBtn2.setText(AppContextHolder.getInstance().context.getText(R.string.sense_portfolio));
        }
    }

    /**
     * The binding class wires this to the like panel through a debounced listener. toggleLike does
     * nothing when the message has no id.
     */
    @OnClick(R.id.panel_sense_like)
    public void clickLike(){
        toggleLike(btnLike,tvLike);
    }
}
