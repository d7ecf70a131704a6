/*
 * Binds an OrderEQList's list view, loading view and select-all checkbox from source, and wires a
 * debounced click on the checkbox to toggleSelectAll. The checkbox is kept in selectAllView so
 * unbind can detach its listener after nulling the target's fields. A second unbind throws
 * IllegalStateException.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class OrderEQList_ViewBinding implements Unbinder {
  public OrderEQList target;

  public View selectAllView;

  public OrderEQList_ViewBinding(final OrderEQList target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // No widget type is requested, so loadingEquity accepts any view type with that id.
    target.loadingEquity = Utils.findRequiredView(source, R.id.order_eq_loading, "field 'loadingEquity'");
    View view = Utils.findRequiredView(source, R.id.cancelled_all_checkbox, "field 'cancelAllBtn' and method 'toggleSelectAll'");
    target.cancelAllBtn = Utils.castView(view, R.id.cancelled_all_checkbox, "field 'cancelAllBtn'", ImageView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleSelectAll();
      }
    });
  }

  @Override
  public void unbind() {
    OrderEQList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loadingEquity = null;
    target.cancelAllBtn = null;

    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
