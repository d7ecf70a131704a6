/*
 * Binds three views from an inflated layout into fields of a BuySellCalculatorView and clears them
 * again on unbind. The constructor looks each view up by id and throws if it is missing or of the
 * wrong type. The quoted field names are only text for those exception messages, so they need not
 * match the actual field names.
 */
package com.brabetix.streaming.buysell.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class BuySellCalculatorView_ViewBinding implements Unbinder {
  public BuySellCalculatorView target;

  public BuySellCalculatorView_ViewBinding(BuySellCalculatorView target, View source) {
    this.target = target;

    target.summaryContainer = (LinearLayout) Utils.findRequiredView(source, R.id.price_calculator_pane, "field 'priceCalculatorPane'");
    target.volumePriceText = Utils.findRequiredViewAsType(source, R.id.price_calculator_text, "field 'priceCalculatorText'", AppCompatTextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_calculator_text, "field 'errorCalculatorText'", AppCompatTextView.class);
  }

  @Override
  public final void unbind() {
    BuySellCalculatorView target = this.target;
    // A second unbind throws here, because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.summaryContainer = null;
    target.volumePriceText = null;
    target.errorText = null;
  }
}
