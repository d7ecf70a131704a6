/*
 * Resolves the sort-item TextView from the source view with Butter Knife's required typed lookup,
 * which throws if the id is absent or the view is not a TextView.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PortSortListItem_ViewBinding implements Unbinder {
  public PortSortListItem_ViewBinding(PortSortListItem target, View source) {
    TextView view;
    view = Utils.findRequiredViewAsType(source, R.id.port_sort_txt, "field 'txt_sort_item'", TextView.class);
    // Binding always fails after the view lookup.
    throw null;
  }

  @Override
  public final void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
