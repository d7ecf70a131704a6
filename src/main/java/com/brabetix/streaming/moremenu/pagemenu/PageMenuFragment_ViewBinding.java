/*
 * Binds a PageMenuFragment's list, search box and empty-state view from its root layout, failing
 * if any id is absent or of the wrong type. unbind nulls all three fields and may run once only.
 */
package com.brabetix.streaming.moremenu.pagemenu;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.CustomRecyclerView;

public class PageMenuFragment_ViewBinding implements Unbinder {
  public PageMenuFragment target;

  public PageMenuFragment_ViewBinding(PageMenuFragment target, View source) {
    this.target = target;

    target.pageMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pagemenu, "field 'pageMenuRecyclerView'", CustomRecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'searchView'", SearchView.class);
    // The empty-state view is looked up as a plain View, so no type check is made.
    target.emptyTextView = Utils.findRequiredView(source, R.id.tv_empty, "field 'emptyTextView'");
  }

  @Override
  public final void unbind() {
    PageMenuFragment target = this.target;
    // Clearing target after this check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageMenuRecyclerView = null;
    target.searchView = null;
    target.emptyTextView = null;
  }
}
