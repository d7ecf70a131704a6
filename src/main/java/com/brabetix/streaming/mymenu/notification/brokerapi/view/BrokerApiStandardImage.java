/*
 * Notification row that shows text plus a large image. After inflation, setViewData fills the
 * message's icon, title, hashtags, alert, time and actions. It then loads the message image with
 * Glide and makes a tap on the image open ImageViewZoomPanActivity with the same URL. ButterKnife
 * fills the public view fields from the inflated layout.
 */
package com.brabetix.streaming.mymenu.notification.brokerapi.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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
import com.brabetix.streaming.mymenu.ImageViewZoomPanActivity;
import com.brabetix.streaming.mymenu.notification.view.NotificationButton;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;
import com.brabetix.streaming.view.StreamingImageView;

public class BrokerApiStandardImage extends BrokerApiStandard {


    @BindView(R.id.iv_icon) public StreamingImageView ivIcon;
    @BindView(R.id.tv_topic) public TextView tvTopic;
    @BindView(R.id.tv_time) public TextView tvTime;
    @BindView(R.id.tv_hashtag) public TextView tvHashTag;
    @BindView(R.id.tv_detail) public TextView tvDetail;
    @BindView(R.id.img) public ImageView image;
    @BindView(R.id.iv_remove) public ImageView ivRemove;
    @BindView(R.id.panel_like) public LinearLayout panelLike;
    @BindView(R.id.viewLine1) public View viewLine1;

    private NotificationButton notificationButton;

    public BrokerApiStandardImage(Context context) {
        super(context);
        initView();
    }

    public BrokerApiStandardImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BrokerApiStandardImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Order matters: the layout must be inflated into this view before ButterKnife.bind can find
     * its children. Binding must also happen before any use of ivIcon, or the fields are still
     * null.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.noti_list_item_standard_image, this);
        ButterKnife.bind(this);
        // Receives this row as both arguments. The result is what getNotificationButton returns
        // and what setButtonListener configures.
        notificationButton = new NotificationButton(this, this);
        ivIcon.skipTint = true;
    }

    @Override
    public void setViewData(final StreamingNotifyMessage message) {
        // Declared final so the click listener below can capture it.
        final Context context = getContext();
        hideViews(panelLike, viewLine1, ivRemove);

        loadIcon(message, ivIcon);

        setTitleText(message, tvTopic);

        tvHashTag.setText(message.hashtag2);
        tvDetail.setText(message.alert);

        notificationButton.bindActions(message);

        tvTime.setText(message.formatTime());

        // Integer.MIN_VALUE for both sides is Glide's original-size value, so the image is
        // requested at its source size instead of being fitted to the view's bounds.
        RequestBuilder builder = (RequestBuilder) Glide.with(context)
                .load(getMessageUrl(message))
                .centerCrop();
        ((RequestBuilder) builder.override(Integer.MIN_VALUE, Integer.MIN_VALUE))
                .into(image);

        // The listener is replaced on every bind, so the row opens the URL of the message it
        // currently shows. That URL is built from the same message as the image loaded above.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // full image
                Intent intent = new Intent();
                // The intent names the zoom activity's component explicitly, so it resolves to
                // that class.
                intent.setComponent(new ComponentName(context.getApplicationContext(), ImageViewZoomPanActivity.class));
                intent.putExtra("IMAGE_URL_EXTRA", getMessageUrl(message));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public NotificationButton getNotificationButton() {
        return notificationButton;
    }

}
