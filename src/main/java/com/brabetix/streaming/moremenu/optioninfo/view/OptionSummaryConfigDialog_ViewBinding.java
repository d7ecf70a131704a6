/*
 * Wires OptionSummaryConfigDialog to its inflated layout. The constructor assigns each @BindView
 * field of the dialog from the source view and attaches debounced listeners that call clickClose,
 * clickReset and clickApply. unbind reverses this: it nulls the dialog's view fields and removes
 * the listeners. The dialog's onCreateDialog reads these fields right after ButterKnife.bind, so
 * every lookup has to succeed before that code runs.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class OptionSummaryConfigDialog_ViewBinding implements Unbinder {
  /**
   * The bound dialog; it is null after unbind, and that is how a repeated unbind is detected.
   */
  public OptionSummaryConfigDialog target;

  /**
   * The three button views are kept only so unbind can remove their click listeners.
   */
  public View closeButton;

  public View resetButton;

  public View applyButton;

  public OptionSummaryConfigDialog_ViewBinding(final OptionSummaryConfigDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // quoted text names the field in that error.
    target.tvUnderlying = Utils.findRequiredViewAsType(source, R.id.tv_underlying, "field 'tvUnderlying'", TextView.class);
    target.tvVolatility = Utils.findRequiredViewAsType(source, R.id.tv_volatility, "field 'tvVolatility'", TextView.class);
    target.tvInterestRate = Utils.findRequiredViewAsType(source, R.id.tv_interest_rate, "field 'tvInterestRate'", TextView.class);
    target.tvDividendYield = Utils.findRequiredViewAsType(source, R.id.tv_dividend_yield, "field 'tvDividendYield'", TextView.class);
    target.etUnderlyingPrice = Utils.findRequiredViewAsType(source, R.id.et_underlying_price, "field 'etUnderlyingPrice'", EditText.class);
    target.etVolatility = Utils.findRequiredViewAsType(source, R.id.et_volatility, "field 'etVolatility'", EditText.class);
    target.etRemainDay = Utils.findRequiredViewAsType(source, R.id.et_remain_day, "field 'etRemainDay'", EditText.class);
    target.etInterestRest = Utils.findRequiredViewAsType(source, R.id.et_interest_rest, "field 'etInterestRest'", EditText.class);
    target.etDividend = Utils.findRequiredViewAsType(source, R.id.et_dividend, "field 'etDividend'", EditText.class);
    target.rbUnderlyingPrice = Utils.findRequiredViewAsType(source, R.id.rb_underlying_price, "field 'rbUnderlyingPrice'", RadioButton.class);
    target.rbVolatility = Utils.findRequiredViewAsType(source, R.id.rb_volatility, "field 'rbVolatility'", RadioButton.class);
    target.rbRemainDay = Utils.findRequiredViewAsType(source, R.id.rb_remain_day, "field 'rbRemainDay'", RadioButton.class);
    target.rbInterestRest = Utils.findRequiredViewAsType(source, R.id.rb_interest_rest, "field 'rbInterestRest'", RadioButton.class);
    target.rbDividend = Utils.findRequiredViewAsType(source, R.id.rb_dividend, "field 'rbDividend'", RadioButton.class);
    // The default radios pair with the custom radios above, and the dialog's listeners keep each
    // pair mutually exclusive.
    target.rbUnderlyingPriceDefault = Utils.findRequiredViewAsType(source, R.id.rb_underlying_price_default, "field 'rbUnderlyingPriceDefault'", RadioButton.class);
    target.rbVolatilityDefault = Utils.findRequiredViewAsType(source, R.id.rb_volatility_default, "field 'rbVolatilityDefault'", RadioButton.class);
    target.rbRemainDayDefault = Utils.findRequiredViewAsType(source, R.id.rb_remain_day_default, "field 'rbRemainDayDefault'", RadioButton.class);
    target.rbInterestRestDefault = Utils.findRequiredViewAsType(source, R.id.rb_interest_rest_default, "field 'rbInterestRestDefault'", RadioButton.class);
    target.rbDividendDefault = Utils.findRequiredViewAsType(source, R.id.rb_dividend_default, "field 'rbDividendDefault'", RadioButton.class);
    // The buttons are looked up as plain Views because only their click listeners are needed; each
    // listener holds the dialog.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'clickClose'");
    closeButton = view;
    view.setOnClickListener(new OptionSummaryConfigDialog_ViewBinding$CloseClickListener(target));
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'clickReset'");
    resetButton = view;
    view.setOnClickListener(new OptionSummaryConfigDialog_ViewBinding$ResetClickListener(target));
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'clickApply'");
    applyButton = view;
    view.setOnClickListener(new OptionSummaryConfigDialog_ViewBinding$ApplyClickListener(target));
  }

  @Override
  public final void unbind() {
    OptionSummaryConfigDialog target = this.target;
    // The field is read into a local before it is cleared, so the view fields below are still
    // nulled on the same dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the inflated layout be released while the retained dialog
    // instance lives on.
    target.tvUnderlying = null;
    target.tvVolatility = null;
    target.tvInterestRate = null;
    target.tvDividendYield = null;
    target.etUnderlyingPrice = null;
    target.etVolatility = null;
    target.etRemainDay = null;
    target.etInterestRest = null;
    target.etDividend = null;
    target.rbUnderlyingPrice = null;
    target.rbVolatility = null;
    target.rbRemainDay = null;
    target.rbInterestRest = null;
    target.rbDividend = null;
    target.rbUnderlyingPriceDefault = null;
    target.rbVolatilityDefault = null;
    target.rbRemainDayDefault = null;
    target.rbInterestRestDefault = null;
    target.rbDividendDefault = null;

    // Removing the listeners breaks each button's reference back to the dialog.
    closeButton.setOnClickListener(null);
    closeButton = null;
    resetButton.setOnClickListener(null);
    resetButton = null;
    applyButton.setOnClickListener(null);
    applyButton = null;
  }
}
