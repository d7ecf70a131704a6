package addaction;

import android.view.View;

import com.brabetix.streaming.moremenu.adapter.NotiStockSummaryCriteriaAdapter;

/**
 * The add row appends a blank criterion in edit mode, up to ten.
 */
public final class AddClickListener implements View.OnClickListener {
    public final NotiStockSummaryCriteriaAdapter adapter;
    public final int mode;

    public AddClickListener(NotiStockSummaryCriteriaAdapter adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (adapter.editableCriteria.size() < 10) {
            adapter.editableCriteria.add(new NotiStockSummaryCriteriaAdapter.CriteriaRow());
            adapter.notifyDataSetChanged();
            adapter.notifyChangeState();
        }
    }
}
