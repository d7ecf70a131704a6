/*
 * Assigns the three tag images of a StockScreenDetailTag from source and clears them in unbind. No
 * listeners are set, so unbind only nulls fields. A second unbind throws because target is already
 * null.
 */
package com.brabetix.streaming.moremenu.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class StockScreenDetailTag_ViewBinding implements Unbinder {
  public StockScreenDetailTag target;

  public StockScreenDetailTag_ViewBinding(StockScreenDetailTag target, View source) {
    this.target = target;

    // The error text for a missing id quotes tagGrowth, tagValue or tagMomentum rather than the
    // field names.
    target.growthTag = Utils.findRequiredViewAsType(source, R.id.tag_growth, "field 'tagGrowth'", ImageView.class);
    target.valueTag = Utils.findRequiredViewAsType(source, R.id.tag_value, "field 'tagValue'", ImageView.class);
    target.momentumTag = Utils.findRequiredViewAsType(source, R.id.tag_momentum, "field 'tagMomentum'", ImageView.class);
  }

  @Override
  public final void unbind() {
    StockScreenDetailTag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.growthTag = null;
    target.valueTag = null;
    target.momentumTag = null;
  }
}
