/*
 * Connects a SenseExpireAlertTemplateView to its inflated views. Each field, including the second
 * text button, is filled from the source view, and the like panel gets a click listener that calls
 * clickLike. unbind nulls every field, then detaches that listener through the stored panel.
 * Lookups fail with the quoted description when an id is missing or the view has the wrong type.
 */
package com.brabetix.streaming.moremenu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SenseExpireAlertTemplateView_ViewBinding implements Unbinder {
  public SenseExpireAlertTemplateView target;

  /**
   * Holds the like panel; unbind needs it to remove the click listener.
   */
  public View view2131297834;

  public SenseExpireAlertTemplateView_ViewBinding(final SenseExpireAlertTemplateView target,
      View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSenseTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvSenseTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_detail, "field 'tvDetail'", TextView.class);
    // tvBtn2 only receives its view here; no listener is attached to it in this binding.
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_button2, "field 'tvBtn2'", TextView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_like, "field 'btnLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_sense_like, "field 'tvLike'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.panel_sense_like, "method 'clickLike'");
    view2131297834 = view;
    // The debouncing listener ignores taps until the main thread has handled the previous one, so
    // a double tap toggles like only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLike();
      }
    });
  }

  @Override
  public final void unbind() {
    SenseExpireAlertTemplateView target = this.target;
    // A second unbind throws, because this first step has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvSenseTopic = null;
    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
    target.tvBtn2 = null;
    target.btnLike = null;
    target.tvLike = null;
    target.ivRemove = null;

    // Removing the listener frees the target held by the anonymous class, and nulling the field
    // then releases the panel.
    view2131297834.setOnClickListener(null);
    view2131297834 = null;
  }
}
