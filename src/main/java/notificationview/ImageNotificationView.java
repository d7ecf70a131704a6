/*
 * Shows a notification that carries an image: a header with icon, topic, time and hashtag, the
 * alert text, a thumbnail loaded from the notification's image URL, and a like panel. The
 * constructor inflates the layout into this view, keeps references to its child views and wires
 * the like and remove clicks. setViewData then fills those views from one Notification2 and hands
 * the header and like views to inherited helpers. Tapping the thumbnail opens the image full
 * screen through NotificationClickListener.
 */
package notificationview;

import app.ui.ActionClickListener5;
import app.ui.ClickHandler3;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.brabetix.streaming.R;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingWrapSpaceTextView;

import app.binding.NotiListItemStandardImageBinding;

import screener.row.StockScreenerRowHolder;

public final class ImageNotificationView extends NotificationBaseView {

    public final StreamingTextView title;

    public final StreamingTextView subtitle;

    public final StreamingTextView valueText;

    public final StreamingWrapSpaceTextView descriptionText;

    public final ImageView thumbnail;

    public final ImageView sourceIcon;

    public final TextView timeText;

    public final ImageView removeIcon;

    public final StreamingImageView image;

    public final StockScreenerRowHolder notificationButton;

    public ImageNotificationView(Context context) {
        super(context);
        final NotiListItemStandardImageBinding binding = NotiListItemStandardImageBinding.inflate(LayoutInflater.from(getContext()), this);

        // Header elements from NotiHeaderBinding
        image = binding.notiHeader.ivIcon;
        title = binding.notiHeader.tvTopic;
        subtitle = binding.notiHeader.tvTime;
        valueText = binding.notiHeader.tvHashtag;

        // Content elements
        descriptionText = binding.tvDetail;
        thumbnail = binding.img;

        // Action panel elements from LikePanelBinding
        sourceIcon = binding.dynamicButton.likeButtonIcon;
        removeIcon = binding.notiHeader.ivRemove;
        timeText = binding.dynamicButton.likeText;

        // Must run after removeIcon is assigned above, since setupListeners reads that field.
        setupListeners(binding);

        notificationButton = new StockScreenerRowHolder(binding.dynamicButton, this);
    }

    private void setupListeners(NotiListItemStandardImageBinding binding) {
        binding.dynamicButton.likePanel.setOnClickListener(new ClickHandler3(this, 16));

        final ActionClickListener5 clickListener = new ActionClickListener5(this, 14);
        removeIcon.setOnClickListener(clickListener);
    }

    @Override
    public StockScreenerRowHolder getNotificationButton() {
        return notificationButton;
    }

    @Override
    public void setViewData(final Notification2 notification) {
        this.notification = notification;

        valueText.setText(notification.hashtag);
        descriptionText.setText(notification.alert);
        notificationButton.bind(notification);
        subtitle.setText(notification.formattedTime());

        // The same context loads the image and is given to the thumbnail listener, which uses it
        // to start the zoom activity. The URL comes from buildUrl, so a server tag of itp, deriv
        // or mm gets the matching session prefix, and a missing session value yields null.
        final Context context = getContext();
        ((RequestBuilder) Glide.with(context)
                .load(this.buildUrl(notification))
                .centerCrop()
                .placeholder(R.drawable.bg_sense_placeholder))
                .into(thumbnail);

        // Set click listener for thumbnail
        final NotificationClickListener thumbnailListener =
                new NotificationClickListener(this, context, notification, 0);
        // A new listener is set on each call, so the thumbnail opens the image of the notification
        // bound last; kind 0 selects the image-zoom branch of NotificationClickListener.
        thumbnail.setOnClickListener(thumbnailListener);

        this.refreshLikeState(sourceIcon, timeText);

        this.setupRemoveIcon(removeIcon);

        this.bindImageAndText(image, title);
    }
}
