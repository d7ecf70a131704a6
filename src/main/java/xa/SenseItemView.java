package xa;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.notification.view.NotificationButton;
import com.brabetix.streaming.notification.data.Notification2;

import app.gesture.SenseBaseView;
import app.session2.Session;

/**
 * Base of the older sense rows (moremenu/sense/view). They keep the bound notification in message;
 * the like, remove and tooltip helpers of SenseBaseView work on notification, which updateLike
 * points at message, so setViewData must call it before setupRemoveIcon and before any like tap.
 */
public abstract class SenseItemView extends SenseBaseView {

    public Notification2 message;

    public SenseItemView(Context context) {
        super(context);
    }

    public abstract NotificationButton getNotificationButton();

    public abstract void setViewData(Notification2 message);

    public final void updateLike(ImageView likeIcon, TextView likeText) {
        this.notification = message;
        refreshLikeState(likeIcon, likeText);
    }

    /**
     * The header shows the message's icon (the sense icon when it has none) and its subtype name.
     */
    public final void bindTopic(ImageView icon, TextView topic) {
        String iconUrl = message.iconUrl;
        if (iconUrl != null && iconUrl.length() > 0) {
            Glide.with(icon).load(iconUrl).into(icon);
        } else {
            icon.setImageResource(R.drawable.icon_sense);
        }
        topic.setText(message.senseSubtypeName);
    }

    /**
     * "itp", "deriv" or "mm" (any case) puts https and that server before imageUrl; any other
     * server tag gives imageUrl as is. Without a session or stream handler the result is null.
     */
    public final String getImageUrl(Notification2 notification) {
        String domain = getContext().getString(R.string.url_https);
        try {
            if ("itp".equalsIgnoreCase(notification.imageUrlServer)) {
                return domain + Session.getInstance().streamHandler.userRef + notification.imageUrl;
            } else if ("deriv".equalsIgnoreCase(notification.imageUrlServer)) {
                return domain + Session.getInstance().streamHandler.username + notification.imageUrl;
            } else if ("mm".equalsIgnoreCase(notification.imageUrlServer)) {
                return domain + Session.getInstance().streamHandler.getHost() + notification.imageUrl;
            }
            return notification.imageUrl;
        } catch (NullPointerException e) {
            return null;
        }
    }
}
