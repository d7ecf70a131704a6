/*
 * Assigns the container, symbol text and badge image of a StockScreenerTableFirstColumnSymbol from
 * source by id, and nulls them on unbind. Each lookup also checks the view's type, so the layout
 * must use a LinearLayout, a StreamingTextView and an ImageView for these ids. No listeners are
 * bound, so there is nothing to detach. unbind only clears fields and marks the binding as
 * cleared.
 */
package com.brabetix.streaming.mymenu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;

public class StockScreenerTableFirstColumnSymbol_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected and rejected.
   */
  private StockScreenerTableFirstColumnSymbol target;

  @UiThread
  public StockScreenerTableFirstColumnSymbol_ViewBinding(StockScreenerTableFirstColumnSymbol target, View source) {
    this.target = target;

    target.symbolLayout = Utils.findRequiredViewAsType(source, R.id.symbol_layout, "field 'symbolLayout'", LinearLayout.class);
    // The symbol view must be a StreamingTextView, not just a TextView, or the typed lookup
    // throws.
    target.symbolTv = Utils.findRequiredViewAsType(source, R.id.row_symbol, "field 'symbolTv'", StreamingTextView.class);
    target.newSymbolBadgeImage = Utils.findRequiredViewAsType(source, R.id.new_symbol_badge_image, "field 'newSymbolBadgeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockScreenerTableFirstColumnSymbol target = this.target;
    // Because target was nulled before this point on the first call, a second unbind always
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.symbolLayout = null;
    target.symbolTv = null;
    target.newSymbolBadgeImage = null;
  }
}
