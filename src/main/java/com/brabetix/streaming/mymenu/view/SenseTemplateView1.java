/*
 * Shows one sense card with two action buttons whose labels depend on the message's subtype and
 * alert type. The card also has a header, time, hashtags, alert text, and the like and remove
 * controls from SenseLikableBaseView. Construction inflates the layout and binds the fields.
 * setViewData stores the message, labels both buttons, attaches the caller's two listeners and
 * then runs the base class setup helpers.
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

public class SenseTemplateView1 extends SenseLikableBaseView {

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
    @BindView(R.id.tvBtn_sense_button2)
    public TextView tvBtn2;
    @BindView(R.id.tvBtn_sense_button3)
    public TextView tvBtn3;
    @BindView(R.id.tvBtn_sense_like)
    public ImageView btnLike;
    @BindView(R.id.tv_sense_like)
    public TextView tvLike;
    @BindView(R.id.iv_remove)
    public ImageView ivRemove;

    public SenseTemplateView1(Context context) {
        super(context);
        initViews();
    }

    public SenseTemplateView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SenseTemplateView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.sense_list_item_template1, this);

        // Binding must follow the inflate so the ids exist, and ivRemove can only be used after
        // this line.
        ButterKnife.bind(this);

        ivRemove.setOnClickListener(view -> setupTooltip(ivRemove));
    }

    /**
     * listener goes to the second button and listener2 to the third. Both replace the listeners
     * from an earlier bind of a reused card.
     */
    public void setViewData(StreamingNotifyMessage message, View.OnClickListener listener, View.OnClickListener listener2, SenseRemovableContent senseRemovableContent) {

        this.message = notifyMessage = message;
        tvTime.setText(this.message.formatTime());
        tvHashTag.setText(HashTagFormatter.format(this.message));
        tvDetail.setText(this.message.alert);
        // setBtnByMessage reads the stored message, so it must come after the assignment above.
        setBtnByMessage();
        tvBtn2.setOnClickListener(listener);
        tvBtn3.setOnClickListener(listener2);
        setSenseRemovableContent(senseRemovableContent);
        setupLikeStatus(btnLike, tvLike);
        setupRemoveIcon(ivRemove);
        setupSenseHeader(ivIcon, tvSenseTopic);
    }

    /**
     * Only the second label varies: read more for stock_calendar, watch for the five listed alert
     * types, quote for big_lot. The third label is buy/sell in every handled case. For example, a
     * stock_alert with alertType top_loser gets sense_watch and sense_buy_sell. Any other subtype
     * or alert type changes neither label, so the buttons keep the layout's text or the labels
     * from the card's previous message.
     */
    public void setBtnByMessage() {
        if (message.subType == StreamingNotifyMessage.SubType.stock_calendar) {
            tvBtn2.setText(AppContextHolder.getInstance().context.getText(R.string.sense_read_more));
            tvBtn3.setText(AppContextHolder.getInstance().context.getText(R.string.sense_buy_sell));

        } else if (message.subType == StreamingNotifyMessage.SubType.stock_alert) {

            if (StreamingNotifyMessage.StockAlertType.most_active_value == message.alertType
                    || StreamingNotifyMessage.StockAlertType.most_active_volume == message.alertType
                    || StreamingNotifyMessage.StockAlertType.top_swing == message.alertType
                    || StreamingNotifyMessage.StockAlertType.top_gainer == message.alertType
                    || StreamingNotifyMessage.StockAlertType.top_loser == message.alertType) {

                tvBtn2.setText(AppContextHolder.getInstance().context.getText(R.string.sense_watch));
                tvBtn3.setText(AppContextHolder.getInstance().context.getText(R.string.sense_buy_sell));

            } else if (StreamingNotifyMessage.StockAlertType.big_lot == message.alertType) {
                tvBtn2.setText(AppContextHolder.getInstance().context.getText(R.string.sense_quote));
                tvBtn3.setText(AppContextHolder.getInstance().context.getText(R.string.sense_buy_sell));
            }

        }
    }


    /**
     * Events
     */

    @OnClick(R.id.panel_sense_like)
    public void clickLike() {
        // The like panel triggers this through the binding's debounced listener. The base class
        // updates btnLike and tvLike.
        toggleLike(btnLike, tvLike);
    }

}
