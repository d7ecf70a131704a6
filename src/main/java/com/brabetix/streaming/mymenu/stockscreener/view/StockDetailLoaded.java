/*
 * Runs on the main thread after a successful reload. It clears the holder's loading flags, fills
 * the header from the loaded model, rebuilds the criteria rows and sorts the stocks. It then binds
 * the adapter to the model's lists and attaches the sort and symbol-tap listeners. The wait bar
 * stays up and the outer layout stays disabled while this work happens.
 */
package com.brabetix.streaming.mymenu.stockscreener.view;

import android.view.View;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.adapter.ScreenerTableAdapter;
import com.brabetix.streaming.mymenu.model.ScreenedStockData;
import com.brabetix.streaming.mymenu.model.ScreenerTableHeader;
import com.brabetix.streaming.mymenu.stockscreener.holder.CurrentScreener;
import com.brabetix.streaming.mymenu.stockscreener.holder.CurrentScreenerHolder;

import java.util.ArrayList;

final class StockDetailLoaded
    implements Runnable
{
    final StockDetailCallback callback;
    StockDetailLoaded(StockDetailCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        // Load detail complete
        CurrentScreenerHolder.getInstance().loadingDetail = false;
        CurrentScreenerHolder.getInstance().loadingStocks = false;
        ScreenerDetailFragment fragment = callback.fragment;
        fragment.showContent();

        final CurrentScreener currentScreener = CurrentScreenerHolder.getInstance().currentScreener;
        if (currentScreener != null) {
            // Copies the loaded title into the holder, so onSaveInstanceState and openAddScreener
            // use the title from the server.
            currentScreener.title = fragment.screenerItem.title;
        }

        fragment.screenerName.setText(fragment.screenerItem.title);
        fragment.screenerDescription.setText(fragment.screenerItem.description);

        String numberStock = String.valueOf(fragment.screenerItem.number_of_stocks);
        fragment.numberStockFound.setText(numberStock);

        String last = fragment.getString(R.string.label_last_update) + fragment.screenerItem.getLastUpdate();
        fragment.lastUpdate.setText(last);
        fragment.tagsView.setTags(fragment.screenerItem);
        fragment.updateFollowButton();
        fragment.hideCriteriaBubble();
        fragment.refreshCriteria();
        // Turned off again at the end of run, once sorting and binding are done.
        fragment.waitBar.setVisibility(View.VISIBLE);
        fragment.outerLayout.setEnabled(false);
        fragment.sortStocks();

        ScreenerTableAdapter adapter = fragment.screenerAdapter;
        String screenerId = fragment.screenerItem.id;
        ArrayList<ScreenerTableHeader> headers = fragment.screenerItem.headers;
        ArrayList<ScreenedStockData> stocks = fragment.screenerItem.stocks;
        // If any of the id, headers or stocks is missing, the adapter gets an empty id and fresh
        // empty lists instead of nulls.
        if (screenerId == null || headers == null || stocks == null) {
            adapter.screenerId = "";
            adapter.headers = new ArrayList<>();
            adapter.stocks = new ArrayList<>();
        } else {
            adapter.screenerId = screenerId;
            adapter.headers = headers;
            adapter.stocks = stocks;
        }

        // The listeners are attached only here, so header sorting and symbol taps work only after
        // a successful load.
        fragment.screenerAdapter.sortListener = new SortChangeCallback(fragment);
        fragment.screenerAdapter.cellListener = new SymbolClickCallback(fragment);
        fragment.adjustTableHeight();
        fragment.screenerAdapter.dataSetObservable.notifyInvalidated();
        fragment.screenerAdapter.dataSetObservable.notifyChanged();
        // The not-found message shows for null or empty stocks, including a zero-row result.
        if (fragment.screenerItem != null && fragment.screenerItem.stocks != null && fragment.screenerItem.stocks.size() != 0) {
            fragment.stockNotFound.setVisibility(View.GONE);
        } else {
            fragment.stockNotFound.setVisibility(View.VISIBLE);
        }
        fragment.waitBar.setVisibility(View.GONE);
        fragment.outerLayout.setEnabled(true);
    }
}
