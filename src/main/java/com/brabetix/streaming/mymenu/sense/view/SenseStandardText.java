/*
 * The text-only version of the standard sense card: a hashtag, a detail text, a time and up to
 * four action buttons, with like and remove controls. Each constructor inflates the layout, binds
 * the fields and creates a NotificationButton that uses this view as both its root and its
 * container. setViewData fills the texts and the action buttons, then refreshes the like state,
 * the remove icon and the header through the base-class helpers.
 */
package com.brabetix.streaming.mymenu.sense.view;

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
import com.brabetix.streaming.mymenu.notification.view.NotificationButton;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;

public class SenseStandardText extends SenseStandard {

    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.tv_topic)
    public TextView tvSenseTopic;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_hashtag)
    public TextView tvHashTag;
    @BindView(R.id.tv_detail)
    public TextView tvDetail;
    @BindView(R.id.tvBtn_like)
    public ImageView btnLike;
    @BindView(R.id.tv_like)
    public TextView tvLike;
    @BindView(R.id.iv_remove)
    public ImageView ivRemove;

    /**
     * Created in setupViews, and reached by SenseStandard.setButtonListener through
     * getNotificationButton.
     */
    private NotificationButton notificationButton;


    public SenseStandardText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    public SenseStandardText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public SenseStandardText(Context context) {
        super(context);
        setupViews();
    }

    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.noti_list_item_standard_text, this);
        ButterKnife.bind(this);

        // Created after the binding, so NotificationButton finds its slots in the layout already
        // inflated into this view.
        this.notificationButton = new NotificationButton(this, this);
        ivRemove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setupTooltip(ivRemove);
            }
        });


    }

    @Override
    public void setViewData(StreamingNotifyMessage message) {
        // Kept in the inherited field for the base-class helpers called at the end of this method.
        this.notifyMessage = message;
        tvHashTag.setText(message.hashtag2);
        tvDetail.setText(message.alert);
        // Shows a button for each of up to four actions and hides the rest, including any left
        // over from an earlier message.
        notificationButton.bindActions(message);
        tvTime.setText(message.formatTime());
        setupLikeStatus(btnLike, tvLike);
        setupRemoveIcon(ivRemove);
        setupSenseHeader(ivIcon, tvSenseTopic);
    }

    @Override
    public NotificationButton getNotificationButton() {
        return this.notificationButton;
    }
    
    /**
     * Tapping panel_like toggles the like state through the base class, and the generated binding
     * debounces the taps.
     */
    @OnClick(R.id.panel_like)
    public void clickLike() {
        toggleLike(btnLike, tvLike);
    }
}
