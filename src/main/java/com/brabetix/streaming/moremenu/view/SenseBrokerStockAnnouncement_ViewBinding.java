/*
 * Connects a SenseBrokerStockAnnouncement to its inflated views. Each bound field is filled from
 * the source view, and the like panel gets a click listener that calls clickLike. The panel is
 * kept in a field so unbind can detach that listener after nulling every view field. Lookups fail
 * with the quoted field or method description when an id is missing or has the wrong type.
 */
package com.brabetix.streaming.moremenu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SenseBrokerStockAnnouncement_ViewBinding implements Unbinder {
  public SenseBrokerStockAnnouncement target;

  /**
   * Holds the like panel; it is the only reference unbind has for removing the click listener.
   */
  public View view2131297834;

  public SenseBrokerStockAnnouncement_ViewBinding(final SenseBrokerStockAnnouncement target, View source) {
    this.target = target;

    View view;
    // layout is fetched as a plain View, so no type check applies here, unlike the typed lookups
    // that follow.
    target.layout = Utils.findRequiredView(source, R.id.layout_sense_group_item, "field 'layout'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSenseTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvSenseTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_detail, "field 'tvDetail'", TextView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_like, "field 'btnLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_sense_like, "field 'tvLike'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.panel_sense_like, "method 'clickLike'");
    view2131297834 = view;
    // ButterKnife's debouncing listener ignores further taps until the main thread has handled the
    // previous one, so a quick double tap toggles like only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLike();
      }
    });
  }

  @Override
  public final void unbind() {
    SenseBrokerStockAnnouncement target = this.target;
    // One unbind per binding: a repeat call sees the cleared target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.ivIcon = null;
    target.tvSenseTopic = null;
    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
    target.btnLike = null;
    target.tvLike = null;
    target.ivRemove = null;

    // Removing the listener releases the anonymous class's hold on target; nulling the field then
    // lets go of the panel too.
    view2131297834.setOnClickListener(null);
    view2131297834 = null;
  }
}
