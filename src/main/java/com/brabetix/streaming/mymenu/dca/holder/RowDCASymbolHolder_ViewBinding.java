/*
 * Fills the four views of a RowDCASymbolHolder from a row view and releases them in unbind. Until
 * unbind runs, the binding keeps a reference to its target.
 */
package com.brabetix.streaming.mymenu.dca.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class RowDCASymbolHolder_ViewBinding implements Unbinder {
  private RowDCASymbolHolder target;

  @UiThread
  public RowDCASymbolHolder_ViewBinding(RowDCASymbolHolder target, View source) {
    this.target = target;

    // The two containers use findRequiredView with no type, so only their presence is checked. The
    // two text views must also be TextViews, or their lookups throw.
    target.linearLayoutCurrentActive = Utils.findRequiredView(source, R.id.linear_layout_current_active, "field 'linearLayoutCurrentActive'");
    target.textViewCurrentAccActive = Utils.findRequiredViewAsType(source, R.id.text_view_current_acc_active, "field 'textViewCurrentAccActive'", TextView.class);
    target.linearLayoutOtherActive = Utils.findRequiredView(source, R.id.linear_layout_other_active, "field 'linearLayoutOtherActive'");
    target.textViewOtherAccActive = Utils.findRequiredViewAsType(source, R.id.text_view_other_acc_active, "field 'textViewOtherAccActive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RowDCASymbolHolder target = this.target;
    // A second unbind throws. Otherwise all four fields are nulled, so the holder lets go of its
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutCurrentActive = null;
    target.textViewCurrentAccActive = null;
    target.linearLayoutOtherActive = null;
    target.textViewOtherAccActive = null;
  }
}
