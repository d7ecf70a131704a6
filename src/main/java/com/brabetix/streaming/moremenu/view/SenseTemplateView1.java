/*
 * Presents a template notification card whose text and two action buttons are filled from a
 * Notification2 by bindData. The constructor inflates the layout, binds the fields and sets the
 * remove listener, and message content appears only once bindData is called. Button captions
 * depend on the message's category and subtype. The like views, remove icon and topic views are
 * handed to base class helpers.
 */
package com.brabetix.streaming.moremenu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;

import app.notify.NotificationTypes;

import appcontext.AppContextHolder;

import app.gesture.SenseBaseView;
import sense.RemoveClickListener;

import com.brabetix.streaming.notification.data.Notification2;

import app.notification.RemovableContentCallback;

public class SenseTemplateView1 extends SenseBaseView {

  @BindView(R.id.iv_icon) public ImageView ivIcon;
  @BindView(R.id.tv_sense_detail) public TextView tvDetail;
  @BindView(R.id.tv_topic) public TextView tvSenseTopic;
  @BindView(R.id.iv_remove) public ImageView ivRemove;
  @BindView(R.id.tvBtn_sense_button2) public TextView tvBtn2;
  @BindView(R.id.tvBtn_sense_button3) public TextView tvBtn3;
  @BindView(R.id.tv_time) public TextView tvTime;
  @BindView(R.id.tv_hashtag) public TextView tvHashTag;

  @BindView(R.id.layout_sense_group_item) public View layout;

  @BindView(R.id.tvBtn_sense_like) public ImageView btnLike;
  @BindView(R.id.tv_sense_like) public TextView tvLike;

  @SuppressWarnings("unused")
  public SenseTemplateView1(Context context) {
    super(context);

    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.sense_list_item_template1, this);
    ButterKnife.bind(this);
    // Depends on bind having run first, or ivRemove would be null.
    ivRemove.setOnClickListener(new RemoveClickListener(this));
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.panel_sense_like) public void clickLike() {
    toggleLike(btnLike, tvLike);
  }

  /**
   * Sets the time, hashtag and alert text, chooses the button captions, installs the caller's two
   * listeners and hands the removable content, like views and icon views to base class helpers.
   * Example: a stock_alert with subtype big_lot gets the sense_quote and sense_buy_sell captions.
   */
  public final void bindData(View.OnClickListener button2Listener,
                             View.OnClickListener button3Listener,
                             RemovableContentCallback removableContent,
                             Notification2 message) {
    // Stored first, because the lines below read the message through this.notification.
    this.notification = message;
    tvTime.setText(message.formattedTime());
    tvHashTag.setText(NotificationTypes.getTypeTag(this.notification));
    tvDetail.setText(this.notification.alert);

    // Only stock_calendar and stock_alert change the captions. Any other category, or a
    // stock_alert subtype outside the six listed, leaves both buttons with the text they already
    // had, including text from an earlier bindData on this view.
    if (this.notification.category == Notification2.Category.stock_calendar) {
      tvBtn2.setText(AppContextHolder.getInstance().context.getText(R.string.sense_read_more));
      tvBtn3.setText(AppContextHolder.getInstance().context.getText(R.string.sense_buy_sell));
    } else if (this.notification.category == Notification2.Category.stock_alert) {
      if (Notification2.Subtype.most_active_value == this.notification.subtype ||
          Notification2.Subtype.most_active_volume == this.notification.subtype ||
          Notification2.Subtype.top_swing == this.notification.subtype ||
          Notification2.Subtype.top_gainer == this.notification.subtype ||
          Notification2.Subtype.top_loser == this.notification.subtype) {
        tvBtn2.setText(AppContextHolder.getInstance().context.getText(R.string.sense_watch));
        tvBtn3.setText(AppContextHolder.getInstance().context.getText(R.string.sense_buy_sell));
      } else if (Notification2.Subtype.big_lot == this.notification.subtype) {
        tvBtn2.setText(AppContextHolder.getInstance().context.getText(R.string.sense_quote));
        tvBtn3.setText(AppContextHolder.getInstance().context.getText(R.string.sense_buy_sell));
      }
    }

    // Listeners are set for every category, even when the captions were left unchanged.
    this.tvBtn2.setOnClickListener(button2Listener);
    this.tvBtn3.setOnClickListener(button3Listener);
    setSenseRemovableContent(removableContent);
    refreshLikeState(btnLike, tvLike);
    setupRemoveIcon(ivRemove);
    // The casts throw ClassCastException unless the layout's iv_icon and tv_topic are
    // StreamingImageView and StreamingTextView instances.
    bindImageAndText((com.brabetix.streaming.view.StreamingImageView) ivIcon, (com.brabetix.streaming.view.StreamingTextView) tvSenseTopic);
  }
}
