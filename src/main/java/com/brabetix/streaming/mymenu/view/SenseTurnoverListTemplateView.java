/*
 * Shows a turnover-list notification as a list item with a like toggle and a remove icon, without
 * extra detail, source or action buttons. The constructors inflate the turnover layout into this
 * view, bind the fields and make the remove icon show a tooltip. setViewData stores the message in
 * the base class, fills the time, hashtag and alert text and passes the removable content on. It
 * then lets the base class set the like state, remove icon and header from that message. clickLike
 * relies on the like views bound here.
 */
package com.brabetix.streaming.mymenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.display.format.HashTagFormatter;
import com.brabetix.streaming.mymenu.sense.model.SenseRemovableContent;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;

public class SenseTurnoverListTemplateView extends SenseLikableBaseView {

  @BindView(R.id.iv_icon) public ImageView ivIcon;
  @BindView(R.id.tv_topic) public TextView tvSenseTopic;
  @BindView(R.id.tv_time) public TextView tvTime;
  @BindView(R.id.tv_hashtag) public TextView tvHashTag;
  @BindView(R.id.tv_sense_detail) public TextView tvDetail;

  @BindView(R.id.tvBtn_sense_like) public ImageView btnLike;
  @BindView(R.id.tv_sense_like) public TextView tvLike;

  @BindView(R.id.iv_remove) public ImageView ivRemove;

  public SenseTurnoverListTemplateView(Context context) {
    super(context);
    initView();
  }

  public SenseTurnoverListTemplateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public SenseTurnoverListTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflating with this as the root attaches the children to this view, and ButterKnife.bind
    // must follow so the ids can be found.
    inflater.inflate(R.layout.sense_list_item_turnover_list, this);
    ButterKnife.bind(this);

    ivRemove.setOnClickListener(view -> setupTooltip(ivRemove));
  }

  public void setViewData(StreamingNotifyMessage message, SenseRemovableContent content) {
    // Both base-class fields get the same message; the base helpers called below use the stored
    // message.
    this.message = notifyMessage = message;
    tvTime.setText(this.message.formatTime());
    tvHashTag.setText(HashTagFormatter.format(this.message));
    tvDetail.setText(this.message.alert);

    // The removable content is stored in the base class before setupRemoveIcon runs in the next
    // lines.
    setSenseRemovableContent(content);

    setupLikeStatus(btnLike, tvLike);
    setupRemoveIcon(ivRemove);
    setupSenseHeader(ivIcon, tvSenseTopic);
  }

  /**
   * The like panel has no field here; its click reaches this method through the binding class's
   * debounced listener.
   */
  @OnClick(R.id.panel_sense_like)
  public void clickLike() {
    toggleLike(btnLike, tvLike);
  }
}
