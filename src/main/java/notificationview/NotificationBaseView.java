/*
 * Base for notification row views: subclasses supply their row button holder and the binding of a
 * Notification2, while this class builds image URLs and passes a row button listener to the
 * holder.
 */
package notificationview;

import android.content.Context;

import app.gesture.SenseBaseView;
import app.session2.Session;

import com.brabetix.streaming.R;
import com.brabetix.streaming.notification.data.Notification2;

import rowaction.RowButtonListener;
import screener.row.StockScreenerRowHolder;

public abstract class NotificationBaseView extends SenseBaseView {

    /**
     * Chooses the URL prefix by the image server tag, compared ignoring case. itp uses the stream
     * handler's userRef, deriv its username and mm its host, each after the https domain string.
     * Any other tag, including null, uses imageUrl unchanged. A NullPointerException, such as from
     * no notification or no stream handler, yields null.
     */
    public final String buildUrl(final Notification2 notification) {
        final String domain = this.getContext().getString(R.string.url_https);
        final String url;
        try {
            if ("itp".equalsIgnoreCase(notification.imageUrlServer)) {
                url = domain + Session.getInstance().streamHandler.userRef + notification.imageUrl;
            } else if ("deriv".equalsIgnoreCase(notification.imageUrlServer)) {
                url = domain + Session.getInstance().streamHandler.username + notification.imageUrl;
            } else if ("mm".equalsIgnoreCase(notification.imageUrlServer)) {
                url = domain + Session.getInstance().streamHandler.getHost() + notification.imageUrl;
            } else {
                url = notification.imageUrl;
            }
            return url;
        } catch (final NullPointerException e) {
            return null;
        }
    }

    public abstract StockScreenerRowHolder getNotificationButton();

    public void setButtonListener(final RowButtonListener callback) {
        if (getNotificationButton() != null) {
            getNotificationButton().callback = callback;
        }
    }

    public abstract void setViewData(Notification2 notification2);

    public NotificationBaseView(Context context) {
        super(context);
    }
}
