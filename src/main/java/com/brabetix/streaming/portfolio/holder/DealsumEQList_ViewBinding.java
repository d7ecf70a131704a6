/*
 * Binds the loading view and list view of a DealsumEQList and routes the list's item click and
 * long click to the target through ItemClickListener and ItemLongClickListener. The list view is
 * also kept in boundListView, so unbind can still detach both listeners after the target's fields
 * are nulled; unbind can succeed once.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DealsumEQList_ViewBinding implements Unbinder {
  public DealsumEQList target;

  public View boundListView;

  public DealsumEQList_ViewBinding(final DealsumEQList target, View source) {
    this.target = target;

    View view;
    target.loadingEquity = Utils.findRequiredView(source, R.id.dealsum_eq_loading, "field 'loadingEquity'");
    // One lookup serves the field and both listeners, so its description names all three.
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView', method 'onItemClick', and method 'onItemLongClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    // Kept apart from target.listView, which unbind nulls before it removes the listeners.
    boundListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new ItemClickListener(target));
    ((AdapterView<?>) view).setOnItemLongClickListener(new ItemLongClickListener(target));
  }

  @Override
  public final void unbind() {
    DealsumEQList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingEquity = null;
    target.listView = null;

    ((AdapterView<?>) boundListView).setOnItemClickListener(null);
    ((AdapterView<?>) boundListView).setOnItemLongClickListener(null);
    boundListView = null;
  }
}
