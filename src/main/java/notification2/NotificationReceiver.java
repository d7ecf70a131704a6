/*
 * ResultReceiver whose results are delivered on the given Handler. The static listeners and
 * pendingEvents lists are shared across the whole process rather than held per receiver.
 */
package notification2;

import android.os.Handler;
import android.os.ResultReceiver;

import com.brabetix.streaming.notification.data.Notification2;

import java.util.ArrayList;

public final class NotificationReceiver extends ResultReceiver {

    public final static ArrayList<NotificationReceiver.NotificationListener> listeners = new ArrayList<>();
    public final static ArrayList<Object> pendingEvents = new ArrayList<>();

    public NotificationReceiver(Handler handler) {
        super(handler);
    }

    /**
     * Only showNotification must be implemented. The other callbacks default to doing nothing, so
     * a listener overrides just the events it uses.
     */
    public interface NotificationListener {
        void showNotification(Notification2 event);

        default void onLoginRequired() {
        }

        default void onSessionReady() {
        }

        /** After a pull replaced the notification lists (NotificationManager2). */
        default void onNotificationsChanged() {
        }

        /** After markAllRead emptied the unread queue. */
        default void onAllRead() {
        }
    }
}
