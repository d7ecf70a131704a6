/*
 * Shows one sense card with header, time, hashtags, alert text, an extra detail with its source
 * line, a subtype image and one button, plus like and remove controls from SenseLikableBaseView.
 * Construction inflates the layout and binds the fields. setViewData stores the message, attaches
 * the button listener and runs the base setup helpers. It finishes with setContentByMessage, which
 * sets the button label and image from the stored message. Unlike the IAA consensus card, this one
 * has no recommendation fields.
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
import com.brabetix.streaming.display.format.SenseSourceFormatter;
import com.brabetix.streaming.mymenu.sense.model.SenseRemovableContent;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;
import com.brabetix.streaming.user.UserSession;
import appcontext.AppContextHolder;

public class SenseTemplateView2 extends SenseLikableBaseView {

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
    @BindView(R.id.iv_news)
    public ImageView ivNews;
    @BindView(R.id.tv_sense_extra_detail)
    public TextView tvSenseExtraDetail;
    @BindView(R.id.tv_sense_extra_source)
    public TextView tvSenseExtraSource;
    @BindView(R.id.tvBtn_sense_like)
    public ImageView btnLike;
    @BindView(R.id.tv_sense_like)
    public TextView tvLike;
    @BindView(R.id.iv_remove)
    public ImageView ivRemove;

    public SenseTemplateView2(Context context) {
        super(context);
        initViews();
    }

    public SenseTemplateView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SenseTemplateView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated into this view so the bind below finds the ids among its children; binding
        // earlier would throw.
        inflater.inflate(R.layout.sense_list_item_template2, this);

        ButterKnife.bind(this);

        // Set after binding, once ivRemove is assigned. A tap passes the icon to the base class's
        // setupTooltip.
        ivRemove.setOnClickListener(view -> setupTooltip(ivRemove));

    }

    /**
     * The listener replaces any earlier one on the button, so a reused card acts for the message
     * it now shows.
     */
    public void setViewData(StreamingNotifyMessage message, View.OnClickListener listener, SenseRemovableContent senseRemovableContent) {

        // Both inherited fields get the same message. The text lines below and setContentByMessage
        // read the stored field.
        this.message = notifyMessage = message;
        tvTime.setText(this.message.formatTime());
        tvHashTag.setText(HashTagFormatter.format(this.message));
        tvDetail.setText(this.message.alert);
        tvBtn2.setOnClickListener(listener);
        setSenseRemovableContent(senseRemovableContent);
        setupLikeStatus(btnLike, tvLike);
        setupRemoveIcon(ivRemove);
        setupSenseHeader(ivIcon, tvSenseTopic);
        // Runs last, so nothing later in this method changes the label or image it sets.
        setContentByMessage();
    }

    /**
     * The label is reset to read more before the checks. This card has no iaa_consensus branch, so
     * such a message, like any unlisted subtype, shows no image.
     */
    public void setContentByMessage() {
        tvSenseExtraDetail.setText(message.detail);
        // Needs a logged-in session, since the source text names the broker of userLoginInfo.
        tvSenseExtraSource.setText(SenseSourceFormatter.format(message, UserSession.getInstance().userLoginInfo.brokerId));
        // For example, a today_recommended_stock message ends with sense_recommended_stock and the
        // watch label, because the later setText overrides this one.
        tvBtn2.setText(AppContextHolder.getInstance().context.getText(R.string.sense_read_more));

        if (message.subType == StreamingNotifyMessage.SubType.set_news) {
            ivNews.setImageResource(R.drawable.sense_set_news);

        } else if (message.subType == StreamingNotifyMessage.SubType.company_snapshot) {
            ivNews.setImageResource(R.drawable.sense_company_snapshot);

        } else if (message.subType == StreamingNotifyMessage.SubType.today_recommended_stock) {
            ivNews.setImageResource(R.drawable.sense_recommended_stock);
            tvBtn2.setText(AppContextHolder.getInstance().context.getText(R.string.sense_watch));

        } else if (message.subType == StreamingNotifyMessage.SubType.broker_research) {
            ivNews.setImageResource(R.drawable.sense_broker_research);

        } else if (message.subType == StreamingNotifyMessage.SubType.money_channel) {
            ivNews.setImageResource(R.drawable.sense_money_channel);

        } else {
            // Clearing the image stops a reused card from showing its previous message's picture.
            ivNews.setImageDrawable(null);
        }
    }

    /**
     * Events
     */

    @OnClick(R.id.panel_sense_like)
    public void clickLike() {
        // Reached through the debounced like panel listener set up in the binding. The base class
        // updates btnLike and tvLike.
        toggleLike(btnLike, tvLike);
    }

}
