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

import app.binding.ItemTextRowBinding;
import app.binding.NotiHeaderBinding;
import app.payoff.ClickActionHandler;
import app.ui.ActionClickListener6;

/**
 * Builds one list row for an expiry alert by inflating a fixed layout into itself and resolving
 * each required child in a fixed order. Compared with the broker rows, it also requires a second
 * action button, exposed as actionText. The first missing child stops construction with an
 * exception naming its resource. Once every view is found, they are stored in public final fields
 * and wrapped in a binding, and click listeners go on the row content and on the header's remove
 * icon, which this class uses as its like button.
 */
public final class ExpireAlertView extends SenseBaseView {
    public final StreamingImageView image;
    public final StreamingTextView titleText;
    public final StreamingTextView subtitleText;
    public final StreamingTextView detailText;
    public final StreamingWrapSpaceTextView wrapText;
    public final StreamingTextView actionText;
    public final ImageView likeIcon;
    public final TextView likeText;
    public final ImageView likeButton;

    public ExpireAlertView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext())
                                  .inflate(R.layout.sense_list_item_expire_alert, this, false);
        addView(view);
        // Holds the id of the view being looked up, reported if it is missing
        int missingId = R.id.noti_header;
        View headerView = ViewBindings.findChildViewById(view, R.id.noti_header);
        if (headerView != null) {
            NotiHeaderBinding header = NotiHeaderBinding.bind(headerView);
            // Each lookup stores its id in missingId first, so the exception after the nested
            // checks names the view that was missing.
            missingId = R.id.panel_sense_like;
            LinearLayout likePanel = ViewBindings.findChildViewById(view, R.id.panel_sense_like);
            if (likePanel != null) {
                missingId = R.id.sense_box;
                // sense_box must be present but is not kept.
                if (ViewBindings.findChildViewById(view, R.id.sense_box) != null) {
                    // The action button is resolved before the like icon, so a layout missing both
                    // reports tvBtn_sense_button2.
                    missingId = R.id.tvBtn_sense_button2;
                    StreamingTextView actionView = ViewBindings.findChildViewById(view, R.id.tvBtn_sense_button2);
                    if (actionView != null) {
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
                                    // The cast assumes the inflated root is a LinearLayout; any
                                    // other root throws ClassCastException before the binding is
                                    // built.
                                    ItemTextRowBinding binding = new ItemTextRowBinding((LinearLayout) view, header,
                                                                                       likePanel, actionView,
                                                                                       likeIconView, detailView,
                                                                                       likeTextView);
                                    image = header.ivIcon;
                                    titleText = header.tvTopic;
                                    subtitleText = header.tvTime;
                                    detailText = header.tvHashtag;
                                    wrapText = detailView;
                                    actionText = actionView;
                                    likeIcon = likeIconView;
                                    likeText = likeTextView;
                                    // likeButton is the header's ivRemove view.
                                    likeButton = header.ivRemove;
                                    // Called only after every final field is set, including
                                    // likeButton, which setupListeners uses.
                                    setupListeners(binding);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_sense_like alone is missing, missingId is R.id.tv_sense_like and the
        // message ends with ":id/tv_sense_like".
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void setupListeners(ItemTextRowBinding binding) {
        binding.content.setOnClickListener(new ActionClickListener6(this, 3));
        ClickActionHandler listener = new ClickActionHandler(this, 1);
        likeButton.setOnClickListener(listener);
    }
}
