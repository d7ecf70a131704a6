package criteriaaction;

import android.content.Intent;
import android.view.View;

import com.brabetix.streaming.moremenu.adapter.NotiStockSummaryCriteriaAdapter;
import com.brabetix.streaming.moremenu.notification.NotiStockSummaryCriteriaFragment;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;

import app.analytics.StockSummaryAlert;

import java.util.ArrayList;

/**
 * The row's symbol field opens the symbol selector; the chosen symbol comes back to the fragment
 * as the result of request 15, for the row remembered in editingPosition. Symbols already used by
 * other rows are passed as the blacklist.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final NotiStockSummaryCriteriaAdapter adapter;
    public final int position;
    public final int mode;

    public DeleteClickListener(NotiStockSummaryCriteriaAdapter adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        NotiStockSummaryCriteriaFragment fragment = (NotiStockSummaryCriteriaFragment) adapter.listener;
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        fragment.editingPosition = position;
        ArrayList<String> blacklist = new ArrayList<>();
        for (StockSummaryAlert alert : adapter.buildCriteria()) {
            blacklist.add(alert.getSymbol());
        }
        Intent intent = new Intent(fragment.getActivity(), SymbolSelectorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra("SYMBOL_LIST_KEY", fragment.criteriaNames);
        intent.putExtra("BLACKLIST_KEY", blacklist);
        intent.putExtra("IS_SET_CURRENT", false);
        intent.putExtra("IS_REQUEST_RESULT", true);
        fragment.startActivityForResult(intent, 15);
    }
}
