/*
 * Looks up the three views of a stock screener symbol cell inside a given root view and stores
 * them in the target's fields, and unbind later clears them. Each lookup is required, so a missing
 * id or a view of the wrong type throws while the binding is being constructed.
 */
package com.brabetix.streaming.moremenu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;

public class StockScreenerTableFirstColumnSymbol_ViewBinding implements Unbinder {
  public StockScreenerTableFirstColumnSymbol target;

  public StockScreenerTableFirstColumnSymbol_ViewBinding(
      StockScreenerTableFirstColumnSymbol target, View source) {
    this.target = target;

    target.symbolLayout = Utils.findRequiredViewAsType(source, R.id.symbol_layout, "field 'symbolLayout'", LinearLayout.class);
    target.symbolTv = Utils.findRequiredViewAsType(source, R.id.row_symbol, "field 'symbolTv'", StreamingTextView.class);
    target.newSymbolBadgeImage = Utils.findRequiredViewAsType(source, R.id.new_symbol_badge_image, "field 'newSymbolBadgeImage'", ImageView.class);
  }

  @Override
  public final void unbind() {
    StockScreenerTableFirstColumnSymbol target = this.target;
    // A second unbind call fails here, so the target's fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.symbolLayout = null;
    target.symbolTv = null;
    target.newSymbolBadgeImage = null;
  }
}
