/*
 * Builds the turnover-list sense card with a flat sequence of lookups: each required child is
 * checked in turn, and the first one missing throws a NullPointerException naming its resource.
 * The found views go into a CardRowBinding and into public final fields. After that,
 * setupListeners attaches the like and body click listeners.
 */
package app.gesture;

import app.ui.ClickHandler3;
import app.ui.ActionClickListener5;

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

import app.binding.CardRowBinding;
import app.binding.NotiHeaderBinding;

public final class SenseTurnoverHolder extends SenseBaseView {
    public final StreamingImageView headerImage;
    public final StreamingTextView headerTitle;
    public final StreamingTextView headerSubtitle;
    public final StreamingTextView headerTime;
    public final StreamingWrapSpaceTextView detailText;
    public final ImageView likeIcon;
    public final TextView likeCountText;
    public final ImageView likeButton;

    public SenseTurnoverHolder(Context ctx) {
        super(ctx);
        // Inflated without attaching so the root takes its layout params from this view, then
        // added explicitly.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.sense_list_item_turnover_list, this, false);
        addView(root);

        // The same id variable is reused for every lookup, so each throw reports the ID just
        // searched; the order of these checks decides which view is named when several are
        // missing.
        int id = R.id.noti_header;
        View header = ViewBindings.findChildViewById(root, id);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        NotiHeaderBinding headerBinding = NotiHeaderBinding.bind(header);

        id = R.id.panel_sense_like;
        LinearLayout like = ViewBindings.findChildViewById(root, id);
        if (like == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        // sense_box must exist, yet it is neither stored nor passed to the binding.
        id = R.id.sense_box;
        StreamingTopMenuLinearLayout senseBox = ViewBindings.findChildViewById(root, id);
        if (senseBox == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = R.id.tvBtn_sense_like;
        ImageView vBtnLike = ViewBindings.findChildViewById(root, id);
        if (vBtnLike == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = R.id.tv_sense_detail;
        StreamingWrapSpaceTextView detail = ViewBindings.findChildViewById(root, id);
        if (detail == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = R.id.tv_sense_like;
        TextView likeCount = ViewBindings.findChildViewById(root, id);
        if (likeCount == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        // The cast assumes the inflated root is a LinearLayout; otherwise ClassCastException is
        // thrown after all lookups have passed.
        CardRowBinding b = new CardRowBinding((LinearLayout) root, headerBinding, like, vBtnLike, detail, likeCount);
        this.headerImage = headerBinding.ivIcon;
        this.headerTitle = headerBinding.tvTopic;
        // headerSubtitle receives the header's tvTime view and headerTime receives its tvHashtag
        // view.
        this.headerSubtitle = headerBinding.tvTime;
        this.headerTime = headerBinding.tvHashtag;
        this.detailText = detail;
        this.likeIcon = vBtnLike;
        this.likeCountText = likeCount;
        this.likeButton = headerBinding.ivRemove;
        // Runs last because the listener setup reads this.likeButton.
        setupListeners(b);
    }

    /**
     * The header's ivRemove view, held as likeButton, gets a ClickHandler3 with kind 2, and the
     * binding's body gets an ActionClickListener5 with kind 4; both receive this holder.
     */
    private void setupListeners(CardRowBinding binding) {
        ClickHandler3 h3 = new ClickHandler3(this, 2);
        this.likeButton.setOnClickListener(h3);
        binding.body.setOnClickListener(new ActionClickListener5(this, 4));
    }
}
