/*
 * Handles a long press on a deal-summary list row. The position minus one is used as the item
 * index, and the buy/sell popup activity is opened for the item's order code once the session
 * catalog resolves it to a display name; otherwise an error dialog is shown. The code is then
 * recorded with RecentQuoteSymbols.
 */
package app.orderview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import adapters.DvDealSumAdapter;
import app.analytics.RecentQuoteSymbols;
import app.dialog2.DialogHelper;
import app.pin.ViewFormats;
import app.session2.Session;

import com.brabetix.streaming.popupactivity.PopupBuySellActivity;

public final class SymbolItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final DealSummaryHelper listController;

    public SymbolItemLongClickListener(DealSummaryHelper dealSummaryHelper) {
        this.listController = dealSummaryHelper;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int i, long id) {
        DealSummaryHelper dealSummaryHelper = this.listController;
        DvDealSumAdapter dvDealSumAdapter = dealSummaryHelper.adapter;
        // Both bounds are checked on the shifted index. For example, position 0 gives -1, and
        // position size+1 gives size; both skip all work.
        if (i - 1 >= 0 && i - 1 < dvDealSumAdapter.items.size()) {
            int index = i - 1;
            String symbol = ((ViewFormats) dvDealSumAdapter.items.get(index)).orderInfo.code;
            Activity activity = dealSummaryHelper.activity;
            // A null or empty code opens no popup and shows no error, but it is still passed to
            // selectSymbol below.
            if (symbol != null && !symbol.isEmpty()) {
                String resolved = Session.getInstance().catalog.findDisplayName(symbol);
                // A null display name means the catalog has no entry for the code, so the error
                // dialog is shown instead.
                if (resolved == null) {
                    DialogHelper.showError(activity, "Symbol not found!");
                } else {
                    Intent intent = new Intent(activity, PopupBuySellActivity.class);
                    intent.putExtra("Symbol", resolved);
                    intent.putExtra("fromPage", 1);
                    // Request code 0 sends the popup's result back to this activity's
                    // onActivityResult.
                    activity.startActivityForResult(intent, 0);
                }
            }
            RecentQuoteSymbols recent = RecentQuoteSymbols.getInstance();
            ViewFormats viewFormats = (ViewFormats) dvDealSumAdapter.items.get(index);
            recent.selectSymbol(viewFormats.orderInfo.code, false);
        }
        // True is returned for every position, including skipped ones, so the long press is always
        // consumed.
        return true;
    }
}
