/*
 * A list item that shows a Notification2 as topic, hashtag, text, time and a centre-cropped image,
 * with a like toggle and a remove icon. The constructor inflates the layout, binds the child
 * views, and creates the NotificationButton and the remove listener. setViewData must run after
 * that to fill the views from a message. Taps on the like panel reach clickLike through the
 * binding's listener, and clickLike toggles the like state through an inherited helper.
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

import da.MessageClickListener;

import e7.DialogCloseClickListener;

import com.brabetix.streaming.notification.data.Notification2;

import xa.SenseItemView;

public class SenseStandardImage extends SenseItemView {

    public static final int DEFAULT_SCORE = 0;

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

    @BindView(R.id.iv_remove)
    public ImageView ivRemove;

    @BindView(R.id.tv_like)
    public TextView tvLike;

    public NotificationButton notificationButton;

    public SenseStandardImage(Context context) {
        super(context);

        // Inflating with this view as parent makes the layout's children children of the item.
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.noti_list_item_standard_image, this);
        ButterKnife.bind(this);

        // Created once per view and returned by getNotificationButton; every setViewData call
        // rebinds it to the new message.
        notificationButton = new NotificationButton(this, this);

        // Set once in the constructor; the listener receives this view and a constant, not a
        // message.
        ivRemove.setOnClickListener(new DialogCloseClickListener(this, 7));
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
        // Replaces any earlier message. A null argument fails on the next line, where its fields
        // are read.
        this.message = message;

        tvHashTag.setText(message.hashtag);
        tvDetail.setText(message.alert);

        notificationButton.bindMessage(message);
        tvTime.setText(message.formattedTime());

        Context context = getContext();
        ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(getImageUrl(message))
                .centerCrop())
                .placeholder(R.drawable.bg_sense_placeholder))
                .into(image);


        // A new listener carrying the current message is set on each bind, so a tap on the image
        // acts on that message rather than on one from an earlier bind.
        image.setOnClickListener(new MessageClickListener(this, context, message, 1));

        // Like
        updateLike(btnLike, tvLike);

        setupRemoveIcon(ivRemove);
        bindTopic(ivIcon, tvSenseTopic);
    }

}
