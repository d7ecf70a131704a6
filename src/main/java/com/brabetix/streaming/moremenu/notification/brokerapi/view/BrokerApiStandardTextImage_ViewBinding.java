/*
 * Wires a BrokerApiStandardTextImage to its layout views and releases them on unbind. The
 * constructor runs through ButterKnife.bind in the row's constructor. It assigns all eleven
 * @BindView fields from the source tree, including the extra source, extra detail and picture
 * views this row adds. unbind nulls the same eleven fields.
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

public class BrokerApiStandardTextImage_ViewBinding implements Unbinder {
  public BrokerApiStandardTextImage target;

  public BrokerApiStandardTextImage_ViewBinding(BrokerApiStandardTextImage target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, so renaming an id
    // in the layout means changing it here and on the field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", StreamingImageView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvExtraSource = Utils.findRequiredViewAsType(source, R.id.tv_extra_source, "field 'tvExtraSource'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
    target.tvExtraDetail = Utils.findRequiredViewAsType(source, R.id.tv_extra_detail, "field 'tvExtraDetail'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    target.panelLike = Utils.findRequiredViewAsType(source, R.id.panel_like, "field 'panelLike'", LinearLayout.class);
    // No type argument is passed, because viewLine1 is a plain View.
    target.viewLine1 = Utils.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
  }

  @Override
  public final void unbind() {
    BrokerApiStandardTextImage target = this.target;
    // This rejects a second unbind; target is cleared first so any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the child views be freed even while this binding object is
    // still held.
    target.ivIcon = null;
    target.tvTopic = null;
    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
    target.tvExtraSource = null;
    target.image = null;
    target.tvExtraDetail = null;
    target.ivRemove = null;
    target.panelLike = null;
    target.viewLine1 = null;
  }
}
