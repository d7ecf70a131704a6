package notificationview;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.session2.Session;

import com.bumptech.glide.Glide;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.ImageViewZoomPanActivity;
import com.brabetix.streaming.moremenu.notification.view.NotificationButton;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.view.StreamingImageView;

/**
 * Base of the older notification rows (moremenu brokerapi views): subclasses hold the widgets and
 * an older NotificationButton and fill them in setViewData; the icon, topic, image URL and image
 * tap are shared here.
 */
public abstract class NotificationItemView extends LinearLayout {

    public NotificationItemView(Context context) {
        super(context);
    }

    public abstract NotificationButton getNotificationButton();

    public abstract void setViewData(Notification2 message);

    /** Broker messages show their icon name, every other type the fixed noti_item_name. */
    public static void bindTopic(Notification2 message, TextView topic) {
        app.notification.view.NotificationItemView.bindItemName(message, topic);
    }

    /** Only broker messages fetch a remote icon; all others show ic_noti. */
    public final void bindIcon(Notification2 message, StreamingImageView icon) {
        if (message.type == Notification2.Type2.broker) {
            Glide.with(getContext()).load(buildBaseUrl(message.iconUrlServer) + message.iconUrl).into(icon);
        } else {
            icon.setImageResource(R.drawable.ic_noti);
        }
    }

    /** An unknown server tag gives an empty base, so the result is imageUrl alone. */
    public final String getImageUrl(Notification2 message) {
        return buildBaseUrl(message.imageUrlServer) + message.imageUrl;
    }

    /** Shows the message's image full screen. */
    public final void handlePositiveActionClick(Notification2 message) {
        openImage(getContext(), message);
    }

    /**
     * With checkLogin the image opens only while a user is logged in; without it, it always opens.
     */
    public final void handleActionClickWithCheckLogin(Context context, Notification2 message, boolean checkLogin) {
        if (!checkLogin || AccountRequests.isLoggedIn()) {
            openImage(context, message);
        }
    }

    private void openImage(Context context, Notification2 message) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getApplicationContext(), ImageViewZoomPanActivity.class));
        intent.putExtra("IMAGE_URL_EXTRA", getImageUrl(message));
        context.startActivity(intent);
    }

    /**
     * "itp", "deriv" or "mm" in any case maps to https plus that server of the session; anything
     * else, null included, gives "".
     */
    private String buildBaseUrl(String server) {
        String protocol = getContext().getString(R.string.url_https);
        if ("itp".equalsIgnoreCase(server)) {
            return protocol + Session.getInstance().streamHandler.userRef;
        } else if ("deriv".equalsIgnoreCase(server)) {
            return protocol + Session.getInstance().streamHandler.username;
        } else if ("mm".equalsIgnoreCase(server)) {
            return protocol + Session.getInstance().streamHandler.getHost();
        }
        return "";
    }
}
