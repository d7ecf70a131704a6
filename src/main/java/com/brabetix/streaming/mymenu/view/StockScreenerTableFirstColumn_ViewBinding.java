/*
 * Binds the view with id row_symbol, found under the source view, to the target's symbolTv field,
 * and clears that field again on unbind.
 */
package com.brabetix.streaming.mymenu.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;

public class StockScreenerTableFirstColumn_ViewBinding implements Unbinder {
  private StockScreenerTableFirstColumn target;

  @UiThread
  public StockScreenerTableFirstColumn_ViewBinding(StockScreenerTableFirstColumn target,
      View source) {
    this.target = target;

    target.symbolTv = Utils.findRequiredViewAsType(source, R.id.row_symbol, "field 'symbolTv'", StreamingTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind runs only once: the target is nulled here, so a second call finds null and throws
    // IllegalStateException instead of clearing fields twice.
    StockScreenerTableFirstColumn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.symbolTv = null;
  }
}
