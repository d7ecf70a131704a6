package listener;

import android.view.View;

import com.brabetix.streaming.moremenu.optioninfo.view.OptionSummaryFragment;

import summary.EditCallback;

/**
 * Button clicks of the older option summary screen, chosen by kind. 3 is the refresh button: the
 * summary is requested again; 9 is the table's edit button: the column picker opens.
 */
public final class AddClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public AddClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 3) {
            ((OptionSummaryFragment) target).refreshSummary();
        } else if (kind == 9) {
            ((EditCallback) target).showSelectColumnDialog();
        }
    }
}
