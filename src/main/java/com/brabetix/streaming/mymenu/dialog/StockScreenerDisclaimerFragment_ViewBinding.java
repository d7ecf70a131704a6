/*
 * Binds the agree and disagree buttons of StockScreenerDisclaimerFragment by id and clears them on
 * unbind. The lookups fail if the layout lacks either id. A second unbind throws, because the
 * first one set the target to null.
 */
package com.brabetix.streaming.mymenu.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class StockScreenerDisclaimerFragment_ViewBinding implements Unbinder {
  private StockScreenerDisclaimerFragment target;

  @UiThread
  public StockScreenerDisclaimerFragment_ViewBinding(StockScreenerDisclaimerFragment target,
      View source) {
    this.target = target;

    target.agreeButton = Utils.findRequiredViewAsType(source, R.id.agree_button, "field 'agreeButton'", Button.class);
    target.disagreeButton = Utils.findRequiredViewAsType(source, R.id.disagree_button, "field 'disagreeButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockScreenerDisclaimerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call is detected as a repeat.
    this.target = null;

    target.agreeButton = null;
    target.disagreeButton = null;
  }
}
