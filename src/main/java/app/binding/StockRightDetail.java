package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.view.text.AutofitTextView;

/**
 * Values of the right stock detail panel (rt_quote_stock_right_detail), named by what the quote
 * formatter writes into them.
 */
public final class StockRightDetail implements ViewBinding {
    public final LinearLayout root;
    /** 52-week low. */
    public final AutofitTextView floorPrice;
    /** Average sell price. */
    public final AutofitTextView openPrice;
    public final AutofitTextView lastTradeVolume;
    public final AutofitTextView prevClose;
    /** Yield. */
    public final AutofitTextView percentValue3;
    /** P/BV. */
    public final AutofitTextView percentValue2;

    public StockRightDetail(LinearLayout root, AutofitTextView low52Value, AutofitTextView avgSellValue,
            AutofitTextView open2Value, AutofitTextView prevCloseValue, AutofitTextView yieldValue,
            AutofitTextView pbvValue) {
        this.root = root;
        this.floorPrice = low52Value;
        this.openPrice = avgSellValue;
        this.lastTradeVolume = open2Value;
        this.prevClose = prevCloseValue;
        this.percentValue3 = yieldValue;
        this.percentValue2 = pbvValue;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
