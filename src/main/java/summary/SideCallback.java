package summary;

import android.view.View;

import com.brabetix.streaming.moremenu.optioninfo.view.OptionSummaryFragment;

import app.list.SummaryAdapter;
import app.payoff.QuoteRowCallback;
import app.table.CellValue;
import app.table.SummaryRow;

/**
 * Row taps and cell binds of the older option summary table, handled as the newer screen's
 * QuoteRowCallback does, with flashes queued on the screen's own animator.
 */
public final class SideCallback implements SummaryAdapter.SummaryListener {
    public final QuoteRowCallback rows;

    public SideCallback(OptionSummaryFragment fragment) {
        this.rows = new QuoteRowCallback(fragment.helper);
    }

    @Override
    public void onRowClick(SummaryRow row) {
        rows.onRowClick(row);
    }

    @Override
    public void onCellBound(View view, CellValue cell) {
        rows.onCellBound(view, cell);
    }
}
