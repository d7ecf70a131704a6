/*
 * Dialog button handler that sends the user from a notification to the sell screen. It builds an
 * app link from the stored notification, targeting the sell screen, and hands it to the activity's
 * intent handling. The dialog and the button index are ignored, so every button wired to it
 * behaves the same.
 */
package app.listeners2;

import android.content.DialogInterface;

import app.deeplink.AppLink;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.notification.data.Notification2;

public final class NotificationSellListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final Notification2 notification;

    public NotificationSellListener(MainActivity activity, Notification2 notification) {
        this.activity = activity;
        this.notification = notification;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = MainActivity.EMPTY_CODE;

        MainActivity activity = this.activity;
        activity.getClass();

        Notification2 notification = this.notification;
        AppLink.AppScreen sell = AppLink.AppScreen.sell;
        activity.handleIntent(AppLink.fromNotification(notification, sell));
    }
}
