package com.brabetix.streaming.moremenu.notification;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

/**
 * Binds the flipper and the root views of its two pages. A missing id throws at bind time.
 */
public class NotiCenterFragment_ViewBinding implements Unbinder {
  public NotiCenterFragment target;

  public NotiCenterFragment_ViewBinding(NotiCenterFragment target, View source) {
    this.target = target;

    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper_noti, "field 'flipper'", ViewFlipper.class);
    target.notiList = Utils.findRequiredView(source, R.id.noti_list, "field 'notiList'");
    target.notiDetail = Utils.findRequiredView(source, R.id.noti_detail, "field 'notiDetail'");
  }

  @Override
  public final void unbind() {
    NotiCenterFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flipper = null;
    target.notiList = null;
    target.notiDetail = null;
  }
}
