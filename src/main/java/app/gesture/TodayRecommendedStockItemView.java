/*
 * Builds a list-item card for recommended-stock notifications, with three stock sub-views
 * alongside the shared header, detail, source and like views. The constructor inflates the layout
 * and verifies each required child by ID, throwing a NullPointerException that names the resource
 * when one is absent. It stores the views in public final fields and then sets fixed listeners on
 * the remove icon and the binding's content layout. No method here writes notification data, so
 * the fields, including the three stock views, are left for other code to fill.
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
import com.brabetix.streaming.moremenu.view.SenseRecommendStockSubView;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingWrapSpaceTextView;

import app.binding.NotiHeaderBinding;
import app.binding.SenseRecommendBinding;
import app.ui.ActionClickListener;
import app.ui.ActionClickListener2;

public final class TodayRecommendedStockItemView extends SenseBaseView {
  public final StreamingImageView newsImage;
  public final StreamingTextView titleText;
  public final StreamingTextView timeText;
  public final StreamingTextView sourceText;
  public final StreamingTextView extraSourceText;
  public final StreamingTextView secondaryButton;
  public final StreamingWrapSpaceTextView detailText;
  public final ImageView removeIcon;
  public final TextView likeCountText;
  public final ImageView likeIcon;

  /**
   * Three fixed slots, each found by its own ID, and the layout must provide all of them or
   * construction fails.
   */
  public final SenseRecommendStockSubView stockView1;
  public final SenseRecommendStockSubView stockView2;
  public final SenseRecommendStockSubView stockView3;

  public TodayRecommendedStockItemView(Context context) {
    super(context);

    final SenseRecommendBinding binding;
    final View root;

    // Inflated with this as parent for layout params but not attached, and addView then adds the
    // tree as this view's child.
    root = LayoutInflater.from(getContext()).inflate(R.layout.sense_list_item_today_recommended_stock, this, false);
    addView(root);

    // iv_news must exist, but unlike the template-two card it is neither stored in a field nor
    // passed to the binding.
    if (ViewBindings.findChildViewById(root, R.id.iv_news) == null) {
      throw missingView(root, R.id.iv_news);
    }
    // The cast requires the layout's root element to be a LinearLayout, or it throws
    // ClassCastException.
    LinearLayout rootLayout = (LinearLayout) root;
    View headerRoot = ViewBindings.findChildViewById(root, R.id.noti_header);
    if (headerRoot == null) {
      throw missingView(root, R.id.noti_header);
    }
    NotiHeaderBinding header = NotiHeaderBinding.bind(headerRoot);
    LinearLayout likePanel = ViewBindings.findChildViewById(root, R.id.panel_sense_like);
    if (likePanel == null) {
      throw missingView(root, R.id.panel_sense_like);
    }
    // sense_image_box is only checked for presence.
    if (ViewBindings.findChildViewById(root, R.id.sense_image_box) == null) {
      throw missingView(root, R.id.sense_image_box);
    }
    // The stock views are looked up in order, so a layout missing several of them reports the
    // lowest-numbered one first.
    SenseRecommendStockSubView stockSubView1 = ViewBindings.findChildViewById(root, R.id.stock_view1);
    if (stockSubView1 == null) {
      throw missingView(root, R.id.stock_view1);
    }
    SenseRecommendStockSubView stockSubView2 = ViewBindings.findChildViewById(root, R.id.stock_view2);
    if (stockSubView2 == null) {
      throw missingView(root, R.id.stock_view2);
    }
    SenseRecommendStockSubView stockSubView3 = ViewBindings.findChildViewById(root, R.id.stock_view3);
    if (stockSubView3 == null) {
      throw missingView(root, R.id.stock_view3);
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
    StreamingTextView extraSourceView = ViewBindings.findChildViewById(root, R.id.tv_sense_extra_source);
    if (extraSourceView == null) {
      throw missingView(root, R.id.tv_sense_extra_source);
    }
    TextView likeCountView = ViewBindings.findChildViewById(root, R.id.tv_sense_like);
    if (likeCountView == null) {
      throw missingView(root, R.id.tv_sense_like);
    }

    // rootLayout appears once here; the binding stays local and setupListeners reads its
    // contentLayout.
    binding = new SenseRecommendBinding(rootLayout, header, likePanel, stockSubView1, stockSubView2, stockSubView3,
      buttonView, likeImageView, detailView, extraSourceView, likeCountView);

    newsImage = header.ivIcon;
    titleText = header.tvTopic;
    timeText = header.tvTime;
    sourceText = header.tvHashtag;
    stockView1 = stockSubView1;
    stockView2 = stockSubView2;
    stockView3 = stockSubView3;
    removeIcon = header.ivRemove;
    likeIcon = likeImageView;
    likeCountText = likeCountView;

    secondaryButton = buttonView;
    detailText = detailView;
    extraSourceText = extraSourceView;
    // Runs after the assignments, because setupListeners reads removeIcon, which is null until it
    // is assigned above.
    setupListeners(binding);
  }

  /**
   * Both listeners receive this view and the integer 3, whose meaning is defined inside each
   * listener class.
   */
  private void setupListeners(SenseRecommendBinding binding) {
    removeIcon.setOnClickListener(new ActionClickListener(this, 3));
    binding.contentLayout.setOnClickListener(new ActionClickListener2(this, 3));
  }

  // Builds the exception thrown when a required child view is absent from the inflated layout.
  private static NullPointerException missingView(View root, int id) {
    // The message carries the full resource name, such as one ending in "id/stock_view2"; an ID
    // unknown to the resources makes getResourceName throw Resources.NotFoundException instead.
    String resourceName = root.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
