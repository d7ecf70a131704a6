/*
 * Handles a tap on a deal-summary list row: it flips the tapped ViewFormats item's loaded flag,
 * redraws that row if it is on screen, and records the item's order code with RecentQuoteSymbols.
 */
package app.orderview;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import adapters.DvDealSumAdapter;
import app.analytics.RecentQuoteSymbols;
import app.pin.ViewFormats;

public final class SymbolItemClickListener implements AdapterView.OnItemClickListener {
    public final DealSummaryHelper listController;

    public SymbolItemClickListener(DealSummaryHelper dealSummaryHelper) {
        this.listController = dealSummaryHelper;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long id) {
        DealSummaryHelper dealSummaryHelper = this.listController;
        DvDealSumAdapter dvDealSumAdapter = dealSummaryHelper.adapter;
        // Positions at or past the item count are ignored, with no toggle, no redraw and no symbol
        // update.
        if (i < dvDealSumAdapter.items.size()) {
            ArrayList items = dvDealSumAdapter.items;
            if (i >= 0 && i < items.size()) {
                ViewFormats viewFormats = (ViewFormats) items.get(i);
                viewFormats.loaded = !viewFormats.loaded;
            }
            // Visible positions are shifted down by one. The upper bound below is inclusive, so
            // the last visible position is redrawn too.
            int firstVisiblePosition = dealSummaryHelper.listView.getFirstVisiblePosition() - 1;
            int lastVisiblePosition = dealSummaryHelper.listView.getLastVisiblePosition() - 1;
            if (i >= firstVisiblePosition && i <= lastVisiblePosition) {
                // Passing the on-screen child to getView rebinds just that row. For example, with
                // first visible 3, a tap at position 4 reuses child 2.
                dvDealSumAdapter.getView(i, dealSummaryHelper.listView.getChildAt(i - firstVisiblePosition), dealSummaryHelper.listView);
            }
            RecentQuoteSymbols recent = RecentQuoteSymbols.getInstance();
            ViewFormats clicked = (ViewFormats) dvDealSumAdapter.items.get(i);
            // The code recorded is the order's code, read from the same item whose flag was just
            // flipped.
            recent.selectSymbol(clicked.orderInfo.code, false);
        }
    }
}
