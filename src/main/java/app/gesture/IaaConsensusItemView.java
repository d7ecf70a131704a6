/*
 * Builds a list-item view from the IAA consensus layout, checks that each required child exists,
 * and exposes the children as public final fields for other code to fill in. The constructor
 * inflates the layout without attaching it, adds it as a child, and looks up each child by ID.
 * When a child is absent it throws a NullPointerException that names the resource. It then sets
 * click listeners on the binding's content view and on the header's remove icon. The header's
 * icon, topic, time, hashtag and remove views come from a nested header binding, and no method
 * here writes data into any view.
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
import com.brabetix.streaming.view.StreamingWrapSpaceTextView;

import app.binding.ItemDetailRowBinding;
import app.binding.NotiHeaderBinding;
import app.ui.ClickHandler;
import app.ui.SecondaryClickListener;

public final class IaaConsensusItemView extends SenseBaseView {
  /**
   * newsImage, titleText, timeText, sourceText and removeIcon come from the header binding, while
   * iconImage is the separate iv_news image in the card body.
   */
  public final StreamingImageView newsImage;
  public final StreamingTextView titleText;
  public final StreamingTextView timeText;
  public final StreamingTextView sourceText;
  public final StreamingTextView extraSourceText;
  public final StreamingTextView secondaryButton;
  public final StreamingTextView extraDetailText;
  public final StreamingWrapSpaceTextView detailText;
  public final TextView likeCountText;
  public final ImageView likeIcon;
  public final ImageView removeIcon;
  public final ImageView iconImage;
  public final TextView buyText;
  public final TextView sellText;
  public final TextView holdText;

  public IaaConsensusItemView(Context context) {
    super(context);

    final ItemDetailRowBinding binding;
    final View root;

    // Passing this as parent with attachToRoot false lets the layout's own layout params be
    // resolved against this view; addView then attaches the tree, and without it the item would
    // stay empty.
    root = LayoutInflater.from(getContext()).inflate(R.layout.sense_list_item_iaa_consensus, this, false);
    addView(root);

    ImageView newsImageView = ViewBindings.findChildViewById(root, R.id.iv_news);
    if (newsImageView == null) {
      throw missingView(root, R.id.iv_news);
    }
    // layout_recommend is only checked for presence and never stored, so a layout without it still
    // fails construction.
    if (ViewBindings.findChildViewById(root, R.id.layout_recommend) == null) {
      throw missingView(root, R.id.layout_recommend);
    }
    // The cast requires the layout's root element to be a LinearLayout; any other root throws
    // ClassCastException here, after the iv_news check has already passed.
    LinearLayout rootLayout = (LinearLayout) root;
    View headerRoot = ViewBindings.findChildViewById(root, R.id.noti_header);
    if (headerRoot == null) {
      throw missingView(root, R.id.noti_header);
    }
    // The header's own children are resolved by NotiHeaderBinding.bind, not by the checks in this
    // constructor.
    NotiHeaderBinding header = NotiHeaderBinding.bind(headerRoot);
    LinearLayout likePanel = ViewBindings.findChildViewById(root, R.id.panel_sense_like);
    if (likePanel == null) {
      throw missingView(root, R.id.panel_sense_like);
    }
    if (ViewBindings.findChildViewById(root, R.id.sense_image_box) == null) {
      throw missingView(root, R.id.sense_image_box);
    }
    StreamingTextView buttonView = ViewBindings.findChildViewById(root, R.id.tvBtn_sense_button2);
    if (buttonView == null) {
      throw missingView(root, R.id.tvBtn_sense_button2);
    }
    ImageView likeImageView = ViewBindings.findChildViewById(root, R.id.tvBtn_sense_like);
    if (likeImageView == null) {
      throw missingView(root, R.id.tvBtn_sense_like);
    }
    StreamingWrapSpaceTextView detailView = ViewBindings.findChildViewById(root, R.id.tv_sense_detail);
    if (detailView == null) {
      throw missingView(root, R.id.tv_sense_detail);
    }
    StreamingTextView extraDetailView = ViewBindings.findChildViewById(root, R.id.tv_sense_extra_detail);
    if (extraDetailView == null) {
      throw missingView(root, R.id.tv_sense_extra_detail);
    }
    StreamingTextView extraSourceView = ViewBindings.findChildViewById(root, R.id.tv_sense_extra_source);
    if (extraSourceView == null) {
      throw missingView(root, R.id.tv_sense_extra_source);
    }
    TextView likeCountView = ViewBindings.findChildViewById(root, R.id.tv_sense_like);
    if (likeCountView == null) {
      throw missingView(root, R.id.tv_sense_like);
    }
    TextView buyView = ViewBindings.findChildViewById(root, R.id.txt_rec_buy);
    if (buyView == null) {
      throw missingView(root, R.id.txt_rec_buy);
    }
    TextView holdView = ViewBindings.findChildViewById(root, R.id.txt_rec_hold);
    if (holdView == null) {
      throw missingView(root, R.id.txt_rec_hold);
    }
    TextView sellView = ViewBindings.findChildViewById(root, R.id.txt_rec_sell);
    if (sellView == null) {
      throw missingView(root, R.id.txt_rec_sell);
    }

    // rootLayout fills two argument positions; the binding stays local and is only used to reach
    // its content view in setupListeners.
    binding = new ItemDetailRowBinding(rootLayout, newsImageView, rootLayout, header, likePanel, buttonView,
      likeImageView, detailView, extraDetailView, extraSourceView, likeCountView, buyView, holdView, sellView);
    // Header views are copied into this view's fields so callers need not go through the header
    // binding.
    newsImage = header.ivIcon;
    titleText = header.tvTopic;
    timeText = header.tvTime;
    sourceText = header.tvHashtag;
    detailText = detailView;
    secondaryButton = buttonView;
    buyText = buyView;
    sellText = sellView;
    holdText = holdView;
    iconImage = newsImageView;
    extraDetailText = extraDetailView;
    extraSourceText = extraSourceView;
    likeIcon = likeImageView;
    likeCountText = likeCountView;
    removeIcon = header.ivRemove;
    // Must follow the field assignments: setupListeners reads removeIcon, which is still null
    // until it is assigned just above.
    setupListeners(binding);
  }

  /**
   * Each listener receives this view and a fixed integer, and the meaning of that integer is
   * defined inside the listener class.
   */
  private void setupListeners(ItemDetailRowBinding binding) {
    binding.content.setOnClickListener(new ClickHandler(this, 5));
    removeIcon.setOnClickListener(new SecondaryClickListener(this, 7));
  }

  // Builds the exception thrown when a required child view is absent from the inflated layout.
  private static NullPointerException missingView(View root, int id) {
    // getResourceName yields the full resource name, so a missing iv_news gives a message ending
    // in something like "com.brabetix.streaming:id/iv_news"; an ID not known to the resources
    // makes this call throw Resources.NotFoundException instead. The exception is returned rather
    // than thrown so that callers write throw missingView(...).
    String resourceName = root.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
