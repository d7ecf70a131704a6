package com.brabetix.streaming.buysell;

import android.content.Intent;
import android.view.View;

import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;

/**
 * Clicks on the click ladder by kind. 0 (equity refresh button): account detail is requested again
 * and the reload indicator shows. 1 (symbol field): the other fields lose focus. 2 (search icon): the
 * symbol picker opens with the current market's symbols.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final ClickFragment fragment;
    public final int kind;

    public ViewClickListener(ClickFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                fragment.requestAccountDetail(false);
                fragment.setOrderReloadVisible(true);
                return;
            case 1:
                fragment.volumeEquity.clearFocus();
                fragment.pinEquity.clearFocus();
                fragment.volumeDeriv.clearFocus();
                fragment.pinDeriv.clearFocus();
                return;
            default:
                Intent intent = new Intent(fragment.getActivity(), SymbolSelectorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                // Derivative accounts pick from the derivative symbols, all others from the equity symbols.
                if (fragment.sessionManager.getDefaultInstrument().isDerivativeMarket()) {
                    intent.putExtra("SYMBOL_LIST_KEY", fragment.derivSymbols);
                } else {
                    intent.putExtra("SYMBOL_LIST_KEY", fragment.equitySymbols);
                }
                intent.putExtra("BLACKLIST_KEY", fragment.offerPrices);
                fragment.getActivity().startActivity(intent);
        }
    }
}
