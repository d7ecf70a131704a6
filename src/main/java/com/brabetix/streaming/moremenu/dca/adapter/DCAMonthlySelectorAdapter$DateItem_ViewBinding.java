/*
 * Binds the date TextView of one DateItem row when the holder is created, and clears that field on
 * unbind. A second unbind call throws because the target is already null.
 */
package com.brabetix.streaming.moremenu.dca.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DCAMonthlySelectorAdapter$DateItem_ViewBinding implements Unbinder {
  public DCAMonthlySelectorAdapter.DateItem target;

  public DCAMonthlySelectorAdapter$DateItem_ViewBinding(DCAMonthlySelectorAdapter.DateItem target, View source) {
    this.target = target;

    // This throws if the row layout has no view with this id, so DateItem.date is never left null
    // after construction.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public final void unbind() {
    DCAMonthlySelectorAdapter.DateItem target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.date = null;
  }
}
