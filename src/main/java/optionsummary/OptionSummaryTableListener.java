package optionsummary;

import com.brabetix.streaming.moremenu.optioninfo.view.OptionSummaryFragment;
import com.brabetix.streaming.view.TableOptionSummaryView;

/**
 * Once the summary table is bound to its new columns, the summary's rows are requested again.
 */
public final class OptionSummaryTableListener implements TableOptionSummaryView.OnBindCallback {
    public final OptionSummaryFragment fragment;

    public OptionSummaryTableListener(OptionSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBind() {
        fragment.refreshTable();
    }
}
