package summary;

import com.brabetix.streaming.moremenu.optioninfo.view.OptionSummaryFragment;
import com.brabetix.streaming.moremenu.optioninfo.view.OptionSummarySelectColumnDialog;
import com.brabetix.streaming.view.TableOptionSummaryView;

import java.util.ArrayList;

import app.common.OptionSummaryField;
import optionsummary.OptionSummaryColumnCallback;

/**
 * The option summary table's edit button and bind callback: the button opens the column picker,
 * and once new models are bound the table's symbols are requested again.
 */
public final class EditCallback implements TableOptionSummaryView.OnBindCallback {
    public final OptionSummaryFragment fragment;

    public EditCallback(OptionSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBind() {
        fragment.refreshTable();
    }

    public void showSelectColumnDialog() {
        ArrayList<OptionSummaryField> visible = new ArrayList<>();
        if (fragment.fields != null) {
            visible.addAll(fragment.fields);
        }
        OptionSummarySelectColumnDialog dialog = new OptionSummarySelectColumnDialog();
        dialog.visibleColumns = visible;
        dialog.hiddenColumns = OptionSummaryField.query(fragment.fields);
        dialog.host = new OptionSummaryColumnCallback(fragment);
        dialog.show(fragment.getChildFragmentManager(), "OptionSummarySelectColumnDialog");
    }
}
