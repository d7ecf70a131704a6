/*
 * Binds the single symbol text view of a stock screener first-column cell from a source view into
 * the target, and clears it again on unbind.
 */
package com.brabetix.streaming.moremenu.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.view.StockScreenerTableFirstColumn;
import com.brabetix.streaming.view.StreamingTextView;

public class StockScreenerTableFirstColumn_ViewBinding implements Unbinder {
  public StockScreenerTableFirstColumn target;

  public StockScreenerTableFirstColumn_ViewBinding(StockScreenerTableFirstColumn target,
      View source) {
    this.target = target;

    target.symbolTv = Utils.findRequiredViewAsType(source, R.id.row_symbol, "field 'symbolTv'", StreamingTextView.class);
  }

  @Override
  public final void unbind() {
    StockScreenerTableFirstColumn target = this.target;
    // Unbind may run only once; the null target marks the bindings as already released, and a
    // repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.symbolTv = null;
  }
}
