/*
 * Builds a list-item card for template-one notifications. The constructor inflates the layout,
 * checks each required child, stores the views in public final fields, and sets fixed listeners on
 * the content area and remove icon. bindNotification later fills the card from a Notification2. It
 * first stores the notification in the inherited field, then sets the time, type tag and alert
 * text and chooses the two button labels from category and subtype. Finally it attaches the
 * caller's button listeners and removal callback and runs the base-class helpers on the like,
 * remove and header views. Each bind replaces only these data-driven parts; the construction-time
 * listeners stay as set.
 */
package app.gesture;

import app.ui.ActionClickListener3;
import app.ui.ClickActionHandler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcontext.AppContextHolder;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;

import app.binding.ItemSummaryRowBinding;
import app.binding.NotiHeaderBinding;
import app.notification.RemovableContentCallback;
import app.notify.NotificationTypes;

public final class TemplateOneItemView extends SenseBaseView {
  /**
   * Header views (icon, topic, time, hashtag, remove) are taken from the nested header binding;
   * detail, the two buttons and the like views are looked up directly.
   */
  public final StreamingImageView newsImage;
  public final StreamingTextView titleText;
  public final StreamingTextView timeText;
  public final StreamingTextView sourceText;
  public final StreamingTextView secondaryButton;
  public final StreamingTextView tertiaryButton;
  public final StreamingTextView detailText;
  public final ImageView removeIcon;
  public final TextView likeCountText;
  public final ImageView likeIcon;

  public TemplateOneItemView(Context context) {
    super(context);

    final View root;
    final ItemSummaryRowBinding binding;

    // The parent supplies layout params during inflation, and addView makes the inflated tree this
    // view's child.
    root = LayoutInflater.from(getContext()).inflate(R.layout.sense_list_item_template1, this, false);
    addView(root);

    // This layout requires no iv_news image; the cast throws ClassCastException if the root
    // element is not a LinearLayout.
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
    // sense_box must exist but is not kept in any field or passed to the binding.
    if (ViewBindings.findChildViewById(root, R.id.sense_box) == null) {
      throw missingView(root, R.id.sense_box);
    }
    StreamingTextView button2View = ViewBindings.findChildViewById(root, R.id.tvBtn_sense_button2);
    if (button2View == null) {
      throw missingView(root, R.id.tvBtn_sense_button2);
    }
    // The second action button is specific to this card, and bindNotification gives it the
    // buy/sell label and the caller's buy/sell listener.
    StreamingTextView button3View = ViewBindings.findChildViewById(root, R.id.tvBtn_sense_button3);
    if (button3View == null) {
      throw missingView(root, R.id.tvBtn_sense_button3);
    }
    ImageView likeImageView = ViewBindings.findChildViewById(root, R.id.tvBtn_sense_like);
    if (likeImageView == null) {
      throw missingView(root, R.id.tvBtn_sense_like);
    }
    StreamingTextView detailView = ViewBindings.findChildViewById(root, R.id.tv_sense_detail);
    if (detailView == null) {
      throw missingView(root, R.id.tv_sense_detail);
    }
    TextView likeCountView = ViewBindings.findChildViewById(root, R.id.tv_sense_like);
    if (likeCountView == null) {
      throw missingView(root, R.id.tv_sense_like);
    }

    // The binding stays local; setupListeners only reads its content view.
    binding = new ItemSummaryRowBinding(rootLayout, rootLayout, header, likePanel, button2View, button3View,
      likeImageView, detailView, likeCountView);

    newsImage = header.ivIcon;
    titleText = header.tvTopic;
    timeText = header.tvTime;
    sourceText = header.tvHashtag;
    detailText = detailView;
    secondaryButton = button2View;
    tertiaryButton = button3View;
    likeIcon = likeImageView;
    likeCountText = likeCountView;

    removeIcon = header.ivRemove;
    // Runs last because setupListeners reads removeIcon, which is null until the assignment just
    // above.
    setupListeners(binding);
  }

  /**
   * Both listeners get this view plus a fixed integer argument whose meaning is defined in those
   * listener classes.
   */
  private void setupListeners(ItemSummaryRowBinding binding) {
    binding.content.setOnClickListener(new ActionClickListener3(this, 7));
    removeIcon.setOnClickListener(new ClickActionHandler(this, 6));
  }

  // Builds the exception thrown when a required child view is absent from the inflated layout.
  private static NullPointerException missingView(View root, int id) {
    String resourceName = root.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Bind data to views.
   *
   * @param notification Notification object.
   * @param onViewMoreClickListener View more button action.
   * @param onBuySellClickListener Buy / Sell button action.
   * @param senseRemovableContentCallback Callback method when user remove this card.
   */
  public final void bindNotification(
    Notification2 notification,
    View.OnClickListener onViewMoreClickListener,
    View.OnClickListener onBuySellClickListener,
    RemovableContentCallback senseRemovableContentCallback) {

    // Stored first: the type-tag lookup below reads this.notification, and the base-class helpers
    // at the end receive no notification argument.
    this.notification = notification;

    timeText.setText(notification.formattedTime());
    String typeTag = NotificationTypes.getTypeTag(this.notification);
    sourceText.setText(typeTag);
    // The alert text goes in the detail view; unlike the template-two card, this card shows no
    // detail or source line.
    detailText.setText(this.notification.alert);

    // stock_calendar gets read-more and buy/sell, and stock_alert gets watch or quote plus
    // buy/sell depending on subtype. Any other category, or a stock_alert with another subtype,
    // leaves both button texts as they were before this call.
    if (this.notification.category == Notification2.Category.stock_calendar) {
      secondaryButton.setText(AppContextHolder.getInstance().context.getText(R.string.sense_read_more));
      tertiaryButton.setText(AppContextHolder.getInstance().context.getText(R.string.sense_buy_sell));
    }
    else if (this.notification.category == Notification2.Category.stock_alert) {
      // Enum identity checks: for example, subtype top_gainer gives the watch label, while a null
      // subtype matches none of these and none of the later branches.
      if (Notification2.Subtype.most_active_value == this.notification.subtype
        || Notification2.Subtype.most_active_volume == this.notification.subtype
        || Notification2.Subtype.top_swing == this.notification.subtype
        || Notification2.Subtype.top_gainer == this.notification.subtype
        || Notification2.Subtype.top_loser == this.notification.subtype) {
        secondaryButton.setText(AppContextHolder.getInstance().context.getText(R.string.sense_watch));
        tertiaryButton.setText(AppContextHolder.getInstance().context.getText(R.string.sense_buy_sell));
      }
      else if (Notification2.Subtype.big_lot == this.notification.subtype) {
        secondaryButton.setText(AppContextHolder.getInstance().context.getText(R.string.sense_quote));
        tertiaryButton.setText(AppContextHolder.getInstance().context.getText(R.string.sense_buy_sell));
      }
    }

    // Listeners are attached for every category, including those whose labels were not changed
    // above.
    secondaryButton.setOnClickListener(onViewMoreClickListener);
    tertiaryButton.setOnClickListener(onBuySellClickListener);

    // These base-class helpers run only after the notification field is set, and each is handed
    // this layout's own views to work on.
    setSenseRemovableContent(senseRemovableContentCallback);
    refreshLikeState(likeIcon, likeCountText);
    setupRemoveIcon(removeIcon);
    bindImageAndText(newsImage, titleText);
  }

}
