package criteriaaction;

import android.widget.CompoundButton;

import com.brabetix.streaming.moremenu.adapter.NotiStockSummaryCriteriaAdapter;

/**
 * Only a press changes the row: setChecked while binding also fires this listener.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final NotiStockSummaryCriteriaAdapter adapter;
    public final NotiStockSummaryCriteriaAdapter.CriteriaRow row;

    public CheckChangeListener(NotiStockSummaryCriteriaAdapter adapter, NotiStockSummaryCriteriaAdapter.CriteriaRow row) {
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            row.checked = isChecked;
            adapter.notifyChangeState();
        }
    }
}
