/*
 * Wires a PortEQList holder's list view. The constructor finds the required ListView in the source
 * view and stores it on the holder. It routes item clicks and long clicks to the holder's
 * onItemClick and onItemLongClick, passing only the position. The list view is also kept here so
 * unbind can detach both listeners after nulling the holder's field.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PortEQList_ViewBinding implements Unbinder {
  public PortEQList target;

  public View listViewSource;

  public PortEQList_ViewBinding(final PortEQList target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView', method 'onItemClick', and method 'onItemLongClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    // Kept so unbind can still reach the view after the holder's field has been nulled.
    listViewSource = view;
    ((AdapterView<?>) view).setOnItemClickListener(new PortEQList_ViewBinding.ItemClickListener(target));
    ((AdapterView<?>) view).setOnItemLongClickListener(new PortEQList_ViewBinding.ItemLongClickListener(target));
  }

  @Override
  public final void unbind() {
    PortEQList target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    ((AdapterView<?>) listViewSource).setOnItemClickListener(null);
    ((AdapterView<?>) listViewSource).setOnItemLongClickListener(null);
    listViewSource = null;
  }

  public static final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final PortEQList holder;

    public ItemClickListener(PortEQList holder) {
      this.holder = holder;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      holder.onItemClick(position);
    }
  }

  public static final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final PortEQList holder;

    public ItemLongClickListener(PortEQList holder) {
      this.holder = holder;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
      // The holder's boolean is passed straight through; returning true tells the list the long
      // press was handled.
      return holder.onItemLongClick(position);
    }
  }
}
