/*
 * Connects a SenseTemplateView3 to its inflated layout. The constructor stores each required view
 * from source on the target's public fields and routes like-panel taps to clickLike. unbind nulls
 * all fourteen view fields and removes that listener, so a discarded view keeps no bound children.
 * A binding allows only one unbind: the target is cleared first, and a later call throws
 * IllegalStateException.
 */
package com.brabetix.streaming.moremenu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SenseTemplateView3_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value means the binding was
   * already released.
   */
  public SenseTemplateView3 target;

  /**
   * The only view whose listener this binding installs, kept so unbind can remove it.
   */
  public View likePanel;

  public SenseTemplateView3_ViewBinding(final SenseTemplateView3 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, quoting the field, when its id is absent from source; typed lookups also
    // fail if the view is not of the given class.
    target.layout = Utils.findRequiredView(source, R.id.layout_sense_group_item, "field 'layout'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSenseTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvSenseTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_detail, "field 'tvDetail'", TextView.class);
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_button2, "field 'tvBtn2'", TextView.class);
    // tvBtn3 is bound here together with the news image and the two extra text fields, which the
    // SenseTemplateView2 binding does not include for tvBtn3.
    target.tvBtn3 = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_button3, "field 'tvBtn3'", TextView.class);
    target.ivNews = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'ivNews'", ImageView.class);
    target.tvSenseExtraDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_extra_detail, "field 'tvSenseExtraDetail'", TextView.class);
    target.tvSenseExtraSource = Utils.findRequiredViewAsType(source, R.id.tv_sense_extra_source, "field 'tvSenseExtraSource'", TextView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_like, "field 'btnLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_sense_like, "field 'tvLike'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.panel_sense_like, "method 'clickLike'");
    likePanel = view;
    // The debouncing listener drops a tap that follows another before the next frame, so one burst
    // of taps toggles the like once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLike();
      }
    });
  }

  @Override
  public final void unbind() {
    SenseTemplateView3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.ivIcon = null;
    target.tvSenseTopic = null;
    target.tvTime = null;
    target.tvHashTag = null;
    target.tvDetail = null;
    target.tvBtn2 = null;
    target.tvBtn3 = null;
    target.ivNews = null;
    target.tvSenseExtraDetail = null;
    target.tvSenseExtraSource = null;
    target.btnLike = null;
    target.tvLike = null;
    target.ivRemove = null;

    // Removing the listener before nulling the field stops further taps from calling clickLike on
    // the released target.
    likePanel.setOnClickListener(null);
    likePanel = null;
  }
}
