/*
 * Binds a quote row with volume, side, change, percent and price icon views, all assigned by the
 * caller. Symbol, price and change icon stay null, so bind shows the time, the side letter, the
 * quantity in the price icon view, the price in the change view and the signed change in the
 * percent view.
 */
package app.alert;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetix.streaming.view.text.AutofitTextView;

public final class ExtendedRowBinder extends QuoteRowBinder {
    public AutofitTextView volumeView;
    public AutofitTextView sideView;
    public AutofitTextView changeView;
    public AutofitTextView priceIconView;
    public AutofitTextView percentView;
    public LinearLayout rootLayout;

    @Override
    public final TextView getVolumeView() {
        return volumeView;
    }

    @Override
    public final AutofitTextView getSideView() {
        return sideView;
    }

    @Override
    public final TextView getChangeView() {
        return changeView;
    }

    @Override
    public final TextView getChangePercentView() {
        return percentView;
    }

    @Override
    public final TextView getPriceIconView() {
        return priceIconView;
    }

    @Override
    public final LinearLayout getRootLayout() {
        return rootLayout;
    }
}
