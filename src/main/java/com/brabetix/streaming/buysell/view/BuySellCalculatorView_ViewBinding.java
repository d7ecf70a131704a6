package com.brabetix.streaming.buysell.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

/**
 * Binds the calculator pane and its two text views from the source view; each id must exist there
 * or the constructor throws.
 */
public class BuySellCalculatorView_ViewBinding implements Unbinder {
  public BuySellCalculatorView target;

  public BuySellCalculatorView_ViewBinding(BuySellCalculatorView target, View source) {
    this.target = target;

    target.priceCalculatorPane = Utils.findRequiredView(source, R.id.price_calculator_pane, "field 'priceCalculatorPane'");
    target.priceCalculatorText = Utils.findRequiredViewAsType(source, R.id.price_calculator_text, "field 'priceCalculatorText'", TextView.class);
    target.errorCalculatorText = Utils.findRequiredViewAsType(source, R.id.error_calculator_text, "field 'errorCalculatorText'", TextView.class);
  }

  @Override
  public final void unbind() {
    BuySellCalculatorView target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceCalculatorPane = null;
    target.priceCalculatorText = null;
    target.errorCalculatorText = null;
  }
}
