/*
 * Connects a BrokerApiStandardImage to the views of its inflated layout. The constructor looks up
 * each id under source and assigns the view to the matching public field; unbind releases those
 * fields. One instance serves one target and can be unbound only once.
 */
package com.brabetix.streaming.mymenu.notification.brokerapi.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingImageView;

public class BrokerApiStandardImage_ViewBinding implements Unbinder {
  private BrokerApiStandardImage target;

  @UiThread
  public BrokerApiStandardImage_ViewBinding(BrokerApiStandardImage target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", StreamingImageView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    target.panelLike = Utils.findRequiredViewAsType(source, R.id.panel_like, "field 'panelLike'", LinearLayout.class);
    // viewLine1 is a plain View field, so no type check is needed.
    target.viewLine1 = Utils.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BrokerApiStandardImage target = this.target;
    // Clearing target first makes a second unbind throw instead of running again. The fields are
    // then nulled so the row keeps no references to the views.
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
