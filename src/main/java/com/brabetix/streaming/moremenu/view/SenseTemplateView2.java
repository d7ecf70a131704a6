/*
 * Shows one notification as a list card with an extra news section. The constructor inflates the
 * template2 layout into this view, binds the annotated fields and attaches a remove handler.
 * bindContent then fills the views from a Notification2 and hands like, remove and icon handling
 * to SenseBaseView helpers. It also picks the news image and the second button's label from the
 * notification's category. Every field bindContent touches is set by ButterKnife.bind, so it works
 * only on a constructed view.
 */
package com.brabetix.streaming.moremenu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.notify.NotificationTypes;
import app.notify.SenseSources;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;

import appcontext.AppContextHolder;

import sense.RemoveClickListener;
import app.gesture.SenseBaseView;

import app.session2.Session;

import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.notification.data.Notification2.Category;

import app.notification.RemovableContentCallback;

public class SenseTemplateView2 extends SenseBaseView {


  @BindView(R.id.iv_icon)
  public ImageView ivIcon;

  @BindView(R.id.tv_topic)
  public TextView tvSenseTopic;

  @BindView(R.id.layout_sense_group_item)
  public View layout;

  @BindView(R.id.tv_time)
  public TextView tvTime;

  @BindView(R.id.tv_hashtag)
  public TextView tvHashTag;

  @BindView(R.id.tv_sense_detail)
  public TextView tvDetail;


  @BindView(R.id.tvBtn_sense_button2)
  public TextView tvBtn2;


  @BindView(R.id.iv_news)
  public ImageView ivNews;

  @BindView(R.id.tv_sense_extra_detail)
  public TextView tvSenseExtraDetail;

  @BindView(R.id.tv_sense_extra_source)
  public TextView tvSenseExtraSource;

  @BindView(R.id.tvBtn_sense_like)
  public ImageView btnLike;

  @BindView(R.id.tv_sense_like)
  public TextView tvLike;

  @BindView(R.id.iv_remove)
  public ImageView ivRemove;

  public SenseTemplateView2(Context context) {
    super(context);
    LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    li.inflate(R.layout.sense_list_item_template2, this);
    // Must follow inflate: the ids are looked up among the children just added, and binding throws
    // if any is missing.
    ButterKnife.bind(this);

    // The remove icon gets a RemoveClickListener holding this view, instead of an @OnClick method
    // like the like panel.
    ivRemove.setOnClickListener(new RemoveClickListener(this));
  }


  @OnClick(R.id.panel_sense_like)
  public void clickLike() {
    toggleLike(btnLike, tvLike);
  }

  public final void bindContent(Notification2 noti, android.view.View.OnClickListener clickListener, RemovableContentCallback removableContent) {

    // Stored on the base class first; each later line of this method reads it back through the
    // inherited notification field.
    super.notification = noti;

    tvTime.setText(notification.formattedTime());
    tvHashTag.setText(NotificationTypes.getTypeTag(notification));
    tvDetail.setText(notification.alert);

    // The caller's listener is the only action on the second button; its label is chosen further
    // down by category.
    tvBtn2.setOnClickListener(clickListener);


    setSenseRemovableContent(removableContent);
    refreshLikeState(btnLike, tvLike);
    setupRemoveIcon(ivRemove);
    // These casts require the layout's iv_icon and tv_topic to be StreamingImageView and
    // StreamingTextView; any other widget class throws ClassCastException here.
    bindImageAndText((com.brabetix.streaming.view.StreamingImageView) ivIcon, (com.brabetix.streaming.view.StreamingTextView) tvSenseTopic);

    // Extra
    tvSenseExtraDetail.setText(notification.detail);
    tvSenseExtraSource.setText(SenseSources.getSenseSourceLabel(notification, Session.getInstance().connection.brokerId));
    // This is the default label, which only the today_recommended_stock branch below replaces.
    tvBtn2.setText(AppContextHolder.getInstance().context.getText(R.string.sense_read_more));


    Category senseType = notification.category;

    // Four categories choose the news image; any other category, null included, leaves ivNews's
    // current image unchanged, since the == tests simply all fail.
    if (senseType == Category.set_news) {
      ivNews.setImageResource(R.drawable.sense_set_news);
    } else if (senseType == Category.today_recommended_stock) {
      ivNews.setImageResource(R.drawable.sense_recommended_stock);
      // Overwrites the read-more label set above, so for this category the second button shows the
      // watch text.
      tvBtn2.setText(AppContextHolder.getInstance().context.getText(R.string.sense_watch));

    } else {

      if (senseType == Category.broker_research) {
        ivNews.setImageResource(R.drawable.sense_broker_research);
      } else if (senseType == Category.money_channel) {
        ivNews.setImageResource(R.drawable.sense_money_channel);
      }

    }
  }


}
