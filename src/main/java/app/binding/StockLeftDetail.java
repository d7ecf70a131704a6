package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.view.text.AutofitTextView;

/**
 * Values of the left stock detail panel (rt_quote_stock_left_detail), named by what the quote
 * formatter writes into them.
 */
public final class StockLeftDetail implements ViewBinding {
    public final LinearLayout root;
    /** 52-week high. */
    public final AutofitTextView bidVolume;
    /** Average buy price. */
    public final AutofitTextView openInterest;
    /** EPS. */
    public final AutofitTextView volumeText;
    /** Market status. */
    public final AutofitTextView description;
    public final AutofitTextView tradeVolume;
    /** P/E. */
    public final AutofitTextView percentValue0;

    public StockLeftDetail(LinearLayout root, AutofitTextView high52Value, AutofitTextView avgBuyValue,
            AutofitTextView epsValue, AutofitTextView marketStatusValue, AutofitTextView open1Value,
            AutofitTextView peValue) {
        this.root = root;
        this.bidVolume = high52Value;
        this.openInterest = avgBuyValue;
        this.volumeText = epsValue;
        this.description = marketStatusValue;
        this.tradeVolume = open1Value;
        this.percentValue0 = peValue;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
