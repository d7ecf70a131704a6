/*
 * Connects a DCAMonthlySelectorActivity to its views. The constructor looks up the required date
 * RecyclerView and stores it in the activity's recyclerDate field, then makes the ic_x view call
 * close() on click through a debouncing listener. unbind() undoes both steps once; a second call
 * throws IllegalStateException.
 */
package com.brabetix.streaming.mymenu.dca.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DCAMonthlySelectorActivity_ViewBinding implements Unbinder {
  private DCAMonthlySelectorActivity target;

  /**
   * Kept so unbind() can remove the click listener from the same view it was set on.
   */
  private View closeView;

  @UiThread
  public DCAMonthlySelectorActivity_ViewBinding(final DCAMonthlySelectorActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerDate = Utils.findRequiredViewAsType(source, R.id.recycler_date, "field 'recyclerDate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ic_x, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DCAMonthlySelectorActivity target = this.target;
    // The null target marks bindings that were already cleared, which is what makes a repeated
    // unbind() fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerDate = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
