/*
 * A sense card showing a hashtag, a detail text, a time, an image loaded with Glide and up to four
 * action buttons, plus like and remove controls. Each constructor inflates the layout, binds the
 * fields and creates a NotificationButton that uses this view as both its root and its container.
 * setViewData fills the texts, binds the actions and loads the image from getContentUrl. It also
 * makes a tap on the image open ImageViewZoomPanActivity with the same URL, and ends by refreshing
 * the like, remove and header views through base-class helpers.
 */
package com.brabetix.streaming.mymenu.sense.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.ImageViewZoomPanActivity;
import com.brabetix.streaming.mymenu.notification.view.NotificationButton;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;

public class SenseStandardImage extends SenseStandard {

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
    @BindView(R.id.img)
    public ImageView image;
    @BindView(R.id.tvBtn_like)
    public ImageView btnLike;
    @BindView(R.id.tv_like)
    public TextView tvLike;
    @BindView(R.id.iv_remove)
    public ImageView ivRemove;
    /**
     * Created in setupViews; SenseStandard.setButtonListener reaches it through
     * getNotificationButton.
     */
    private NotificationButton notificationButton;

    public SenseStandardImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    public SenseStandardImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public SenseStandardImage(Context context) {
        super(context);
        setupViews();
    }

    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.noti_list_item_standard_image, this);
        ButterKnife.bind(this);

        // This comes after the binding, and NotificationButton binds its own button and divider
        // fields from this same view.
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
        notificationButton.bindActions(message);
        tvTime.setText(message.formatTime());

        // The image is centre-cropped, with a placeholder shown meanwhile; override with
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so no fixed target size is requested.
        final Context context = getContext();
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(getContentUrl(message))
                .centerCrop())
                .placeholder(R.drawable.bg_sense_placeholder))
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE))
                .into(image);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The zoom activity is named explicitly through the application context.
                intent.setComponent(new ComponentName(context.getApplicationContext(),
								ImageViewZoomPanActivity.class));

				// The URL is built again at tap time from the message passed to this call.
				intent.putExtra("IMAGE_URL_EXTRA", getContentUrl(message));
                context.startActivity(intent);
            }
        });


        // Like state, remove icon and header are refreshed on every bind.
        setupLikeStatus(btnLike, tvLike);
        setupRemoveIcon(ivRemove);
        setupSenseHeader(ivIcon, tvSenseTopic);
    }

    @Override
    public NotificationButton getNotificationButton() {
        return this.notificationButton;
    }

    /**
     * Wired to panel_like by the generated binding, which wraps it in a debouncing listener.
     */
    @OnClick(R.id.panel_like)
    public void clickLike() {
        toggleLike(btnLike, tvLike);
    }
}
