/*
 * Binds the market summary page of a ViewFlipper. The open, close, high and low fields hold the
 * amount, market value, unrealized and realized views respectively, so writing to them fills those
 * bindings. The close button and the pie and bar icons get click handlers built with this holder
 * and an integer code.
 */
package app.orderview;

import android.view.View;
import android.widget.ViewFlipper;

import com.brabetix.streaming.view.text.AutofitTextView;

import app.binding.MarketSummaryBinding;
import app.payoff.ClickActionHandler;
import app.ui.ActionClickListener;
import app.ui.ActionClickListener2;

public final class ValueRowHolder {
   public final AutofitTextView closeValueView;
   public final AutofitTextView openValueView;
   public final ViewFlipper flipper;
   public final AutofitTextView lowValueView;
   public final AutofitTextView highValueView;

   public ValueRowHolder(View view, ViewFlipper flipper) {
      this.flipper = flipper;
      MarketSummaryBinding binding = MarketSummaryBinding.bind(view);
      this.openValueView = binding.amount;
      this.closeValueView = binding.marketValue;
      this.highValueView = binding.unrealized;
      this.lowValueView = binding.realized;
      binding.close.setOnClickListener(new ClickActionHandler(this, 18));
      binding.iconPie.setOnClickListener(new ActionClickListener(this, 22));
      binding.iconBar.setOnClickListener(new ActionClickListener2(this, 19));
   }
}
