package notification2;

import android.os.Handler;
import android.os.ResultReceiver;

import com.brabetix.streaming.notification.data.Notification2;

import java.util.ArrayList;

public final class NotificationReceiver extends ResultReceiver {

    /**
     * Both lists are static, so every receiver instance shares the same listeners and the same
     * pending events.
     */
    public final static ArrayList<NotificationReceiver.NotificationListener> listeners = new ArrayList<>();
    public final static ArrayList<Object> pendingEvents = new ArrayList<>();

    public NotificationReceiver(Handler handler) {
        super(handler);
    }

    public interface NotificationListener {
        void showNotification(Notification2 event);

        void onLoginRequired();

        void onSessionReady();
    }
}
