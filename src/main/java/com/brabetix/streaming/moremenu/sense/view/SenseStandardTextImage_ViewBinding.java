/*
 * Connects SenseStandardTextImage's eleven annotated fields to views in its layout and sends
 * like-panel clicks to clickLike. The constructor performs every lookup and installs the listener.
 * unbind nulls the fields and detaches the listener, and may run only once per binding.
 */
package com.brabetix.streaming.moremenu.sense.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SenseStandardTextImage_ViewBinding implements Unbinder {
  public SenseStandardTextImage target;

  /**
   * Holds the like panel only so that unbind can remove the click listener installed on it.
   */
  public View likePanel;

  public SenseStandardTextImage_ViewBinding(SenseStandardTextImage target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // the view has the wrong class.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSenseTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvSenseTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvSenseExtraSource = Utils.findRequiredViewAsType(source, R.id.tv_extra_source, "field 'tvSenseExtraSource'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
    target.tvSenseExtraDetail = Utils.findRequiredViewAsType(source, R.id.tv_extra_detail, "field 'tvSenseExtraDetail'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.tvBtn_like, "field 'btnLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    // The description names the method, so a missing panel id reports which handler could not be
    // wired.
    View view = Utils.findRequiredView(source, R.id.panel_like, "method 'clickLike'");
    likePanel = view;
    view.setOnClickListener(new SenseStandardTextImage_ViewBinding_LikeClickListener(target));
  }

  @Override
  public final void unbind() {
    SenseStandardTextImage target = this.target;
    // A second unbind throws here, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvSenseTopic = null;
    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
    target.tvSenseExtraSource = null;
    target.image = null;
    target.tvSenseExtraDetail = null;
    target.ivRemove = null;
    target.btnLike = null;
    target.tvLike = null;

    // Removing the listener before dropping the reference stops clicks from reaching a target
    // whose fields are null.
    likePanel.setOnClickListener(null);
    likePanel = null;
  }
}
