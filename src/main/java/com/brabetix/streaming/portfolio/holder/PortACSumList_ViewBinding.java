/*
 * Binds a PortACSumList to its layout with ButterKnife: the constructor looks up the required
 * listView view in the source view and casts it to ListView, and Utils reports the quoted field
 * text if that view is missing or of another type; unbind always throws IllegalStateException.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PortACSumList_ViewBinding implements Unbinder {
  public PortACSumList_ViewBinding(PortACSumList target, View source) {
    ListView listView = Utils.castView(Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'"), R.id.listView, "field 'listView'", ListView.class);
    // The binding never completes: it always fails after the view lookup.
    throw new NullPointerException();
  }

  @Override
  public final void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
