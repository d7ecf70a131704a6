/*
 * Shows a text-only notification: header, alert text and like panel, with no image load. The
 * constructor inflates the layout into this view, keeps its child views and wires clicks, and
 * setViewData fills them from one Notification2. The field named thumbnail holds the header's
 * ivRemove view, so that view gets the ClickDispatcher2 listener and is passed to setupRemoveIcon.
 */
package notificationview;

import app.ui.ClickDispatcher2;
import app.ui.SecondaryClickDispatcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;

import app.binding.NotiListItemStandardTextBinding;

import screener.row.StockScreenerRowHolder;

public final class TextNotificationView extends NotificationBaseView {

    public final StreamingTextView title;

    public final StreamingTextView subtitle;

    public final StreamingTextView valueText;

    public final StreamingTextView descriptionText;

    public final ImageView thumbnail;

    public final ImageView sourceIcon;

    public final TextView timeText;

    public final StreamingImageView image;

    public final StockScreenerRowHolder notificationButton;


    public TextNotificationView(Context context) {
        super(context);
        final NotiListItemStandardTextBinding binding = NotiListItemStandardTextBinding.inflate(LayoutInflater.from(getContext()), this);

        // Header elements from NotiHeaderBinding
        image = binding.notiHeader.ivIcon;
        title = binding.notiHeader.tvTopic;
        subtitle = binding.notiHeader.tvTime;
        valueText = binding.notiHeader.tvHashtag;

        // Content elements
        descriptionText = binding.tvDetail;
        thumbnail = binding.notiHeader.ivRemove;

        // Action panel elements from LikePanelBinding
        sourceIcon = binding.dynamicButton.likeButtonIcon;
        timeText = binding.dynamicButton.likeText;

        // Runs after thumbnail is assigned, because setupListeners sets a listener on it.
        setupListeners(binding);
        // Created from the like panel binding; getNotificationButton returns it for
        // setButtonListener.
        notificationButton = new StockScreenerRowHolder(binding.dynamicButton, this);
    }

    private void setupListeners(NotiListItemStandardTextBinding binding) {
        binding.dynamicButton.likePanel.setOnClickListener(new SecondaryClickDispatcher(this, 13));

        final ClickDispatcher2 clickListener = new ClickDispatcher2(this, 11);
        thumbnail.setOnClickListener(clickListener);
    }

    @Override
    public StockScreenerRowHolder getNotificationButton() {
        return notificationButton;
    }

    @Override
    public void setViewData(final Notification2 notification) {
        this.notification = notification;

        // Standard text view - only header, description, and action panel
        valueText.setText(notification.hashtag);
        descriptionText.setText(notification.alert);
        notificationButton.bind(notification);
        subtitle.setText(notification.formattedTime());

        // sourceIcon and timeText are the like panel's icon and text.
        this.refreshLikeState(sourceIcon, timeText);

        // The ivRemove view held in thumbnail goes here, the same header view the other
        // notification views pass as removeIcon.
        this.setupRemoveIcon(thumbnail);

        this.bindImageAndText(image, title);
    }
}
