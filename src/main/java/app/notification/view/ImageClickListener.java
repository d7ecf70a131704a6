/*
 * Opens a full-screen image screen when a broker notification thumbnail is tapped, passing the
 * image URL as an extra. The URL is rebuilt from the item view at tap time, so it uses the session
 * values current then.
 */
package app.notification.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brabetix.streaming.moremenu.ImageViewZoomPanActivity;
import com.brabetix.streaming.notification.data.Notification2;

public final class ImageClickListener implements android.view.View.OnClickListener {
    public final Context context;
    public final Notification2 notification;

    public final BrokerNotificationItemView itemView;

    public ImageClickListener(BrokerNotificationItemView itemView, Context context, Notification2 notification) {
        this.itemView = itemView;
        this.context = context;
        this.notification = notification;
    }

    @Override
    public final void onClick(View v) {
        // show full screen image
        Intent intent = new Intent();
        // The component is named with the application context, while the start uses the context
        // given at construction.
        intent.setComponent(new ComponentName(context.getApplicationContext(), ImageViewZoomPanActivity.class));
        intent.putExtra("IMAGE_URL_EXTRA", itemView.buildImageUrl(notification));
        context.startActivity(intent);
    }
}
