/*
 * Base for notification list rows built on a LinearLayout. Each subclass inflates its own layout
 * and fills it from a StreamingNotifyMessage in setViewData. To do so it calls the helpers here,
 * which hide the like panel, divider and remove icon, set the title, load the icon and build image
 * URLs. The action listener is stored in this class and passed on to whatever NotificationButton
 * the subclass returns.
 */
package com.brabetix.streaming.mymenu.notification.brokerapi.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.notification.view.NotificationActionListener;
import com.brabetix.streaming.mymenu.notification.view.NotificationButton;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.view.StreamingImageView;

public abstract class BrokerApiStandard extends LinearLayout {

    protected NotificationActionListener buttonListener;

    public BrokerApiStandard(Context context) {
        super(context);
    }

    public BrokerApiStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The three-argument LinearLayout constructor needs API 11, which is why it carries this
     * annotation.
     */
    @TargetApi(11)
    public BrokerApiStandard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setButtonListener(NotificationActionListener listener) {
        this.buttonListener = listener;
        // getNotificationButton returns null until a subclass has built its button; in that case
        // the listener stays only in buttonListener.
        if (getNotificationButton() != null) {
            getNotificationButton().actionListener = listener;
        }
    }

    public abstract void setViewData(StreamingNotifyMessage message);

    public abstract NotificationButton getNotificationButton();

    /**
     * The base is chosen by message.body and message.imageUrl is appended to it, e.g. body "MM"
     * gives url_https + getMmServer() + imageUrl.
     */
    protected final String getMessageUrl(StreamingNotifyMessage message) {
        return buildBaseUrl(message.body) + message.imageUrl;
    }

    /**
     * The type match ignores case: "itp" appends the server name and "deriv" its code. Any other
     * value, null included because equalsIgnoreCase(null) is false, gives an empty base, so the
     * caller's path is used alone.
     */
    private String buildBaseUrl(String messageUrlType) {
        String urlBase = getContext().getString(R.string.url_https);

        if ("itp".equalsIgnoreCase(messageUrlType)) {
            urlBase += UserSession.getInstance().systemServer.name;
        } else if ("deriv".equalsIgnoreCase(messageUrlType)) {
            urlBase += UserSession.getInstance().systemServer.code;
        } else if ("mm".equalsIgnoreCase(messageUrlType)) {
            urlBase += UserSession.getInstance().systemServer.getMmServer();
        } else {
            urlBase = "";
        }

        return urlBase;
    }

    /**
     * Called at the start of every bind, so these three views are hidden whatever they showed
     * before.
     */
    protected static void hideViews(LinearLayout panelLike, View viewLine1, ImageView ivRemove) {
        panelLike.setVisibility(View.GONE);
        viewLine1.setVisibility(View.GONE);
        ivRemove.setVisibility(View.GONE);
    }

    /**
     * Broker messages load the icon through Glide from the base chosen by iconUrlServer plus
     * iconUrl; every other type uses the bundled ic_noti drawable.
     */
    protected final void loadIcon(StreamingNotifyMessage message, StreamingImageView ivIcon) {
        if (message.type == StreamingNotifyMessage.Type.broker) {
            String url = buildBaseUrl(message.iconUrlServer) + message.iconUrl;
            Glide.with(getContext()).load(url).into(ivIcon);
        } else {
            ivIcon.setImageResource(R.drawable.ic_noti);
        }
    }

    protected static void setTitleText(StreamingNotifyMessage message, TextView tvTopic) {
        if (message.type == StreamingNotifyMessage.Type.broker) {
            tvTopic.setText(message.hashtag);
        } else {
            tvTopic.setText(R.string.noti_item_name);
        }
    }
}
