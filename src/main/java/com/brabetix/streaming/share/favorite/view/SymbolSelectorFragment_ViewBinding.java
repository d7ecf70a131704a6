/*
 * Fills the symbol selector's recycler, add button, as-of text and selection-count text from its
 * layout, and sends add-button taps to addToWatchList through a debouncing listener. On unbind it
 * clears every field and removes the add button's listener. The add button's view is also kept
 * separately so that its listener can still be removed after the field is cleared.
 */
package com.brabetix.streaming.share.favorite.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SymbolSelectorFragment_ViewBinding implements Unbinder {
  private SymbolSelectorFragment target;

  private View addView;

  @UiThread
  public SymbolSelectorFragment_ViewBinding(final SymbolSelectorFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler, so the message names both.
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'buttonAdd' and method 'addToWatchList'");
    // castView throws if the view found is not a Button.
    target.buttonAdd = Utils.castView(view, R.id.bt_add, "field 'buttonAdd'", Button.class);
    addView = view;
    // Extra taps that arrive before the first is handled are dropped, so one fast double tap
    // pushes the next step only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToWatchList();
      }
    });
    target.tvAsOf = Utils.findRequiredViewAsType(source, R.id.tv_as_of, "field 'tvAsOf'", TextView.class);
    target.tvNumsSelectSymbol = Utils.findRequiredViewAsType(source, R.id.tv_nums_current_select, "field 'tvNumsSelectSymbol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SymbolSelectorFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.buttonAdd = null;
    target.tvAsOf = null;
    target.tvNumsSelectSymbol = null;

    // Detaching the listener ends the button's reference to the fragment through the anonymous
    // listener.
    addView.setOnClickListener(null);
    addView = null;
  }
}
