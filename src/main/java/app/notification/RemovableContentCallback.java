package app.notification;

import com.brabetix.streaming.notification.data.Notification2;

/**
 * Takes the two ways a user removes a sense card from the inbox, each with the card's
 * notification.
 */
public interface RemovableContentCallback {
    void performHideFromScreen(Notification2 notification);

    void performNotAFan(Notification2 notification);
}
