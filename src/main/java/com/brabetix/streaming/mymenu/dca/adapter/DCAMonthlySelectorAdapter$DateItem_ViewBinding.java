/*
 * Fills the date TextView of a DCAMonthlySelectorAdapter.DateItem from its row view, and clears
 * that field again in unbind.
 */
package com.brabetix.streaming.mymenu.dca.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DCAMonthlySelectorAdapter$DateItem_ViewBinding implements Unbinder {
  private DCAMonthlySelectorAdapter.DateItem target;

  @UiThread
  public DCAMonthlySelectorAdapter$DateItem_ViewBinding(DCAMonthlySelectorAdapter.DateItem target,
      View source) {
    this.target = target;

    // Throws if the row has no R.id.date view or that view is not a TextView.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DCAMonthlySelectorAdapter.DateItem target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
  }
}
