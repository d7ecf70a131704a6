/*
 * Binds a broker-style notification into a row. The shared base methods load the icon and item
 * name, the text fields get the hashtag, alert and time, and Glide fills a center-cropped
 * thumbnail whose tap opens the image full screen. The view fields are not set in the constructor,
 * so each must be assigned before setViewData, which dereferences every one.
 */
package app.notification.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingWrapSpaceTextView;

import screener.row.StockScreenerRowHolder;

public final class BrokerNotificationItemView extends NotificationItemView {

    public android.view.View footerView;
    public LinearLayout footerLayout;

    public StreamingImageView iconImage;

    public android.widget.ImageView imageView;
    public StreamingWrapSpaceTextView alertText;
    public StreamingTextView timeText;
    public StreamingTextView itemNameText;
    public StreamingTextView hashtagText;
    public android.widget.ImageView thumbnail;
    public StockScreenerRowHolder button;

    public BrokerNotificationItemView(final Context context) {
        super(context);

    }

    @Override
    public StockScreenerRowHolder getNotificationButton() {
        return button;
    }

    @Override
    public void setViewData(Notification2 notification) {
        Context context = this.getContext();
        android.view.View layout = footerLayout;
        android.view.View view = footerView;
        android.widget.ImageView imageView = this.imageView;

        // The footer layout, footer view and imageView are hidden on every bind.
        layout.setVisibility(android.view.View.GONE);
        view.setVisibility(android.view.View.GONE);
        imageView.setVisibility(android.view.View.GONE);

        // Broker notifications get their icon from a server-based URL; others get the default
        // drawable, as loadImage decides.
        loadImage(notification, iconImage);

        bindItemName(notification, itemNameText);

        hashtagText.setText(notification.hashtag);

        alertText.setText(notification.alert);

        // Hands the whole notification to the row button; its listener is set separately through
        // setButtonListener.
        button.bind(notification);

        timeText.setText(notification.formattedTime());

        // The thumbnail URL is the base URL for imageUrlServer followed by imageUrl, so an unknown
        // server leaves just imageUrl.
        RequestBuilder request = (RequestBuilder) Glide.with(context)
                .load(buildImageUrl(notification))
                .centerCrop();
        request.into(thumbnail);

        // A new listener is attached on every bind, so a tap always opens the image of the last
        // notification bound.
        thumbnail.setOnClickListener(new ImageClickListener(this, context, notification));
    }
}
