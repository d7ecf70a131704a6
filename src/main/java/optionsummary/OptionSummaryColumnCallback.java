package optionsummary;

import com.brabetix.streaming.moremenu.optioninfo.view.OptionSummaryFragment;
import com.brabetix.streaming.moremenu.optioninfo.view.OptionSummarySelectColumnDialog;

/**
 * Hands the columns chosen in OptionSummarySelectColumnDialog to its option summary.
 */
public final class OptionSummaryColumnCallback implements OptionSummarySelectColumnDialog.ColumnSelectionHost {
    public final OptionSummaryFragment fragment;

    public OptionSummaryColumnCallback(OptionSummaryFragment fragment) {
        this.fragment = fragment;
    }
}
