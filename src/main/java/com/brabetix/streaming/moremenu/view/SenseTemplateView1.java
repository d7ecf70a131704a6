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

import senseformat.SenseFormatter;

import appcontext.AppContextHolder;

import sensecard.SenseCardView;
import sensecard.Template1RemoveListener;

import sensemessage.NotificationMessage;

import removable.RemovableContent;

/**
 * Card with two action buttons whose labels depend on the message's sense type and alert kind.
 */
public class SenseTemplateView1 extends SenseCardView {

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
    // ivRemove is null before ButterKnife.bind, so the remove listener is attached only after
    // binding.
    ivRemove.setOnClickListener(new Template1RemoveListener(this));
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.panel_sense_like) public void clickLike() {
    toggleLike(btnLike, tvLike);
  }

  /**
   * message must not be null, since its time text is read first. Either button listener may be
   * null, which leaves that button without a handler.
   */
  public final void bindData(View.OnClickListener button2Listener,
                             View.OnClickListener button3Listener,
                             RemovableContent removableContent,
                             NotificationMessage message) {
    // Stored first, because the lines below read the message through this.message.
    this.message = message;
    tvTime.setText(message.getTimeText());
    tvHashTag.setText(SenseFormatter.formatHashTag(this.message));
    tvDetail.setText(this.message.detail);

    // Only stock_calendar and the alert kinds listed below set button labels. Any other type or
    // kind keeps whatever text the buttons already hold.
    if (this.message.senseType == NotificationMessage.SenseType.stock_calendar) {
      tvBtn2.setText(((Context) AppContextHolder.getInstance().context).getText(R.string.sense_read_more));
      tvBtn3.setText(((Context) AppContextHolder.getInstance().context).getText(R.string.sense_buy_sell));
    } else if (this.message.senseType == NotificationMessage.SenseType.stock_alert) {
      // These five alert kinds share the watch and buy/sell labels. big_lot differs only in its
      // second button.
      if (NotificationMessage.SenseAlertKind.most_active_value == this.message.alertKind ||
          NotificationMessage.SenseAlertKind.most_active_volume == this.message.alertKind ||
          NotificationMessage.SenseAlertKind.top_swing == this.message.alertKind ||
          NotificationMessage.SenseAlertKind.top_gainer == this.message.alertKind ||
          NotificationMessage.SenseAlertKind.top_loser == this.message.alertKind) {
        tvBtn2.setText(((Context) AppContextHolder.getInstance().context).getText(R.string.sense_watch));
        tvBtn3.setText(((Context) AppContextHolder.getInstance().context).getText(R.string.sense_buy_sell));
      } else if (NotificationMessage.SenseAlertKind.big_lot == this.message.alertKind) {
        tvBtn2.setText(((Context) AppContextHolder.getInstance().context).getText(R.string.sense_quote));
        tvBtn3.setText(((Context) AppContextHolder.getInstance().context).getText(R.string.sense_buy_sell));
      }
    }

    // Listeners are set for every sense type, including those whose labels were left unchanged
    // above.
    this.tvBtn2.setOnClickListener(button2Listener);
    this.tvBtn3.setOnClickListener(button3Listener);
    setSenseRemovableContent(removableContent);
    bindLike(btnLike, tvLike);
    setupRemoveIcon(ivRemove);
    bindIconAndTopic(ivIcon, tvSenseTopic);
  }
}
