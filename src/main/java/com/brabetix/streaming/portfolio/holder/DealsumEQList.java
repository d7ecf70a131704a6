/*
 * Manages a list of StatementFormats items with a totals footer. The constructor binds views,
 * attaches a SummaryAdapter and adds a footer whose fee and net text views are exposed for the
 * caller to fill. A tap flips the item's ready flag, redraws the row if visible, and selects its
 * stock as the recent symbol. A long press opens the buy/sell popup for the stock's display name,
 * or shows an error, then selects the symbol.
 */
package com.brabetix.streaming.portfolio.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import adapter.SummaryAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;

import app.pin.StatementFormats;

import app.session2.Session;
import app.analytics.RecentQuoteSymbols;

import app.dialog2.DialogHelper;

public class DealsumEQList {
    public final SummaryAdapter adapter;
    /**
     * These text views belong to the footer, so the caller can update the totals without reaching
     * into the footer layout.
     */
    public final TextView accountFeeView;
    public final TextView netPaidReceivedView;
    @BindView(R.id.dealsum_eq_loading)
    View loadingEquity;
    @BindView(R.id.listView)
    ListView listView;
    public final Activity activity;

    public DealsumEQList(FragmentActivity fragment, View root) {
        activity = fragment;
        ButterKnife.bind(this, root);

        // The 1 passed here differs from the 0 used by DealsumACSumList for the same adapter type.
        adapter = new SummaryAdapter(root.getContext(), 1);
        listView.setAdapter(adapter);

        View totalView = View.inflate(root.getContext(), R.layout.pf_dealsum_eq_total_item, null);
        accountFeeView = totalView.findViewById(R.id.account_fee);
        netPaidReceivedView = totalView.findViewById(R.id.net_paid_received);
        listView.addFooterView(totalView);
    }

    public final void hideLoading() {
        loadingEquity.setVisibility(View.GONE);
    }

    public final void showLoading() {
        loadingEquity.setVisibility(View.VISIBLE);
    }

    @OnItemClick(R.id.listView)
    public final void onItemClick(int position) {
        if (position >= adapter.getCount()) {
            return;
        }

        if (position >= 0 && position < adapter.items.size()) {
            StatementFormats tracker = (StatementFormats) adapter.items.get(position);
            tracker.ready = !tracker.ready;
        }

        // As in DealsumDVList, the row is redrawn in place. With first visible 0 and last visible
        // 4, offset is -1 and position 2 maps to child 3.
        int offset = listView.getFirstVisiblePosition() - 1;
        int end = listView.getLastVisiblePosition() - 1;
        if (position >= offset && position <= end) {
            View view = listView.getChildAt(position - offset);
            adapter.getView(position, view, listView);
        }

        String symbol = ((StatementFormats) adapter.items.get(position)).reportInfo.stock;
        RecentQuoteSymbols.getInstance().selectSymbol(symbol, false);
    }

    @OnItemLongClick(R.id.listView)
    public final boolean onItemLongClick(int position) {
        // The item is read at position minus one, unlike the tap handler, which uses position
        // directly.
        int realIndex = position - 1;

        if (realIndex >= adapter.getCount()) {
            return true;
        }

        String symbol = ((StatementFormats) adapter.items.get(realIndex)).reportInfo.stock;
        // The popup opens only when the stock is non-empty and the catalog finds a display name,
        // otherwise an error dialog is shown.
        if (symbol != null && symbol.length() > 0) {
            String symbol1 = Session.getInstance().catalog.findDisplayName(symbol);
            if (symbol1 == null) {
                DialogHelper.showError(activity, "Symbol not found!");
            } else {
                Intent intent = new Intent(activity, PopupBuySellActivity.class);
                intent.putExtra("Symbol", symbol1);
                intent.putExtra("fromPage", 1);
                activity.startActivityForResult(intent, 0);
            }
        }

        // The symbol is selected whether or not the popup opened, and true is returned to mark the
        // long press as handled.
        symbol = ((StatementFormats) adapter.items.get(realIndex)).reportInfo.stock;
        RecentQuoteSymbols.getInstance().selectSymbol(symbol, false);

        return true;
    }
}
