/*
 * Base row for notification items: subclasses supply the data binding and the row button, while
 * this class shares item-name binding, icon loading and URL building. Broker notifications take
 * their icon and name from the notification itself; others get a default icon and a fixed string.
 * Image URLs join a server-specific base, chosen from a session value, with a path taken from the
 * notification.
 */
package app.notification.view;

import app.alert.AppUtils;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabetix.streaming.R;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.view.StreamingImageView;

import app.session2.Session;

import rowaction.RowButtonListener;
import screener.row.StockScreenerRowHolder;

public abstract class NotificationItemView extends LinearLayout {

    /**
     * notification item name
     * broker: use iconName for item name
     * other: use default value
     */
    public static void bindItemName(Notification2 notification, TextView itemNameText) {
        if (notification.type == Notification2.Type2.broker) {
            itemNameText.setText(notification.iconName);
        } else {
            itemNameText.setText(R.string.noti_item_name);
        }
    }

    public NotificationItemView(final Context context) {
        super(context);
    }

    public abstract void setViewData(Notification2 notification);

    public abstract StockScreenerRowHolder getNotificationButton();

    /**
     * Assigns the listener straight to the button's callback; a subclass with no button makes this
     * a no-op.
     */
    public void setButtonListener(RowButtonListener listener) {
        if (getNotificationButton() != null) {
            getNotificationButton().callback = (listener);
        }
    }

    /**
     * An empty base from an unknown server yields imageUrl alone, for example "x.png" for server
     * "other".
     */
    public final String buildImageUrl(Notification2 notification) {
        return buildBaseUrl(notification.imageUrlServer) + notification.imageUrl;
    }

    public final void loadImage(Notification2 notification, StreamingImageView imageView) {
        // if broker, load the icon from its server
        // else, display the default notification icon
        if (notification.type == Notification2.Type2.broker) {
            String iconUrl = buildBaseUrl(notification.iconUrlServer) + notification.iconUrl;

            Glide.with(getContext())
                    .load(iconUrl)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.ic_noti);
        }
    }

    /**
     * Matching ignores case, so "ITP" and "itp" both pick userRef; null or any other server gives
     * an empty string, dropping the protocol as well.
     */
    public final String buildBaseUrl(String server) {
        final String protocol = getContext().getString(R.string.url_https);
        if ("itp".equalsIgnoreCase(server)) {
            return AppUtils.newBuilder(protocol).append(Session.getInstance().streamHandler.userRef).toString();
        } else if ("deriv".equalsIgnoreCase(server)) {
            return AppUtils.newBuilder(protocol).append(Session.getInstance().streamHandler.username).toString();
        } else if ("mm".equalsIgnoreCase(server)) {
            return AppUtils.newBuilder(protocol).append(Session.getInstance().streamHandler.getHost()).toString();
        } else {
            return "";
        }
    }
}
