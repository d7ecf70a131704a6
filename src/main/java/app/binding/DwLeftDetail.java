package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.view.text.AutofitTextView;

/**
 * Values of the left derivative-warrant detail panel (rt_quote_dw_left_detail), named by what the
 * quote detail holder writes into them.
 */
public final class DwLeftDetail implements ViewBinding {
    public final LinearLayout root;
    /** 52-week high. */
    public final AutofitTextView dealVolume;
    /** Average buy price. */
    public final AutofitTextView openInterest;
    /** Caption of the exercise ratio or multiplier row. */
    public final AutofitTextView priceValue2;
    /** Exercise ratio or multiplier. */
    public final AutofitTextView maturityValue;
    /** Implied volatility. */
    public final AutofitTextView priceValue;
    /** Last trading date. */
    public final AutofitTextView statusValue;
    public final AutofitTextView tradeVolume;
    public final AutofitTextView moneyness;
    public final AutofitTextView theoPrice;

    public DwLeftDetail(LinearLayout root, AutofitTextView high52Value, AutofitTextView avgBuyValue,
            AutofitTextView ratioLabel, AutofitTextView ratioValue, AutofitTextView impVolValue,
            AutofitTextView lastTradeValue, AutofitTextView open1Value, AutofitTextView statusValue,
            AutofitTextView theoPriceValue) {
        this.root = root;
        this.dealVolume = high52Value;
        this.openInterest = avgBuyValue;
        this.priceValue2 = ratioLabel;
        this.maturityValue = ratioValue;
        this.priceValue = impVolValue;
        this.statusValue = lastTradeValue;
        this.tradeVolume = open1Value;
        this.moneyness = statusValue;
        this.theoPrice = theoPriceValue;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
