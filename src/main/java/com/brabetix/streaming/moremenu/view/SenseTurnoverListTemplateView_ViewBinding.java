/*
 * Connects a SenseTurnoverListTemplateView to its inflated layout by storing eight required child
 * views on the target and forwarding like-panel taps to clickLike. No layout field is bound for
 * this template. unbind nulls the eight fields and detaches the panel listener, and it throws if
 * called after the target was already cleared.
 */
package com.brabetix.streaming.moremenu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SenseTurnoverListTemplateView_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the guard there reads it.
   */
  public SenseTurnoverListTemplateView target;

  /**
   * Retained only so unbind can clear the listener it sets.
   */
  public View likePanel;

  public SenseTurnoverListTemplateView_ViewBinding(final SenseTurnoverListTemplateView target,
      View source) {
    this.target = target;

    View view;
    // A missing id or wrong view class makes the lookup throw with the quoted field name, so the
    // turnover-list layout must provide all these ids.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSenseTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvSenseTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_detail, "field 'tvDetail'", TextView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_like, "field 'btnLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_sense_like, "field 'tvLike'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.panel_sense_like, "method 'clickLike'");
    likePanel = view;
    // Debounced, so a tap arriving before the next frame after another tap is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLike();
      }
    });
  }

  @Override
  public final void unbind() {
    SenseTurnoverListTemplateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvSenseTopic = null;
    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
    target.btnLike = null;
    target.tvLike = null;
    target.ivRemove = null;

    // Done before nulling the field, so the panel stops holding a listener that calls into the
    // released view.
    likePanel.setOnClickListener(null);
    likePanel = null;
  }
}
