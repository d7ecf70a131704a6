package app.binding;

import android.view.View;
import android.widget.TableLayout;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.view.text.AutofitTextView;

/**
 * Values of the right derivative-warrant detail panel (rt_quote_dw_right_detail), named by what
 * the quote detail holder writes into them.
 */
public final class DwRightDetail implements ViewBinding {
    public final TableLayout root;
    /** 52-week low. */
    public final AutofitTextView floorPrice;
    /** Average sell price. */
    public final AutofitTextView openPrice;
    /** Exercise price. */
    public final AutofitTextView yieldValue;
    public final AutofitTextView intrinsicValue;
    /** Market status. */
    public final AutofitTextView description;
    /** Maturity date. */
    public final AutofitTextView tagValue;
    public final AutofitTextView tradeVolume;
    public final AutofitTextView prevClose;
    /** Days to the last trading date. */
    public final AutofitTextView daysLeft;

    public DwRightDetail(TableLayout root, AutofitTextView low52Value, AutofitTextView avgSellValue,
            AutofitTextView exercisePriceValue, AutofitTextView intrinsicValue,
            AutofitTextView marketStatusValue, AutofitTextView maturityDateValue, AutofitTextView open2Value,
            AutofitTextView prevCloseValue, AutofitTextView toLastTradeValue) {
        this.root = root;
        this.floorPrice = low52Value;
        this.openPrice = avgSellValue;
        this.yieldValue = exercisePriceValue;
        this.intrinsicValue = intrinsicValue;
        this.description = marketStatusValue;
        this.tagValue = maturityDateValue;
        this.tradeVolume = open2Value;
        this.prevClose = prevCloseValue;
        this.daysLeft = toLastTradeValue;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
