/*
 * Builds a list-item card for template-two notifications, which add a category icon, an extra
 * detail line and a source label to the shared header, detail and like views. The constructor
 * inflates the layout, checks each required child, copies the views into public final fields, and
 * sets fixed listeners on the content area and remove icon. bindNotification stores the
 * notification, then fills time, type tag, alert and detail text. It obtains a source label from
 * SenseSources using the current session's broker ID, and attaches the caller's listener and
 * removal callback. After running the base-class helpers, it chooses the button label and icon
 * from the category.
 */
package app.gesture;

import app.ui.ActionClickListener4;
import app.ui.ClickRouter;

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
import com.brabetix.streaming.view.StreamingWrapSpaceTextView;

import app.binding.ItemStatusRowBinding;
import app.binding.NotiHeaderBinding;
import app.notification.RemovableContentCallback;
import app.notify.NotificationTypes;
import app.notify.SenseSources;
import app.session2.Session;

public final class TemplateTwoItemView extends SenseBaseView {
  public final StreamingImageView newsImage;
  public final StreamingTextView titleText;
  public final StreamingTextView timeText;
  public final StreamingTextView sourceText;
  public final StreamingWrapSpaceTextView detailText;
  public final StreamingTextView extraDetailText;
  public final StreamingTextView extraSourceText;
  public final StreamingTextView secondaryButton;
  public final ImageView removeIcon;
  public final ImageView newsIcon;
  public final ImageView likeIcon;
  public final TextView likeCountText;

  public TemplateTwoItemView(Context context) {
    super(context);

    final View root;
    final ItemStatusRowBinding binding;

    // Inflated with this as parent but not attached, so layout params come from this view before
    // addView attaches the tree.
    root = LayoutInflater.from(getContext()).inflate(R.layout.sense_list_item_template2, this, false);
    addView(root);

    // iv_news is kept as newsIcon, and bindNotification swaps its drawable according to the
    // category.
    ImageView newsImageView = ViewBindings.findChildViewById(root, R.id.iv_news);
    if (newsImageView == null) {
      throw missingView(root, R.id.iv_news);
    }
    // The cast needs a LinearLayout root element, otherwise ClassCastException is thrown.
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
    // sense_image_box is only checked for presence, not stored.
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

    // The binding stays local; setupListeners only uses its content view.
    binding = new ItemStatusRowBinding(rootLayout, newsImageView, rootLayout, header, likePanel, buttonView,
      likeImageView, detailView, extraDetailView, extraSourceView, likeCountView);
    newsImage = header.ivIcon;
    titleText = header.tvTopic;
    timeText = header.tvTime;
    sourceText = header.tvHashtag;
    detailText = detailView;
    extraDetailText = extraDetailView;
    extraSourceText = extraSourceView;
    secondaryButton = buttonView;
    newsIcon = newsImageView;
    likeIcon = likeImageView;
    likeCountText = likeCountView;
    removeIcon = header.ivRemove;

    // Must follow the assignments, because setupListeners reads removeIcon.
    setupListeners(binding);
  }

  /**
   * Each listener gets this view and a fixed integer whose meaning is defined inside the listener
   * class.
   */
  private void setupListeners(ItemStatusRowBinding binding) {
    binding.content.setOnClickListener(new ClickRouter(this, 6));
    removeIcon.setOnClickListener(new ActionClickListener4(this, 4));
  }

  // Builds the exception thrown when a required child view is absent from the inflated layout.
  private static NullPointerException missingView(View root, int id) {
    String resourceName = root.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public final void bindNotification(
    Notification2 notification,
    View.OnClickListener onViewMoreClickListener,
    RemovableContentCallback senseRemovableContentCallback) {

    // Set first: the type-tag and source-label lookups read this.notification, and the base-class
    // helpers receive no notification argument.
    this.notification = notification;

    timeText.setText(notification.formattedTime());
    String typeTag = NotificationTypes.getTypeTag(this.notification);
    sourceText.setText(typeTag);
    detailText.setText(this.notification.alert);

    // Only one caller-supplied listener, since this layout has just the one action button.
    secondaryButton.setOnClickListener(onViewMoreClickListener);

    setSenseRemovableContent(senseRemovableContentCallback);
    refreshLikeState(likeIcon, likeCountText);
    setupRemoveIcon(removeIcon);
    bindImageAndText(newsImage, titleText);

    // Extra Section
    extraDetailText.setText(this.notification.detail);
    // The source label depends on the session's broker as well as on the notification.
    String senseLabel = SenseSources.getSenseSourceLabel(this.notification, Session.getInstance().connection.brokerId);
    extraSourceText.setText(senseLabel);

    // The default label is set before the category checks so that today_recommended_stock can
    // overwrite it with watch; for example, a set_news item keeps read-more and gets the set-news
    // icon.
    secondaryButton.setText(AppContextHolder.getInstance().context.getText(R.string.sense_read_more));

    // Only four categories set an icon; any other category leaves newsIcon showing whatever
    // drawable it had before, from the layout or an earlier bind.
    if (this.notification.category == Notification2.Category.set_news) {
      newsIcon.setImageResource(R.drawable.sense_set_news);
    }
    else if (this.notification.category == Notification2.Category.today_recommended_stock) {
      newsIcon.setImageResource(R.drawable.sense_recommended_stock);
      secondaryButton.setText(AppContextHolder.getInstance().context.getText(R.string.sense_watch));
    }
    else if (this.notification.category == Notification2.Category.broker_research) {
      newsIcon.setImageResource(R.drawable.sense_broker_research);
    }
    else if (this.notification.category == Notification2.Category.money_channel) {
      newsIcon.setImageResource(R.drawable.sense_money_channel);
    }
  }
}
