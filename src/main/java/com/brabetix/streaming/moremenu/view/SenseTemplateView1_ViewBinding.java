/*
 * Wires a SenseTemplateView1's public view fields to children of an inflated layout and sends taps
 * on the like panel to its clickLike method; unbind reverses both. The constructor looks up each
 * required id in source and stores the result on the target. It also keeps the like panel in
 * likePanel so that unbind can detach the listener it installed. A binding serves one bind/unbind
 * cycle, because unbind clears target first and a second call finds it null.
 */
package com.brabetix.streaming.moremenu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SenseTemplateView1_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; the null check in unbind reads it to reject a
   * repeat call.
   */
  public SenseTemplateView1 target;

  /**
   * Held only so unbind can reach the panel again and remove the click listener set below.
   */
  public View likePanel;

  public SenseTemplateView1_ViewBinding(final SenseTemplateView1 target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, when the id is absent from source, so the
    // layout must contain every id listed here; the typed lookups also need the view to be of the
    // given class.
    target.layout = Utils.findRequiredView(source, R.id.layout_sense_group_item, "field 'layout'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSenseTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvSenseTopic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tv_hashtag, "field 'tvHashTag'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_sense_detail, "field 'tvDetail'", TextView.class);
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_button2, "field 'tvBtn2'", TextView.class);
    target.tvBtn3 = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_button3, "field 'tvBtn3'", TextView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.tvBtn_sense_like, "field 'btnLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_sense_like, "field 'tvLike'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.panel_sense_like, "method 'clickLike'");
    likePanel = view;
    // The debouncing listener ignores a click that follows another before the next frame, so a
    // quick double tap calls clickLike once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLike();
      }
    });
  }

  @Override
  public final void unbind() {
    SenseTemplateView1 target = this.target;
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
    target.btnLike = null;
    target.tvLike = null;
    target.ivRemove = null;

    // Detaching the listener drops the anonymous class's reference to target, so later taps no
    // longer reach the unbound view.
    likePanel.setOnClickListener(null);
    likePanel = null;
  }
}
