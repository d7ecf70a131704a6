/*
 * Assigns the agree and disagree buttons from the stock screener disclaimer layout to the
 * fragment, failing if either id is absent. unbind clears both fields once, and a repeated call
 * throws an IllegalStateException because target is already null.
 */
package com.brabetix.streaming.moremenu.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class StockScreenerDisclaimerFragment_ViewBinding implements Unbinder {
  public StockScreenerDisclaimerFragment target;

  public StockScreenerDisclaimerFragment_ViewBinding(StockScreenerDisclaimerFragment target,
      View source) {
    this.target = target;

    target.agreeButton = Utils.findRequiredViewAsType(source, R.id.agree_button, "field 'agreeButton'", Button.class);
    target.disagreeButton = Utils.findRequiredViewAsType(source, R.id.disagree_button, "field 'disagreeButton'", Button.class);
  }

  @Override
  public final void unbind() {
    StockScreenerDisclaimerFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.agreeButton = null;
    target.disagreeButton = null;
  }
}
