/*
 * Binds the activity's date list by id and makes the close icon finish the activity; unbind clears
 * the field and detaches the click listener, and may run only once because target is nulled on the
 * first call.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DCAMonthlySelectorActivity_ViewBinding implements Unbinder {
  public DCAMonthlySelectorActivity target;

  public View closeButtonView;

  public DCAMonthlySelectorActivity_ViewBinding(final DCAMonthlySelectorActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerDate = Utils.findRequiredViewAsType(source, R.id.recycler_date, "field 'recyclerDate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ic_x, "method 'close'");
    closeButtonView = view;
    // The click handler calls finish on the activity it captured, so the listener must be gone
    // after unbind to release it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.finish();
      }
    });
  }

  @Override
  public final void unbind() {
    DCAMonthlySelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerDate = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
