/*
 * Handles a tap on a portfolio list row: it flips the tapped TradeRow's selected flag, redraws
 * that row in place if it is on screen, then records the row's trade symbol with
 * RecentQuoteSymbols. The tapped position is used directly as the item index, while the visible
 * range is shifted down by one.
 */
package app.orderview;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import adapters.PositionAdapter;
import app.analytics.RecentQuoteSymbols;
import app.pin.TradeRow;

public final class PortfolioItemClickListener implements AdapterView.OnItemClickListener {
    public final PortfolioListController listController;

    public PortfolioItemClickListener(PortfolioListController portfolioListController) {
        this.listController = portfolioListController;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long id) {
        PortfolioListController controller = this.listController;
        PositionAdapter positionAdapter = controller.adapter;
        ArrayList items = positionAdapter.items;
        // The bounds check keeps an out-of-range position from touching the item list; such a tap
        // changes no selection.
        if (i >= 0 && i < items.size()) {
            TradeRow holder = (TradeRow) items.get(i);
            holder.selected = !holder.selected;
        }
        // Both ends are shifted by one. For example, with first visible 3 and last 8, the range is
        // 2 to 7, and a tap at position 4 rebinds child 2.
        int firstVisiblePosition = controller.listView.getFirstVisiblePosition() - 1;
        int lastVisiblePosition = controller.listView.getLastVisiblePosition() - 1;
        if (i >= firstVisiblePosition && i <= lastVisiblePosition) {
            // Passing the existing child to getView rebinds only that row instead of refreshing
            // the whole list.
            positionAdapter.getView(i, controller.listView.getChildAt(i - firstVisiblePosition), controller.listView);
        }
        // This second bounds check keeps the get below from throwing for a position outside the
        // item list.
        if (i < 0 || i >= items.size()) {
            return;
        }
        RecentQuoteSymbols recent = RecentQuoteSymbols.getInstance();
        TradeRow clicked = (TradeRow) positionAdapter.items.get(i);
        recent.selectSymbol(clicked.trade.symbol, false);
    }
}
