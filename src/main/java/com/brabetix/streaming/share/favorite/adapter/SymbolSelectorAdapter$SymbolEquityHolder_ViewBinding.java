/*
 * Extends the index-holder binding with the industry/sector TextView: the super constructor binds
 * the inherited fields on the same target first, then txt_industry_sector is looked up. Its unbind
 * clears this level's own target and field, then hands on to the parent, which runs its own
 * already-cleared check.
 */
package com.brabetix.streaming.share.favorite.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SymbolSelectorAdapter$SymbolEquityHolder_ViewBinding extends SymbolSelectorAdapter$SymbolIndexHolder_ViewBinding {
  private SymbolSelectorAdapter.SymbolEquityHolder target;

  @UiThread
  public SymbolSelectorAdapter$SymbolEquityHolder_ViewBinding(
      SymbolSelectorAdapter.SymbolEquityHolder target, View source) {
    super(target, source);
    this.target = target;

    target.textIndustrySector = Utils.findRequiredViewAsType(source, R.id.txt_industry_sector, "field 'textIndustrySector'", TextView.class);
  }

  @Override
  public void unbind() {
    SymbolSelectorAdapter.SymbolEquityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textIndustrySector = null;

    super.unbind();
  }
}
