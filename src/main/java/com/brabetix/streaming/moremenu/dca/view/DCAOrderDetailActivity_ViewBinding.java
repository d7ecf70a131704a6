/*
 * Binds the order detail list by id and makes the close image finish the activity; unbind reverses
 * this and throws if called again after the first time.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DCAOrderDetailActivity_ViewBinding implements Unbinder {
  public DCAOrderDetailActivity target;

  public View closeButtonView;

  public DCAOrderDetailActivity_ViewBinding(final DCAOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only labels the error raised when the id is missing from the layout; the
    // view still lands in detailRecycler.
    target.detailRecycler = Utils.findRequiredViewAsType(source, R.id.dca_detail_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'close'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.finish();
      }
    });
  }

  @Override
  public final void unbind() {
    DCAOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailRecycler = null;

    // The listener is cleared before the reference is dropped so the view no longer calls into the
    // unbound activity.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
