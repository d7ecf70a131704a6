/*
 * Drives a ListView of OrderRow items through a PortDVAdapter: taps flip a row's highlighted flag,
 * long presses open the buy/sell popup, and refreshSymbol redraws the visible rows for one symbol.
 * Redraws pass the on-screen child to the adapter's getView instead of refreshing the whole list,
 * and each tap or long press records the row's symbol with RecentQuoteSymbols.
 */
package com.brabetix.streaming.portfolio.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import bc.PortDVAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;

import listener.ActivityRef;

import app.pin.OrderRow;

import java.util.ArrayList;

import app.session2.Session;
import app.analytics.RecentQuoteSymbols;

import app.dialog2.DialogHelper;

public class PortDVList implements ActivityRef {

    @BindView(R.id.listView) ListView listView;

    public final PortDVAdapter adapter;
    public final Activity activity;

    public PortDVList(FragmentActivity fragment, View rootView) {
        this.activity = fragment;
        // Binding must come before the adapter setup, since listView stays null until ButterKnife
        // fills it from rootView.
        ButterKnife.bind(this, rootView);
        adapter = new PortDVAdapter();
        adapter.listener = this;
        listView.setAdapter(adapter);
    }

    public final void refreshSymbol(String symbol) {
        ArrayList<Integer> items = new ArrayList<>();
        for (int i = 0; i < adapter.items.size(); i++) {
            if (((OrderRow) adapter.items.get(i)).order.symbol.equals(symbol)) {
                items.add(i);
            }
        }
        // Visible positions are shifted down by one to compare them with adapter.items indexes;
        // e.g. with first visible position 6, first is 5, and index 7 is redrawn into child 2.
        int first = listView.getFirstVisiblePosition() - 1;
        int last = listView.getLastVisiblePosition() - 1;
        for (int position : items) {
            // check if position currently on screen
            if (position < first || position > last)
                continue;
            adapter.getView(position, listView.getChildAt(position - first), listView);
        }
    }

    @OnItemClick(R.id.listView)
    public final void onItemClick(int position) {
        // XOR with true flips highlighted, which PortDVExchangeRateListItem.bindItem turns into
        // showing or hiding the row's detail group.
        if (position >= 0 && position < adapter.items.size()) {
            ((OrderRow) adapter.items.get(position)).highlighted ^= true;
        }

        int first = listView.getFirstVisiblePosition() - 1;
        int last = listView.getLastVisiblePosition() - 1;

        if (position >= first && position <= last) {
            adapter.getView(position, listView.getChildAt(position - first), listView);
        }

        OrderRow item = (OrderRow) adapter.items.get(position);
        RecentQuoteSymbols.getInstance().selectSymbol(item.order.symbol, false);
    }

    @OnItemLongClick(R.id.listView)
    public final boolean onItemLongClick(int position) {
        String symbol = ((OrderRow) adapter.items.get(position - 1)).order.symbol;
        // A null or empty symbol skips the popup but still falls through to the symbol selection
        // below.
        if (symbol != null && symbol.length() > 0) {
            String totalSymbol = Session.getInstance().catalog.findDisplayName(symbol);
            // A null display name shows an error dialog instead of opening the popup.
            if (totalSymbol == null) {
                DialogHelper.showError(activity, "Symbol not found!");
            } else {
                Intent intent = new Intent(activity, PopupBuySellActivity.class);
                intent.putExtra("Symbol", totalSymbol);
                intent.putExtra("fromPage", 1);
                activity.startActivityForResult(intent, 0);
            }
        }
        OrderRow item = (OrderRow) adapter.items.get(position - 1);
        RecentQuoteSymbols.getInstance().selectSymbol(item.order.symbol, false);
        // Returning true consumes the long press, so the list does not also deliver it as a click.
        return true;
    }
}
