package app.binding;

import android.view.View;
import android.widget.TableLayout;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.view.text.AutofitTextView;

/**
 * Values of the right warrant detail panel (rt_quote_warrant_right_detail), named by what the
 * quote detail holder writes into them.
 */
public final class WarrantRightDetail implements ViewBinding {
    public final TableLayout root;
    /** 52-week low. */
    public final AutofitTextView floorPrice;
    /** Average sell price. */
    public final AutofitTextView openPrice;
    /** Exercise date. */
    public final AutofitTextView tagValue;
    /** Exercise price. */
    public final AutofitTextView yieldValue;
    public final AutofitTextView intrinsicValue;
    public final AutofitTextView tradeVolume;
    public final AutofitTextView prevClose;

    public WarrantRightDetail(TableLayout root, AutofitTextView low52Value, AutofitTextView avgSellValue,
            AutofitTextView exerciseDateValue, AutofitTextView exercisePriceValue,
            AutofitTextView intrinsicValue, AutofitTextView open2Value, AutofitTextView prevCloseValue) {
        this.root = root;
        this.floorPrice = low52Value;
        this.openPrice = avgSellValue;
        this.tagValue = exerciseDateValue;
        this.yieldValue = exercisePriceValue;
        this.intrinsicValue = intrinsicValue;
        this.tradeVolume = open2Value;
        this.prevClose = prevCloseValue;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
