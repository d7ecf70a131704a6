/*
 * A list item that adds three things to the text item: an image, an extra detail line and an
 * optional source line. The constructor inflates and binds the layout, creates the
 * NotificationButton and sets the remove listener. setViewData fills every view from a
 * Notification2 and starts a centre-cropped image load with a placeholder. It then shows or hides
 * the source line according to the message and ends with the inherited like, remove-icon and topic
 * helpers. Like-panel taps arrive at clickLike through the binding's debounced listener.
 */
package com.brabetix.streaming.moremenu.sense.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.notification.view.NotificationButton;

import g7.AddClickListener;

import com.brabetix.streaming.notification.data.Notification2;

import xa.SenseItemView;

public class SenseStandardTextImage extends SenseItemView {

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

    @BindView(R.id.tv_extra_source)
    public TextView tvSenseExtraSource;

    @BindView(R.id.img)
    public ImageView image;

    @BindView(R.id.tv_extra_detail)
    public TextView tvSenseExtraDetail;

    @BindView(R.id.iv_remove)
    public ImageView ivRemove;

    // like
    @BindView(R.id.tvBtn_like)
    public ImageView btnLike;

    @BindView(R.id.tv_like)
    public TextView tvLike;

    public NotificationButton notificationButton;

    public SenseStandardTextImage(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.noti_list_item_standard_text_image, this);
        ButterKnife.bind(this);


        // Built once and reused: setViewData rebinds it to each new message, and
        // getNotificationButton returns it.
        notificationButton = new NotificationButton(this, this);

        // Set once in the constructor; the listener receives this view and a constant, not a
        // message.
        ivRemove.setOnClickListener(new AddClickListener(this, 6));
    }

    @OnClick(R.id.panel_like)
    public void clickLike() {
        toggleLike(btnLike, tvLike);
    }

    @Override
    public NotificationButton getNotificationButton() {
        return notificationButton;
    }

    @Override
    public void setViewData(Notification2 message) {
        // Replaces any earlier message. A null argument throws at the next line.
        this.message = message;

        tvHashTag.setText(message.hashtag);
        tvDetail.setText(message.alert);
        notificationButton.bindMessage(message);
        tvTime.setText(message.formattedTime());
        // The casts keep the RequestBuilder type for the chained calls. The placeholder drawable
        // stays visible until the loaded image replaces it.
        Context context = getContext();
        ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                .load(getImageUrl(message))
                .centerCrop())
                .placeholder(R.drawable.bg_sense_placeholder))
                .into(image);

        // Extra Detail
        tvSenseExtraDetail.setText(message.detail);

        // Extra Source
        if (message.showSource) {
            // Example: if the sense_source string is "Source" and contentSource is "Radio", the
            // line reads "Source : Radio". A null contentSource would show as the text null
            // through string concatenation.
            tvSenseExtraSource.setText(getContext().getString(R.string.sense_source) +
                    " : " + message.contentSource);
            tvSenseExtraSource.setVisibility(VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, frees the line's space. Both branches set visibility, so the
            // result depends only on the current message and not on an earlier bind.
            tvSenseExtraSource.setVisibility(GONE);
        }

        // Like
        updateLike(btnLike, tvLike);

        setupRemoveIcon(ivRemove);

        // Topic binding runs last, after the like state and the remove icon are set.
        bindTopic(ivIcon, tvSenseTopic);
    }

}
