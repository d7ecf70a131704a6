/*
 * Fills the six view fields of a SymbolDerivativesHolder from the row view and nulls them again in
 * unbind: the checkbox image and the symbol, name, price, percent-change and change texts. The
 * Index and Equity bindings extend this class. Their constructors run this one first through
 * super, and their unbind methods clear their own fields before calling this unbind last.
 */
package com.brabetix.streaming.share.favorite.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SymbolSelectorAdapter$SymbolDerivativesHolder_ViewBinding implements Unbinder {
  private SymbolSelectorAdapter.SymbolDerivativesHolder target;

  @UiThread
  public SymbolSelectorAdapter$SymbolDerivativesHolder_ViewBinding(
      SymbolSelectorAdapter.SymbolDerivativesHolder target, View source) {
    this.target = target;

    // Each lookup passes the field name in its description string, which ButterKnife puts in the
    // IllegalStateException it raises when the id is missing or the view has another type.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    target.textSymbol = Utils.findRequiredViewAsType(source, R.id.txt_symbol, "field 'textSymbol'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'textName'", TextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'textPrice'", TextView.class);
    target.textPercentChange = Utils.findRequiredViewAsType(source, R.id.txt_pchange, "field 'textPercentChange'", TextView.class);
    target.textChange = Utils.findRequiredViewAsType(source, R.id.txt_change, "field 'textChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SymbolSelectorAdapter.SymbolDerivativesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.textSymbol = null;
    target.textName = null;
    target.textPrice = null;
    target.textPercentChange = null;
    target.textChange = null;
  }
}
