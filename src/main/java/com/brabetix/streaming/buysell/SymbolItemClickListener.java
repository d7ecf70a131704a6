package com.brabetix.streaming.buysell;

import android.view.View;
import android.widget.AdapterView;

import com.brabetix.streaming.moremenu.condidgw.view.CondiPlaceOrderDGWFragment;
import com.brabetix.streaming.moremenu.condiseos.view.CondiSeosPlaceOrderFragment;
import com.brabetix.streaming.realtime.quote.view.QuoteFragment;

/**
 * A suggestion picked in a symbol field loads that symbol, chosen by kind: 1 the equity order form,
 * 2 the click ladder, 3 the DGW conditional
 * order, 4 the SEOS conditional order, 6 the realtime quote search.
 */
public final class SymbolItemClickListener implements AdapterView.OnItemClickListener {
    public final Object fragment;
    public final int kind;

    public SymbolItemClickListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 1:
                ((BuySellEquityFragment) fragment).onSymbolEntered(((BuySellEquityFragment) fragment).symbolInput);
                return;
            case 2:
                // The click ladder loads the picked symbol when its field, still focused, loses focus.
                View focused = ((androidx.fragment.app.Fragment) fragment).requireActivity().getCurrentFocus();
                if (focused != null) focused.clearFocus();
                return;
            case 3:
                CondiPlaceOrderDGWFragment.submitTypedSymbol((CondiPlaceOrderDGWFragment) fragment);
                return;
            case 4:
                CondiSeosPlaceOrderFragment.onSymbolEntered((CondiSeosPlaceOrderFragment) fragment);
                return;
            default:
                QuoteFragment.searchFromInput((QuoteFragment) fragment);
        }
    }
}
