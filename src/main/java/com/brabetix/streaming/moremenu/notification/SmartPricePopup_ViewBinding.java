/*
 * Butter Knife binder that looks up the two mode frames in the source view and assigns them to
 * SmartPricePopup's fields, failing through Utils when either one is missing or is not a
 * LinearLayout. unbind clears both fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SmartPricePopup_ViewBinding implements Unbinder {
  public SmartPricePopup target;

  public SmartPricePopup_ViewBinding(SmartPricePopup target, View source) {
    this.target = target;

    target.smartPriceFrame = Utils.findRequiredViewAsType(source, R.id.smart_price_frame, "field 'smartPriceFrame'", LinearLayout.class);
    target.smartVolumeFrame = Utils.findRequiredViewAsType(source, R.id.smart_volume_frame, "field 'smartVolumeFrame'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    SmartPricePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartPriceFrame = null;
    target.smartVolumeFrame = null;
  }
}
