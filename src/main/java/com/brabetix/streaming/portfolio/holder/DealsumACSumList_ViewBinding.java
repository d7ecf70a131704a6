/*
 * Connects loadingAccount and listView of DealsumACSumList to views in the source tree, and unbind
 * releases them once. A second unbind throws IllegalStateException.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DealsumACSumList_ViewBinding implements Unbinder {
  public DealsumACSumList target;

  public DealsumACSumList_ViewBinding(DealsumACSumList target, View source) {
    this.target = target;

    // The loading view needs no type check because its field is a plain View, unlike listView,
    // which must be a ListView.
    target.loadingAccount = Utils.findRequiredView(source, R.id.dealsum_ac_loading, "field 'loadingAccount'");
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public final void unbind() {
    DealsumACSumList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingAccount = null;
    target.listView = null;
  }
}
