/*
 * Fills a CancelHolder's container layout and PIN EditText from a dialog view, and releases both
 * in unbind. Until unbind runs, the binding keeps a reference to its target.
 */
package com.brabetix.streaming.mymenu.dca.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class CancelHolder_ViewBinding implements Unbinder {
  private CancelHolder target;

  @UiThread
  public CancelHolder_ViewBinding(CancelHolder target, View source) {
    this.target = target;

    // Throws if either id is missing from the view, or if the view found is not the field's type.
    target.linearLayoutContainerCancelDialog = Utils.findRequiredViewAsType(source, R.id.linear_layout_container_cancel_dialog, "field 'linearLayoutContainerCancelDialog'", LinearLayout.class);
    target.pinDcaCancel = Utils.findRequiredViewAsType(source, R.id.pin_dca_cancel, "field 'pinDcaCancel'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelHolder target = this.target;
    // A second unbind throws, because the target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutContainerCancelDialog = null;
    target.pinDcaCancel = null;
  }
}
