/*
 * Notification row with text, an image and an extra detail block. setViewData fills the same
 * fields as the text row and loads the message image at source size with Glide. It also sets
 * message.detail and shows a source line only when message.showSource is true. No click listener
 * is set on the image.
 */
package com.brabetix.streaming.mymenu.notification.brokerapi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.notification.view.NotificationButton;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;
import com.brabetix.streaming.view.StreamingImageView;

public class BrokerApiStandardTextImage extends BrokerApiStandard {

    @BindView(R.id.iv_icon) public StreamingImageView ivIcon;
    @BindView(R.id.tv_topic) public TextView tvTopic;
    @BindView(R.id.tv_time) public TextView tvTime;
    @BindView(R.id.tv_hashtag) public TextView tvHashTag;
    @BindView(R.id.tv_detail) public TextView tvDetail;
    @BindView(R.id.tv_extra_source) public TextView tvExtraSource;
    @BindView(R.id.img) public ImageView image;
    @BindView(R.id.tv_extra_detail) public TextView tvExtraDetail;
    @BindView(R.id.iv_remove) public ImageView ivRemove;
    @BindView(R.id.panel_like) public LinearLayout panelLike;
    @BindView(R.id.viewLine1) public View viewLine1;

    private NotificationButton notificationButton;

    public BrokerApiStandardTextImage(Context context) {
        super(context);
        initView();
    }

    public BrokerApiStandardTextImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BrokerApiStandardTextImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Same order as the other rows: inflate, then bind, then configure ivIcon.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.noti_list_item_standard_text_image, this);
        ButterKnife.bind(this);
        notificationButton = new NotificationButton(this, this);
        ivIcon.skipTint = true;
    }

    @Override
    public void setViewData(StreamingNotifyMessage message) {
        Context context = getContext();
        hideViews(panelLike, viewLine1, ivRemove);

        loadIcon(message, ivIcon);

        setTitleText(message, tvTopic);

        tvHashTag.setText(message.hashtag2);
        tvDetail.setText(message.alert);

        notificationButton.bindActions(message);

        tvTime.setText(message.formatTime());

        // Integer.MIN_VALUE is Glide's original-size marker, so the image is not resized to the
        // view's bounds before display.
        RequestBuilder builder = (RequestBuilder) Glide.with(context)
                .load(getMessageUrl(message))
                .centerCrop();

        ((RequestBuilder) builder.override(Integer.MIN_VALUE, Integer.MIN_VALUE))
                .into(image);

        tvExtraDetail.setText(message.detail);
        // Both branches set the visibility, so a rebind never keeps the previous state. For
        // example, showSource true with contentSource "X" shows the sense_source string followed
        // by " : X".
        if (message.showSource) {
            tvExtraSource.setText(getContext().getString(R.string.sense_source)
                    + " : " + message.contentSource);
            tvExtraSource.setVisibility(View.VISIBLE);
        } else {
            tvExtraSource.setVisibility(View.GONE);
        }
    }

    @Override
    public NotificationButton getNotificationButton() {
        return notificationButton;
    }

}
