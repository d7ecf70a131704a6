/*
 * Connects SenseStandardImage's nine annotated fields to views in its layout and routes clicks on
 * the like panel to clickLike. The constructor does the lookups and installs a debouncing listener
 * on the panel. unbind clears the fields and detaches that listener. The panel reference is kept
 * here only so unbind can reach it.
 */
package com.brabetix.streaming.moremenu.sense.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SenseStandardImage_ViewBinding implements Unbinder {
  public SenseStandardImage target;

  /**
   * The like panel has no field on the target, so this reference is what lets unbind remove the
   * listener it installed.
   */
  public View likePanel;

  public SenseStandardImage_ViewBinding(SenseStandardImage target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSenseTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvSenseTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.tvBtn_like, "field 'btnLike'", ImageView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    // The description names the method, so a missing panel id reports which click handler could
    // not be wired.
    View view = Utils.findRequiredView(source, R.id.panel_like, "method 'clickLike'");
    likePanel = view;
    // The listener holds the target, so clicks keep reaching clickLike until unbind detaches it.
    view.setOnClickListener(new SenseStandardImage_ViewBinding_LikeClickListener(target));
  }

  @Override
  public final void unbind() {
    SenseStandardImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvSenseTopic = null;
    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
    target.image = null;
    target.btnLike = null;
    target.ivRemove = null;
    target.tvLike = null;

    // Detaching first stops a later click from calling clickLike on a target whose view fields are
    // now null.
    likePanel.setOnClickListener(null);
    likePanel = null;
  }
}
