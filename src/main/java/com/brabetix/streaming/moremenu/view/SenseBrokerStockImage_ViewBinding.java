/*
 * Connects a SenseBrokerStockImage to its inflated views. The root layout, icon, texts, image,
 * like controls and remove icon are filled from the source view, and the like panel gets a click
 * listener that calls clickLike. unbind nulls each field, then detaches that listener through the
 * stored panel. Lookups fail with the quoted description when an id is missing or the view type
 * differs.
 */
package com.brabetix.streaming.moremenu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SenseBrokerStockImage_ViewBinding implements Unbinder {
  public SenseBrokerStockImage target;

  /**
   * Holds the like panel so unbind can clear its click listener later.
   */
  public View view2131297834;

  public SenseBrokerStockImage_ViewBinding(final SenseBrokerStockImage target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredView(source, R.id.layout_sense_group_item, "field 'layout'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSenseTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvSenseTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_detail, "field 'tvDetail'", TextView.class);
    // The image field is bound as an ImageView like the icons; a view of another type under
    // R.id.img fails here.
    target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_like, "field 'btnLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_sense_like, "field 'tvLike'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.panel_sense_like, "method 'clickLike'");
    view2131297834 = view;
    // The debouncing listener ignores taps that arrive before the main thread has handled the
    // previous one, so a fast double tap calls clickLike once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLike();
      }
    });
  }

  @Override
  public final void unbind() {
    SenseBrokerStockImage target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.ivIcon = null;
    target.tvSenseTopic = null;
    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
    target.image = null;
    target.btnLike = null;
    target.tvLike = null;
    target.ivRemove = null;

    // Detaching the listener drops the anonymous class's reference to target; the panel field is
    // then nulled as well.
    view2131297834.setOnClickListener(null);
    view2131297834 = null;
  }
}
