/*
 * Connects a DCAOrderDetailActivity to its views. The constructor stores the required detail
 * RecyclerView in the activity's recyclerView field and makes img_close call close() through a
 * debouncing listener. unbind() clears the field and the listener once; a second call throws
 * IllegalStateException.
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

public class DCAOrderDetailActivity_ViewBinding implements Unbinder {
  private DCAOrderDetailActivity target;

  /**
   * Kept so unbind() can detach the click listener from the close view.
   */
  private View closeView;

  @UiThread
  public DCAOrderDetailActivity_ViewBinding(final DCAOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dca_detail_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'close'");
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
    DCAOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind() call hits the check above.
    this.target = null;

    target.recyclerView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
