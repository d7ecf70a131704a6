/*
 * Plain container of order-form view references with no logic; every field is public, mutable and
 * null until something assigns it, so readers must handle null.
 */
package binding;

import android.view.View;

import com.brabetix.streaming.view.StreamingCombo;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableEditTextView;

/** Holds the view references of the order form. */
public final class OrderFormViews {

  public StreamingCombo sideCombo;

  public View sideRow;

  public ClearableEditTextView orderInput;

  public AutofitTextView priceText;

  public View priceRow;

  public View volumeRow;

  public View submitRow;

  public View cancelRow;

  public View moreRow;

  public View footerRow;
}
