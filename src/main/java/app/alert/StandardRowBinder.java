/*
 * Binds a quote row with the same four views as ShortRowBinder: symbol, side, price and change
 * icon, but the caller assigns them after construction. bind shows the symbol, the side letter,
 * the quantity in the price view and the price in the change icon view.
 */
package app.alert;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetix.streaming.view.text.AutofitTextView;

public final class StandardRowBinder extends QuoteRowBinder {
    public LinearLayout rootLayout;
    public AutofitTextView symbolView;
    public AutofitTextView sideView;
    public AutofitTextView priceView;
    public AutofitTextView changeIconView;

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
