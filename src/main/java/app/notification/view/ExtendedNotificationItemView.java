/*
 * Binds a notification into the fuller row layout. Like the broker row, it loads the icon, item
 * name, hashtag, alert, time and a center-cropped thumbnail. It adds the detail text and an
 * optional content-source line, and attaches no click listener to the thumbnail. Every field must
 * be assigned before setViewData, as the constructor sets none.
 */
package app.notification.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.brabetix.streaming.R;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingWrapSpaceTextView;

import screener.row.StockScreenerRowHolder;

public final class ExtendedNotificationItemView extends NotificationItemView {

    public StockScreenerRowHolder button;
    public StreamingTextView typeText;
    public android.widget.ImageView thumbnail;
    public StreamingTextView detailText;
    public StreamingTextView summaryText;
    public StreamingWrapSpaceTextView bodyText;
    public StreamingTextView sourceText;
    public android.widget.ImageView imageView;
    public StreamingImageView image;
    public StreamingTextView itemNameText;
    public LinearLayout footerLayout;
    public android.view.View footerView;

    public ExtendedNotificationItemView(final Context context) {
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

        // These three views stay hidden on every bind.
        layout.setVisibility(android.view.View.GONE);
        view.setVisibility(android.view.View.GONE);
        imageView.setVisibility(android.view.View.GONE);

        loadImage(notification, image);

        bindItemName(notification, itemNameText);

        // typeText shows the hashtag, detailText below shows the formatted time, and summaryText
        // gets the detail field.
        typeText.setText(notification.hashtag);

        bodyText.setText(notification.alert);

        button.bind(notification);

        detailText.setText(notification.formattedTime());

        RequestBuilder request = (RequestBuilder) Glide.with(context)
                .load(buildImageUrl(notification))
                .centerCrop();
        request.into(thumbnail);

        summaryText.setText(notification.detail);

        // The source line is either rebuilt or hidden on each bind, so a hidden row shows no stale
        // source; its text is the sense_source string, then " : ", then contentSource.
        if (notification.showSource) {
            // show content source
            sourceText.setText(getContext().getString(R.string.sense_source) + " : " + notification.contentSource);
            sourceText.setVisibility(VISIBLE);
        } else {
            sourceText.setVisibility(GONE);
        }
    }
}
