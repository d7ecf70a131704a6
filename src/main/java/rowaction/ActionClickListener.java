package rowaction;

import android.view.View;

import com.brabetix.streaming.moremenu.adapter.NotiStockSummaryCriteriaAdapter;

/**
 * A tap on a stock-summary criteria row switches that row in or out of edit mode.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final NotiStockSummaryCriteriaAdapter adapter;
    public final NotiStockSummaryCriteriaAdapter.CriteriaRow row;

    public ActionClickListener(int kind, NotiStockSummaryCriteriaAdapter adapter, NotiStockSummaryCriteriaAdapter.CriteriaRow row) {
        this.kind = kind;
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        row.editing = !row.editing;
        adapter.notifyDataSetChanged();
    }
}
