/*
 * Binds the conditional price page of a ViewFlipper and exposes four text views under positional
 * names. firstValueView is the price remark, secondValueView the mpMtlText view, thirdValueView
 * the price label and fourthValueView the price type combo. The normal price group, the edit price
 * icon and the price remark group each get a click handler built with this holder and an integer
 * code.
 */
package app.orderview;

import android.view.View;
import android.widget.ViewFlipper;

import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

import app.binding.ConditionalPriceBinding;
import app.payoff.ActionClickListener;
import app.ui.ClickHandler3;
import app.ui.DispatchClickListener;

public final class ValueHeaderHolder {
   public final AutofitTextView fourthValueView;
   public final AutofitTextView firstValueView;
   public final ViewFlipper flipper;
   public final AutofitTextView thirdValueView;
   public final AutofitTextView secondValueView;

   public ValueHeaderHolder(View view, ViewFlipper flipper) {
      this.flipper = flipper;
      ConditionalPriceBinding binding = ConditionalPriceBinding.bind(view);
      this.firstValueView = (AutofitTextView) binding.priceRemark;
      this.secondValueView = (AutofitTextView) binding.mpMtlText;
      this.thirdValueView = (AutofitTextView) binding.priceLabel;
      this.fourthValueView = (AutofitTextView) binding.priceTypeCombo;
      ((StreamingTextView) binding.normalPriceGroup).setOnClickListener(new DispatchClickListener(this, 19));
      ((StreamingImageView) binding.editPrice).setOnClickListener(new ActionClickListener(this, 25));
      ((StreamingImageView) binding.priceRemarkGroup).setOnClickListener(new ClickHandler3(this, 28));
   }
}
