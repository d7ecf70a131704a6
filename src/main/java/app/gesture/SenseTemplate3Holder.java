/*
 * Builds one list cell for the template-3 sense card. The constructor inflates the layout into
 * itself, then looks up each required child by ID in a fixed order; the first one missing ends
 * construction with a NullPointerException naming its resource. When all are found, it wraps them
 * in a StockDetailBinding and copies the views into public final fields. Only then does it attach
 * the click listeners, because the like listener is set on one of those fields.
 */
package app.gesture;

import app.ui.DispatchClickListener;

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

import app.payoff.ActionClickListener;

import app.binding.NotiHeaderBinding;
import app.binding.StockDetailBinding;

/**
 * Every view field is final, so the constructor has two outcomes only: assign them all and return,
 * or throw.
 */
public final class SenseTemplate3Holder extends SenseBaseView {
    public final StreamingImageView headerImage;
    public final StreamingTextView headerTitle;
    public final StreamingTextView headerSubtitle;
    public final StreamingTextView headerTime;
    public final StreamingWrapSpaceTextView detailText;
    public final StreamingTextView firstButton;
    public final StreamingTextView secondButton;
    public final ImageView newsImage;
    public final StreamingTextView extraDetailText;
    public final StreamingTextView extraSourceText;
    public final ImageView likeIcon;
    public final TextView likeCountText;
    public final ImageView likeButton;

    public SenseTemplate3Holder(Context ctx) {
        super(ctx);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.sense_list_item_template3, this, false);
        addView(root);

        // id2 always holds the ID being looked up. On a null result it is copied into id, and
        // control drops out of the nested chain to the single throw at the end, skipping every
        // later lookup. For example, if panel_sense_like is absent, id becomes that ID and none of
        // the button views are searched.
        int id;
        int id2 = R.id.iv_news;
        ImageView news = ViewBindings.findChildViewById(root, id2);
        if (news == null) {
            id = id2;
        } else {
            // The cast runs only after iv_news is found; a root that is not a LinearLayout throws
            // ClassCastException here rather than the missing-view error.
            LinearLayout linearLayout = (LinearLayout) root;
            id2 = R.id.noti_header;
            View header = ViewBindings.findChildViewById(root, id2);
            if (header == null) {
                id = id2;
            } else {
                // The header's children supply five of the fields below, so the header has to be
                // bound before any assignment.
                NotiHeaderBinding headerBinding = NotiHeaderBinding.bind(header);
                id2 = R.id.panel_sense_like;
                LinearLayout like = ViewBindings.findChildViewById(root, id2);
                if (like == null) {
                    id = id2;
                } else {
                    id2 = R.id.sense_image_box;
                    // The image box is required like every other view in the chain, but it is not
                    // kept in a field.
                    StreamingTopMenuLinearLayout imageBox = ViewBindings.findChildViewById(root, id2);
                    if (imageBox == null) {
                        id = id2;
                    } else {
                        id2 = R.id.tvBtn_sense_button2;
                        StreamingTextView vBtn2 = ViewBindings.findChildViewById(root, id2);
                        if (vBtn2 == null) {
                            id = id2;
                        } else {
                            id2 = R.id.tvBtn_sense_button3;
                            StreamingTextView vBtn3 = ViewBindings.findChildViewById(root, id2);
                            if (vBtn3 == null) {
                                id = id2;
                            } else {
                                id2 = R.id.tvBtn_sense_like;
                                ImageView vBtnLike = ViewBindings.findChildViewById(root, id2);
                                if (vBtnLike == null) {
                                    id = id2;
                                } else {
                                    id2 = R.id.tv_sense_detail;
                                    StreamingWrapSpaceTextView detail = ViewBindings.findChildViewById(root, id2);
                                    if (detail == null) {
                                        id = id2;
                                    } else {
                                        id2 = R.id.tv_sense_extra_detail;
                                        StreamingTextView extraDetail = ViewBindings.findChildViewById(root, id2);
                                        if (extraDetail == null) {
                                            id = id2;
                                        } else {
                                            id2 = R.id.tv_sense_extra_source;
                                            StreamingTextView extraSource = ViewBindings.findChildViewById(root, id2);
                                            if (extraSource == null) {
                                                id = id2;
                                            } else {
                                                id2 = R.id.tv_sense_like;
                                                TextView likeCount = ViewBindings.findChildViewById(root, id2);
                                                if (likeCount == null) {
                                                    id = id2;
                                                } else {
                                                    // The root LinearLayout fills two slots of the
                                                    // binding, and the binding itself is only handed to
                                                    // setupListeners.
                                                    StockDetailBinding b = new StockDetailBinding(
                                                            linearLayout, news, linearLayout, headerBinding, like,
                                                            vBtn2, vBtn3, vBtnLike, detail, extraDetail,
                                                            extraSource, likeCount);
                                                    this.headerImage = headerBinding.ivIcon;
                                                    this.headerTitle = headerBinding.tvTopic;
                                                    // Names and sources cross here: headerSubtitle holds
                                                    // the header's tvTime view and headerTime holds its
                                                    // tvHashtag view.
                                                    this.headerSubtitle = headerBinding.tvTime;
                                                    this.headerTime = headerBinding.tvHashtag;
                                                    this.detailText = detail;
                                                    this.firstButton = vBtn2;
                                                    this.secondButton = vBtn3;
                                                    this.newsImage = news;
                                                    this.extraDetailText = extraDetail;
                                                    this.extraSourceText = extraSource;
                                                    this.likeIcon = vBtnLike;
                                                    this.likeCountText = likeCount;
                                                    // likeButton is the header's ivRemove view, which is
                                                    // separate from likeIcon, the tvBtn_sense_like
                                                    // image.
                                                    this.likeButton = headerBinding.ivRemove;
                                                    // This call must follow the assignments, because
                                                    // setupListeners reads this.likeButton; called any
                                                    // earlier, that field would still be null.
                                                    setupListeners(b);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the package-qualified name of the missing ID, so the message says
        // which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    /**
     * Wires two targets, and each listener gets this holder and a numeric kind. The binding's
     * content layout gets a DispatchClickListener with kind 4, and the header's ivRemove view,
     * held as likeButton, gets an ActionClickListener with kind 3.
     */
    private void setupListeners(StockDetailBinding binding) {
        binding.contentLayout.setOnClickListener(new DispatchClickListener(this, 4));
        ActionClickListener like = new ActionClickListener(this, 3);
        this.likeButton.setOnClickListener(like);
    }
}
