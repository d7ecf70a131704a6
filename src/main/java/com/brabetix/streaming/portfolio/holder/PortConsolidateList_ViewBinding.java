/*
 * Links PortConsolidateList.listView to the required ListView with id listView in the source view,
 * and unbind clears it again.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PortConsolidateList_ViewBinding implements Unbinder {
  public PortConsolidateList target;

  public PortConsolidateList_ViewBinding(PortConsolidateList target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public final void unbind() {
    PortConsolidateList target = this.target;
    // Unbinding twice throws here, because the first call has already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
