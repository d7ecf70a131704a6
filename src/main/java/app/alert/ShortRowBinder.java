/*
 * Binds a quote row with symbol, side, price and change icon views taken from a shared header
 * binding; bind shows the symbol, the side letter, the quantity in the price view and the price in
 * the change icon view.
 */
package app.alert;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.OrderEqHeaderBinding;

import com.brabetix.streaming.view.text.AutofitTextView;

public final class ShortRowBinder extends QuoteRowBinder {
  public final LinearLayout rootLayout;
  public final AutofitTextView symbolView;
  public final AutofitTextView sideView;
  public final AutofitTextView changeIconView;
  public final AutofitTextView priceView;

  /**
   * Binding slots map fourth to symbol, first to side, second to change icon and third to price;
   * each must be an AutofitTextView or the cast fails here.
   */
  public ShortRowBinder(OrderEqHeaderBinding binding) {
    rootLayout = binding.rootView;
    symbolView = (AutofitTextView) binding.fourthView;
    sideView = (AutofitTextView) binding.firstView;
    changeIconView = (AutofitTextView) binding.secondView;
    priceView = (AutofitTextView) binding.thirdView;
  }

  @Override
  public final TextView getSymbolView() {
    return symbolView;
  }

  @Override
  public final AutofitTextView getSideView() {
    return sideView;
  }

  @Override
  public final TextView getPriceView() {
    return priceView;
  }

  @Override
  public final TextView getChangeIconView() {
    return changeIconView;
  }

  @Override
  public final LinearLayout getRootLayout() {
    return rootLayout;
  }
}
