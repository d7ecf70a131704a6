package listeners;

import android.view.View;

import com.brabetix.streaming.moremenu.optioninfo.view.PayoffChartUnderlyingDialog;

/**
 * Button clicks of the payoff chart dialogs, chosen by kind. 4 is the underlying picker's close
 * button: the picker closes without a selection.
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
        if (kind == 4) {
            ((PayoffChartUnderlyingDialog) target).dismiss();
        }
    }
}
