/*
 * Fills and clears the eight @BindView fields of a BrokerApiStandardText. The constructor runs
 * when the row calls ButterKnife.bind, with the row as both target and source, and unbind undoes
 * the assignments.
 */
package com.brabetix.streaming.moremenu.notification.brokerapi.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingImageView;

public class BrokerApiStandardText_ViewBinding implements Unbinder {
  public BrokerApiStandardText target;

  public BrokerApiStandardText_ViewBinding(BrokerApiStandardText target, View source) {
    this.target = target;

    // Required lookups throw when the id is absent or the view's class does not match the field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", StreamingImageView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    target.panelLike = Utils.findRequiredViewAsType(source, R.id.panel_like, "field 'panelLike'", LinearLayout.class);
    // Untyped lookup, since the field is a plain View.
    target.viewLine1 = Utils.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
  }

  @Override
  public final void unbind() {
    BrokerApiStandardText target = this.target;
    // Unbinding twice throws; clearing target before the fields is what makes the second call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's references to its child views.
    target.ivIcon = null;
    target.tvTopic = null;
    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
    target.ivRemove = null;
    target.panelLike = null;
    target.viewLine1 = null;
  }
}
