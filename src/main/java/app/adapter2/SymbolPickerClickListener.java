/*
 * Opens the symbol selector for one criterion row. It stores the row index on the fragment as
 * pendingPosition, collects the symbols already in use as a blacklist, and starts
 * SymbolSelectorActivity for a result with request code 15. It does nothing when the adapter has
 * no fragment or the fragment has no activity.
 */
package app.adapter2;

import android.content.Intent;
import android.view.View;

import alert.criteria.StockSummaryCriteriaFragment;

import app.analytics.StockSummaryAlert;

import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;

import java.util.ArrayList;

public final class SymbolPickerClickListener implements View.OnClickListener {

    public final CriteriaAdapter adapter;
    public final int position;

    public SymbolPickerClickListener(CriteriaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        StockSummaryCriteriaFragment fragment = adapter.fragment;
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }

        fragment.pendingPosition = position;
        // buildCriteriaList drops blank symbols and trims the rest, so the blacklist holds
        // trimmed, non-blank symbols, including this row's current one.
        ArrayList<StockSummaryAlert> currentCriteria = fragment.adapter.buildCriteriaList();
        ArrayList<String> blacklist = new ArrayList<>();

        for (StockSummaryAlert alert : currentCriteria) {
            blacklist.add(alert.getSymbol());
        }

        Intent intent = new Intent(fragment.getActivity(), SymbolSelectorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra("SYMBOL_LIST_KEY", fragment.names);
        intent.putExtra("BLACKLIST_KEY", blacklist);
        intent.putExtra("IS_SET_CURRENT", false);
        intent.putExtra("IS_REQUEST_RESULT", true);

        fragment.startActivityForResult(intent, 15);
    }
}
