/*
 * Opens the buy/sell popup activity for a tapped symbol cell, passing the symbol and a fromPage
 * value of 1, and ignores null or empty symbols. It starts from the host activity with request
 * code 0, so the result returns to that activity.
 */
package com.brabetix.streaming.mymenu.stockscreener.view;

import android.content.Intent;

import com.brabetix.streaming.mymenu.adapter.ScreenerTableAdapter;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;

final class SymbolClickCallback
    implements ScreenerTableAdapter.ScreenerCellListener
{
    final ScreenerDetailFragment fragment;
    SymbolClickCallback(ScreenerDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSymbolClicked(String symbol) {
        if (symbol != null && symbol.length() > 0) {
            Intent intent = new Intent(fragment.getActivity(), PopupBuySellActivity.class);
            intent.putExtra("Symbol", symbol);
            intent.putExtra("fromPage", 1);
            fragment.getActivity().startActivityForResult(intent, 0);
        }
    }
}
