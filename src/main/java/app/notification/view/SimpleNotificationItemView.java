/*
 * Binds a notification into the compact row: icon, item name, hashtag as title, alert as body,
 * formatted time as detail, and the row button, with the footer views hidden. It has no thumbnail,
 * so the only image loaded is the icon.
 */
package app.notification.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;

import screener.row.StockScreenerRowHolder;

public final class SimpleNotificationItemView extends NotificationItemView {

    public StreamingTextView titleText;
    public StreamingTextView bodyText;
    public StreamingTextView detailText;
    public android.widget.ImageView imageView;
    public StreamingImageView image;
    public StreamingTextView nameText;
    public StockScreenerRowHolder button;

    public LinearLayout footerLayout;
    public android.view.View footerView;

    public SimpleNotificationItemView(final Context context) {
        super(context);
    }

    @Override
    public StockScreenerRowHolder getNotificationButton() {
        return button;
    }

    @Override
    public void setViewData(Notification2 notification) {

        // Every view field must be assigned before this runs, as the constructor sets none and
        // each is dereferenced.
        android.view.View layout = footerLayout;
        android.view.View view = footerView;
        android.widget.ImageView imageView = this.imageView;

        // These three views stay hidden on every bind.
        layout.setVisibility(android.view.View.GONE);
        view.setVisibility(android.view.View.GONE);
        imageView.setVisibility(android.view.View.GONE);


        loadImage(notification, image);

        bindItemName(notification, nameText);

        titleText.setText(notification.hashtag);

        bodyText.setText(notification.alert);

        button.bind(notification);

        detailText.setText(notification.formattedTime());

    }
}
