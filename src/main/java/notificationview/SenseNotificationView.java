/*
 * Shows a notification with text, an image and extra details: the header, alert text, a thumbnail
 * from the notification's image URL, a detail line, an optional source line and a like panel. The
 * constructor inflates the layout into this view, keeps its child views and wires the remove and
 * like clicks. setViewData fills them from one Notification2 and passes the header and like views
 * to inherited helpers. Unlike ImageNotificationView, no click listener is set on the thumbnail
 * here.
 */
package notificationview;

import app.ui.ActionClickListener6;
import app.ui.ClickDispatcher3;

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

import app.binding.NotiListItemStandardTextImageBinding;

import screener.row.StockScreenerRowHolder;

public final class SenseNotificationView extends NotificationBaseView {

    public final StreamingTextView title;

    public final StreamingTextView subtitle;

    public final StreamingTextView valueText;

    public final StreamingWrapSpaceTextView descriptionText;

    public final StreamingTextView sourceText;

    public final StreamingTextView detailText;

    public final ImageView thumbnail;

    public final ImageView sourceIcon;

    public final TextView timeText;

    public final ImageView removeIcon;

    public final StreamingImageView image;

    public final StockScreenerRowHolder notificationButton;

    public SenseNotificationView(Context context) {
        super(context);
        final NotiListItemStandardTextImageBinding binding = NotiListItemStandardTextImageBinding.inflate(LayoutInflater.from(getContext()), this);

        // Header elements from NotiHeaderBinding
        image = binding.notiHeader.ivIcon;
        title = binding.notiHeader.tvTopic;
        subtitle = binding.notiHeader.tvTime;
        valueText = binding.notiHeader.tvHashtag;
        
        // Content elements
        descriptionText = binding.tvDetail;
        sourceText = binding.tvExtraSource;
        thumbnail = binding.img;
        detailText = binding.tvExtraDetail;
        
        // Action panel elements from LikePanelBinding
        removeIcon = binding.notiHeader.ivRemove;
        sourceIcon = binding.dynamicButton.likeButtonIcon;
        timeText = binding.dynamicButton.likeText;

        // Setup click listeners
        setupListeners(binding);

        // Built from the like panel binding and this view; getNotificationButton returns it, so
        // setButtonListener can attach a listener to it after construction.
        notificationButton = new StockScreenerRowHolder(binding.dynamicButton, this);
    }

    private void setupListeners(NotiListItemStandardTextImageBinding binding) {
        final ClickDispatcher3 clickListener = new ClickDispatcher3(this, 16);
        removeIcon.setOnClickListener(clickListener);

        binding.dynamicButton.likePanel.setOnClickListener(new ActionClickListener6(this, 15));
    }

    @Override
    public StockScreenerRowHolder getNotificationButton() {
        return notificationButton;
    }

    @Override
    public void setViewData(final Notification2 notification) {
        this.notification = notification;

        // Basic text elements
        valueText.setText(notification.hashtag);
        descriptionText.setText(notification.alert);
        notificationButton.bind(notification);
        subtitle.setText(notification.formattedTime());

        // Image setup
        ((RequestBuilder) Glide.with(getContext())
                .load(this.buildUrl(notification))
                .centerCrop()
                .placeholder(R.drawable.bg_sense_placeholder))
                .into(thumbnail);

        // Detail text
        detailText.setText(notification.detail);

        // Optional source text - show only if showSource flag is true
        if (notification.showSource) {
            // With sense_source resolving to Source and contentSource X, the line reads Source :
            // X.
            final String sourcePrefix = getContext().getString(R.string.sense_source);
            final String sourceDisplayText = sourcePrefix + " : " + notification.contentSource;
            sourceText.setText(sourceDisplayText);
            sourceText.setVisibility(VISIBLE);
        } else {
            // Visibility is set in both branches, so a later call with showSource false hides a
            // source line shown by an earlier call, and GONE frees its space.
            sourceText.setVisibility(GONE);
        }

        // sourceIcon and timeText hold the like panel's icon and text, so these are what the like
        // state helper receives.
        this.refreshLikeState(sourceIcon, timeText);

        this.setupRemoveIcon(removeIcon);
        
        this.bindImageAndText(image, title);
    }
}
