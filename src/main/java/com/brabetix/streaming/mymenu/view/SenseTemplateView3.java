/*
 * Shows one notification message as a list item with a like toggle, a remove icon and two
 * caller-supplied action buttons. Each constructor inflates the item layout into this view, binds
 * the fields through ButterKnife and sets a tooltip on the remove icon. setViewData then stores
 * the message in the base class, fills the time, hashtag and alert text, sets the two button
 * listeners and hands over the removable content. After that it calls the base setup helpers for
 * like state, remove icon and header, and ends with setContentByMessage. That last method reads
 * the stored message, so setViewData must have run first.
 */
package com.brabetix.streaming.mymenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.display.format.HashTagFormatter;
import com.brabetix.streaming.display.format.SenseSourceFormatter;
import com.brabetix.streaming.mymenu.sense.model.SenseRemovableContent;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;
import com.brabetix.streaming.user.UserSession;
import appcontext.AppContextHolder;

public class SenseTemplateView3 extends SenseLikableBaseView {

  /**
   * These fields are filled by ButterKnife.bind in initView and set back to null by the binding's
   * unbind.
   */
  @BindView(R.id.layout_sense_group_item) public View layout;
  @BindView(R.id.iv_icon) public ImageView ivIcon;
  @BindView(R.id.tv_topic) public TextView tvSenseTopic;
  @BindView(R.id.tv_time) public TextView tvTime;
  @BindView(R.id.tv_hashtag) public TextView tvHashTag;
  @BindView(R.id.tv_sense_detail) public TextView tvDetail;
  @BindView(R.id.tvBtn_sense_button2) public TextView tvBtn2;
  @BindView(R.id.tvBtn_sense_button3) public TextView tvBtn3;

  @BindView(R.id.iv_news) public ImageView ivNews;
  @BindView(R.id.tv_sense_extra_detail) public TextView tvSenseExtraDetail;
  @BindView(R.id.tv_sense_extra_source) public TextView tvSenseExtraSource;

  @BindView(R.id.tvBtn_sense_like) public ImageView btnLike;
  @BindView(R.id.tv_sense_like) public TextView tvLike;

  @BindView(R.id.iv_remove) public ImageView ivRemove;

  public SenseTemplateView3(Context context) {
    super(context);
    initView();
  }

  public SenseTemplateView3(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public SenseTemplateView3(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Passing this as the root attaches the inflated children directly to this view, so the bind
    // call below can find them by id.
    inflater.inflate(R.layout.sense_list_item_template3, this);
    ButterKnife.bind(this);

    // Tapping the remove icon only shows a tooltip; the icon's state comes from setupRemoveIcon in
    // setViewData.
    ivRemove.setOnClickListener(view -> setupTooltip(ivRemove));
  }

  public void setViewData(StreamingNotifyMessage message, OnClickListener clickListener, OnClickListener clickListener2, SenseRemovableContent content) {
    // The same message is stored in both base-class fields, message and notifyMessage, so helpers
    // that read either field see the same data.
    this.message = notifyMessage = message;
    tvTime.setText(this.message.formatTime());
    tvHashTag.setText(HashTagFormatter.format(this.message));
    tvDetail.setText(this.message.alert);
    // The caller supplies one listener for each button; this class sets only the labels, and only
    // for technical alerts.
    tvBtn2.setOnClickListener(clickListener);
    tvBtn3.setOnClickListener(clickListener2);
    setSenseRemovableContent(content);

    setupLikeStatus(btnLike, tvLike);
    setupRemoveIcon(ivRemove);

    setupSenseHeader(ivIcon, tvSenseTopic);
    // This runs after the base setup helpers, so the extra detail, the source and the
    // subtype-specific icon and labels are set last.
    setContentByMessage();
  }

  public void setContentByMessage() {

    tvSenseExtraDetail.setText(message.detail);

    // The source text depends on the logged-in user's broker, so userLoginInfo must be
    // non-null when this runs.
    tvSenseExtraSource.setText(SenseSourceFormatter.format(message, UserSession.getInstance().userLoginInfo.brokerId));

    // Only the technical_alert subtype sets the news icon and both button labels; for any other
    // subtype those three views are left as they were.
    if (message.subType == StreamingNotifyMessage.SubType.technical_alert) {
      ivNews.setImageResource(R.drawable.sense_technical_alert);
      tvBtn2.setText(AppContextHolder.getString(R.string.sense_quote));
      tvBtn3.setText(AppContextHolder.getString(R.string.sense_buy_sell));
    }
  }

  /**
   * The binding class wires this method to the like panel through a debounced listener, and it
   * flips the like state shown on btnLike and tvLike.
   */
  @OnClick(R.id.panel_sense_like)
  public void clickLike() {
    toggleLike(btnLike, tvLike);
  }
}
