package optionsummary;

import com.brabetix.streaming.moremenu.optioninfo.adapter.OptionSummarySelectColumnAdapter;
import com.brabetix.streaming.moremenu.optioninfo.view.OptionSummarySelectColumnDialog;

/**
 * Ties the column list to OptionSummarySelectColumnDialog.
 */
public final class SelectColumnListener implements OptionSummarySelectColumnAdapter.ColumnSelectListener {
    public final OptionSummarySelectColumnDialog dialog;

    public SelectColumnListener(OptionSummarySelectColumnDialog dialog) {
        this.dialog = dialog;
    }
}
