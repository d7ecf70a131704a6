/*
 * Builds one list row for a broker stock announcement by inflating a fixed layout into itself and
 * checking that every required child view exists. Lookups run in a fixed order, and the first
 * missing view stops construction with an exception that names its resource. Once every view is
 * found, the row keeps direct references to them in public final fields, wraps them in a binding,
 * and attaches click listeners to the row content and to the header's remove icon, which it
 * exposes as likeButton.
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

import app.binding.NotiHeaderBinding;
import app.binding.NotiListItemMinimalBinding;
import app.ui.ClickHandler3;
import app.ui.ActionClickListener5;

public final class BrokerAnnouncementView extends SenseBaseView {
    public final StreamingImageView announcementImage;
    public final StreamingTextView  subtitleText;
    public final StreamingTextView  timeText;
    public final StreamingTextView  dateText;
    public final StreamingTextView  detailText;
    public final ImageView          likeIcon;
    public final TextView           likeText;
    public final ImageView          likeButton;

    public BrokerAnnouncementView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext())
                                  .inflate(R.layout.sense_list_item_broker_stock_announcement, this, false);
        addView(view);
        // The cast assumes the layout root is a LinearLayout; any other root type throws
        // ClassCastException here.
        LinearLayout layout = (LinearLayout) view;
        // Holds the id of the view being looked up, reported if it is missing
        int missingId = R.id.noti_header;
        View headerView = ViewBindings.findChildViewById(view, R.id.noti_header);
        if (headerView != null) {
            NotiHeaderBinding header = NotiHeaderBinding.bind(headerView);
            // missingId is updated just before each lookup, so when a lookup fails it still holds
            // the id that the exception at the end must report.
            missingId = R.id.panel_sense_like;
            LinearLayout likePanel = ViewBindings.findChildViewById(view, R.id.panel_sense_like);
            if (likePanel != null) {
                missingId = R.id.sense_box;
                // sense_box is only checked for presence and is not kept in any field or in the
                // binding.
                if (ViewBindings.findChildViewById(view, R.id.sense_box) != null) {
                    missingId = R.id.tvBtn_sense_like;
                    ImageView likeIconView = ViewBindings.findChildViewById(view, R.id.tvBtn_sense_like);
                    if (likeIconView != null) {
                        missingId = R.id.tv_sense_detail;
                        StreamingTextView detailView = ViewBindings.findChildViewById(view, R.id.tv_sense_detail);
                        if (detailView != null) {
                            missingId = R.id.tv_sense_like;
                            TextView likeTextView = ViewBindings.findChildViewById(view, R.id.tv_sense_like);
                            if (likeTextView != null) {
                                // The root layout is passed twice, once as the binding root and
                                // once as the clickable content that setupListeners uses.
                                NotiListItemMinimalBinding binding = new NotiListItemMinimalBinding(layout, layout,
                                                                                                    header, likePanel,
                                                                                                    likeIconView,
                                                                                                    detailView,
                                                                                                    likeTextView);
                                announcementImage = header.ivIcon;
                                subtitleText = header.tvTopic;
                                timeText = header.tvTime;
                                dateText = header.tvHashtag;
                                detailText = detailView;
                                likeIcon = likeIconView;
                                likeText = likeTextView;
                                // The like button is the header's ivRemove view, not a child of
                                // the like panel.
                                likeButton = header.ivRemove;
                                // Must run after likeButton is assigned, because setupListeners
                                // attaches a listener to it.
                                setupListeners(binding);
                                // Returning here skips the throw below, so the constructor either
                                // assigns every final field or fails.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form; for example, if tv_sense_detail
        // is missing, missingId is R.id.tv_sense_detail and the message ends with
        // ":id/tv_sense_detail".
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void setupListeners(NotiListItemMinimalBinding binding) {
        binding.contentLayout.setOnClickListener(new ClickHandler3(this, 1));
        ActionClickListener5 listener = new ActionClickListener5(this, 3);
        likeButton.setOnClickListener(listener);
    }
}
