/*
 * Adds the P/E, P/BV and IAA TextViews to the derivatives-holder binding for a SymbolIndexHolder;
 * the parent constructor binds the shared checkbox and price fields first. Each level keeps its
 * own target reference. On unbind this class nulls its three fields and target, then calls the
 * parent unbind to clear the rest, and the Equity binding calls this one the same way.
 */
package com.brabetix.streaming.share.favorite.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SymbolSelectorAdapter$SymbolIndexHolder_ViewBinding extends SymbolSelectorAdapter$SymbolDerivativesHolder_ViewBinding {
  private SymbolSelectorAdapter.SymbolIndexHolder target;

  @UiThread
  public SymbolSelectorAdapter$SymbolIndexHolder_ViewBinding(
      SymbolSelectorAdapter.SymbolIndexHolder target, View source) {
    super(target, source);
    this.target = target;

    target.textPE = Utils.findRequiredViewAsType(source, R.id.txt_pe, "field 'textPE'", TextView.class);
    target.textPBV = Utils.findRequiredViewAsType(source, R.id.txt_pbv, "field 'textPBV'", TextView.class);
    target.textIAA = Utils.findRequiredViewAsType(source, R.id.txt_iaa, "field 'textIAA'", TextView.class);
  }

  @Override
  public void unbind() {
    SymbolSelectorAdapter.SymbolIndexHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPE = null;
    target.textPBV = null;
    target.textIAA = null;

    super.unbind();
  }
}
