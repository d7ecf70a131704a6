/*
 * Manages a list of ViewFormats items with a footer. The constructor binds views, attaches a
 * CategoryAdapter and adds a total footer. A tap flips the item's loaded flag, redraws the row if
 * it is on screen, and selects its code as the recent symbol. A long press looks up a display name
 * for the code and either opens the buy/sell popup or shows an error, then selects the symbol too.
 * Both handlers read adapter.items, which they share with the adapter.
 */
package com.brabetix.streaming.portfolio.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import adapter.CategoryAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;

import app.pin.ViewFormats;

import app.session2.Session;
import app.analytics.RecentQuoteSymbols;

import app.dialog2.DialogHelper;

public class DealsumDVList {
    public final CategoryAdapter adapter;
    public final View totalFooter;
    @BindView(R.id.dealsum_dv_loading)
    View loadingDeriv;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Kept so the long-press handler can show dialogs and start the popup activity for a result.
     */
    public final Activity activity;

    public DealsumDVList(FragmentActivity fragment, View root) {
        this.activity = fragment;

        ButterKnife.bind(this, root);

        adapter = new CategoryAdapter(root.getContext());
        listView.setAdapter(adapter);
        // Inflated with no parent and exposed as totalFooter so the caller can fill its fields.
        totalFooter = View.inflate(root.getContext(), R.layout.pf_dealsum_dv_total_item, null);
        listView.addFooterView(totalFooter);
    }

    public final void hideLoading() {
        loadingDeriv.setVisibility(View.GONE);
    }

    public final void showLoading() {
        loadingDeriv.setVisibility(View.VISIBLE);
    }

    @OnItemClick(R.id.listView)
    public final void onItemClick(int position) {
        if (position >= adapter.getCount()) {
            return;
        }

        if (position >= 0 && position < adapter.items.size()) {
            ViewFormats tracker = (ViewFormats) adapter.items.get(position);
            tracker.loaded = !tracker.loaded;
        }

        // offset maps list positions to on-screen children. For example, with first visible 5 and
        // last visible 9, offset is 4 and end is 8, so position 6 redraws child 2.
        int offset = listView.getFirstVisiblePosition() - 1;
        int end = listView.getLastVisiblePosition() - 1;
        if (position >= offset && position <= end) {
            View view = listView.getChildAt(position - offset);
            // getView is called with the existing child so the adapter rebinds that row in place
            // and the new loaded state shows without a full refresh.
            adapter.getView(position, view, listView);
        }

        String symbol = ((ViewFormats) adapter.items.get(position)).orderInfo.code;
        RecentQuoteSymbols.getInstance().selectSymbol(symbol, false);
    }

    @OnItemLongClick(R.id.listView)
    public final boolean onItemLongClick(int position) {
        int realIndex = position - 1;

        if (realIndex >= adapter.getCount()) {
            return true;
        }

        String symbol = ((ViewFormats) adapter.items.get(realIndex)).orderInfo.code;
        // The popup opens only for a non-empty code that the session catalog can turn into a
        // display name. A null name shows an error instead.
        if (symbol != null && symbol.length() > 0) {
            String symbol1 = Session.getInstance().catalog.findDisplayName(symbol);
            if (symbol1 == null) {
                DialogHelper.showError(activity, "Symbol not found!");
            } else {
                Intent intent = new Intent(activity, PopupBuySellActivity.class);
                // The popup receives the display name under "Symbol" and 1 under "fromPage", and
                // is started with request code 0.
                intent.putExtra("Symbol", symbol1);
                intent.putExtra("fromPage", 1);
                activity.startActivityForResult(intent, 0);
            }
        }

        // The code is selected as the recent symbol whether or not the popup opened.
        symbol = ((ViewFormats) adapter.items.get(realIndex)).orderInfo.code;
        RecentQuoteSymbols.getInstance().selectSymbol(symbol, false);

        // Returning true marks the long press as handled.
        return true;
    }
}
