/*
 * Connects a BrokerApiStandardImage to the views in its inflated layout and later releases them.
 * ButterKnife.bind in the row's constructor creates this object with the row as both target and
 * source. The constructor writes each public @BindView field, and unbind clears them again.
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

public class BrokerApiStandardImage_ViewBinding implements Unbinder {
  public BrokerApiStandardImage target;

  public BrokerApiStandardImage_ViewBinding(BrokerApiStandardImage target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another class, so layout
    // ids and field types must match.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", StreamingImageView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    target.panelLike = Utils.findRequiredViewAsType(source, R.id.panel_like, "field 'panelLike'", LinearLayout.class);
    // viewLine1 is declared as a plain View, so no type check is needed.
    target.viewLine1 = Utils.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
  }

  @Override
  public final void unbind() {
    BrokerApiStandardImage target = this.target;
    // A second unbind throws instead of passing silently; target is cleared before the fields so
    // any later call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTopic = null;
    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
    target.image = null;
    target.ivRemove = null;
    target.panelLike = null;
    target.viewLine1 = null;
  }
}
