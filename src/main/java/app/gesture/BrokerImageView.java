/*
 * Builds one list row for a broker stock image announcement, adding a thumbnail image to the
 * header, detail and like views used by the text-only rows. It inflates a fixed layout into itself
 * and resolves each required child in a fixed order, and the first one missing stops construction
 * with an exception naming its resource. The constructor's Context is kept in hostContext, which
 * RowClickListener uses to start the image viewer. Once every view is found, they are stored in
 * public final fields and wrapped in a binding, and click listeners go on the row content and on
 * the header's remove icon, exposed here as likeButton.
 */
package app.gesture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;
import com.brabetix.streaming.view.StreamingWrapSpaceTextView;

import app.binding.ItemSideRowBinding;
import app.binding.NotiHeaderBinding;
import app.ui.ClickDispatcher2;
import app.ui.SecondaryClickDispatcher;

public final class BrokerImageView extends SenseBaseView {
    /**
     * Kept so that click handling can start activities from the same Context the row was created
     * with.
     */
    public final Context hostContext;
    public final StreamingImageView announcementImage;
    public final StreamingTextView titleText;
    public final StreamingTextView subtitleText;
    public final StreamingTextView detailText;
    public final StreamingWrapSpaceTextView wrapText;
    public final ImageView thumbnail;
    public final ImageView likeIcon;
    public final TextView likeText;
    public final ImageView likeButton;

    public BrokerImageView(Context context) {
        super(context);
        this.hostContext = context;
        View view = LayoutInflater.from(getContext())
                                  .inflate(R.layout.sense_list_item_broker_stock_image, this, false);
        addView(view);
        // Holds the id of the view being looked up, reported if it is missing
        int missingId = R.id.img;
        // The image view is the first lookup, so a layout missing both the image and the header
        // reports the image.
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.img);
        if (imageView != null) {
            // The cast assumes the inflated root is a LinearLayout and fails with
            // ClassCastException otherwise.
            LinearLayout layout = (LinearLayout) view;
            missingId = R.id.noti_header;
            View headerView = ViewBindings.findChildViewById(view, R.id.noti_header);
            if (headerView != null) {
                NotiHeaderBinding header = NotiHeaderBinding.bind(headerView);
                // Each lookup first records its id in missingId, so the throw after the nested
                // checks reports the first view that was absent.
                missingId = R.id.panel_sense_like;
                LinearLayout likePanel = ViewBindings.findChildViewById(view, R.id.panel_sense_like);
                if (likePanel != null) {
                    missingId = R.id.sense_image_box;
                    // sense_image_box must exist but is not stored anywhere.
                    if (ViewBindings.findChildViewById(view, R.id.sense_image_box) != null) {
                        missingId = R.id.tvBtn_sense_like;
                        ImageView likeIconView = ViewBindings.findChildViewById(view, R.id.tvBtn_sense_like);
                        if (likeIconView != null) {
                            missingId = R.id.tv_sense_detail;
                            StreamingWrapSpaceTextView detailView = ViewBindings.findChildViewById(view,
                                    R.id.tv_sense_detail);
                            if (detailView != null) {
                                missingId = R.id.tv_sense_like;
                                TextView likeTextView = ViewBindings.findChildViewById(view, R.id.tv_sense_like);
                                if (likeTextView != null) {
                                    // The root layout fills two binding slots, the root and the
                                    // content that receives the row click listener.
                                    ItemSideRowBinding binding = new ItemSideRowBinding(layout, imageView, layout,
                                                                                        header, likePanel,
                                                                                        likeIconView, detailView,
                                                                                        likeTextView);
                                    announcementImage = header.ivIcon;
                                    titleText = header.tvTopic;
                                    subtitleText = header.tvTime;
                                    detailText = header.tvHashtag;
                                    wrapText = detailView;
                                    thumbnail = imageView;
                                    likeIcon = likeIconView;
                                    likeText = likeTextView;
                                    // The header's ivRemove view serves as this row's like button.
                                    likeButton = header.ivRemove;
                                    // likeButton is assigned above, so setupListeners can attach
                                    // its listener without a null reference.
                                    setupListeners(binding);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only tvBtn_sense_like is missing, missingId holds R.id.tvBtn_sense_like and
        // the exception message ends in ":id/tvBtn_sense_like".
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void setupListeners(ItemSideRowBinding binding) {
        binding.content.setOnClickListener(new SecondaryClickDispatcher(this, 3));
        ClickDispatcher2 listener = new ClickDispatcher2(this, 3);
        likeButton.setOnClickListener(listener);
    }
}
