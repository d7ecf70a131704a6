/*
 * Binds DealsumDVList's loading view and list view, and routes the list's item clicks and long
 * presses to its handlers through forwarders. unbind clears the fields and detaches both
 * listeners, and may run only once.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DealsumDVList_ViewBinding implements Unbinder {
  public DealsumDVList target;

  /**
   * The list view is kept separately so unbind can still detach the listeners after
   * target.listView has been nulled.
   */
  public View bound0;

  public DealsumDVList_ViewBinding(final DealsumDVList target, View source) {
    this.target = target;

    target.loadingDeriv = Utils.findRequiredView(source, R.id.dealsum_dv_loading, "field 'loadingDeriv'");
    // A single lookup serves the field and both listeners, so the click handlers are attached to
    // the same view stored in listView.
    View bound0 = Utils.findRequiredView(source, R.id.listView, "field 'listView', method 'onItemClick', and method 'onItemLongClick'");
    target.listView = Utils.castView(bound0, R.id.listView, "field 'listView'", ListView.class);
    this.bound0 = bound0;
    AdapterView<?> adapterView = (AdapterView<?>) bound0;
    adapterView.setOnItemClickListener(new DealsumDVListItemClickForwarder(target));
    adapterView.setOnItemLongClickListener(new DealsumDVListItemLongClickForwarder(target));
  }

  @Override
  public final void unbind() {
    DealsumDVList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners are removed after the fields are cleared, which works because bound0 still
    // holds the view.
    target.loadingDeriv = null;
    target.listView = null;

    ((AdapterView<?>) bound0).setOnItemClickListener(null);
    ((AdapterView<?>) bound0).setOnItemLongClickListener(null);
    bound0 = null;
  }
}
