/*
 * Gives an order fragment named access to the price-entry widgets of a multi-view binding. The
 * constructor casts the binding's generic views to tabs and a text field. reset clears the
 * selections and text. getPriceValue picks the price from the typed text or from a tab, depending
 * on the price type tab.
 */
package app.ui2;

import android.widget.TextView;

import app.backtest.DcaOrderFragment2;
import app.binding.MultiLayoutBinding;

import com.brabetix.streaming.view.WireFrameTab;

/** Controls the price input views. */
public final class PriceInputPanel {

  public final WireFrameTab priceTypeTab;
  public final WireFrameTab limitTab;
  public final WireFrameTab marketTab;
  public final TextView priceText;
  public final WireFrameTab triggerTab;
  public final WireFrameTab stopTab;
  public final WireFrameTab durationTab;

  public final DcaOrderFragment2 owner;

  /**
   * -1 is the cleared value that reset restores.
   */
  public int selectedIndex = -1;

  public PriceInputPanel(MultiLayoutBinding binding, DcaOrderFragment2 owner) {
    this.owner = owner;

    // Each cast assumes the binding's view in that slot is a WireFrameTab; any other view type
    // throws ClassCastException here.
    this.priceTypeTab = (WireFrameTab) binding.fifthView;
    this.limitTab = (WireFrameTab) binding.firstView;
    this.marketTab = (WireFrameTab) binding.secondView;
    this.priceText = binding.titleText;
    this.triggerTab = (WireFrameTab) binding.sixthView;
    this.stopTab = (WireFrameTab) binding.thirdView;
    this.durationTab = (WireFrameTab) binding.fourthView;
  }

  public final void reset() {
    selectedIndex = -1;
    priceText.setText("");
    limitTab.resetSelection();
    marketTab.resetSelection();
    triggerTab.resetSelection();
    stopTab.resetSelection();
    durationTab.resetSelection();
    priceText.setText("");
  }

  public final String getPriceValue() {
    // Index 0 chooses the limit path: typed text such as "12.50" is returned as is, and an empty
    // field falls back to the limit tab's selected value. Any other index reads the market tab.
    if (priceTypeTab.getSelected() == 0) {
      if (priceText.getText().toString().isEmpty()) {
        return limitTab.getSelectedValue();
      } else {
        return priceText.getText().toString();
      }
    } else {
      return marketTab.getSelectedValue();
    }
  }
}
