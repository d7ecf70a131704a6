/*
 * Text watcher that keeps the parent's thousands-separator handling and then asks the owning
 * DcaOrderFragment2 to recalculate its total after each edit.
 */
package app.ui2;

import android.text.Editable;
import android.widget.EditText;

import app.backtest.DcaOrderFragment2;

import app.text.ThousandsSeparatorWatcher;

public final class PriceTextWatcher extends ThousandsSeparatorWatcher {

  public PriceTextWatcher(EditText editText) {
    super(editText);
  }

  /**
   * Must be assigned before the first edit, since afterTextChanged dereferences it without a null
   * check.
   */
  public DcaOrderFragment2 listener;

  @Override
  public final void afterTextChanged(Editable s) {
    super.afterTextChanged(s);
    this.listener.recalcTotal();
  }
}
