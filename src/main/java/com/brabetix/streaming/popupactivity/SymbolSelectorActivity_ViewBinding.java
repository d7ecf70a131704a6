/*
 * Binds the symbol selector's search box, indexable symbol list, close button and sticky header to
 * views found by id in the inflated layout. unbind clears those fields and the stored target.
 */
package com.brabetix.streaming.popupactivity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.listview.IndexableListView;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;

public class SymbolSelectorActivity_ViewBinding implements Unbinder {
  public SymbolSelectorActivity target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or its view is not of the
   * requested class, so every binding here needs a matching view in the layout.
   */
  public SymbolSelectorActivity_ViewBinding(SymbolSelectorActivity target, View source) {
    this.target = target;

    target.symbolSearch = 
        Utils.findRequiredViewAsType(source, R.id.symbol_search, "field 'autoCompleteTextView'", ClearableAutoCompleteTextView.class);
    target.symbolListView = 
        Utils.findRequiredViewAsType(source, R.id.all_symbol_listview, "field 'symbolListView'", IndexableListView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.symbol_sel_close_button, "field 'closeButton'", Button.class);
    target.stickyHeader = 
        Utils.findRequiredViewAsType(source, R.id.sticky_header, "field 'stickyHeader'", TextView.class);
  }

  @Override
  public final void unbind() {
    SymbolSelectorActivity target = this.target;
    // A second unbind on the same binding hits this check and throws, because the first call
    // already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.symbolSearch = null;
    target.symbolListView = null;
    target.closeButton = null;
    target.stickyHeader = null;
  }
}
