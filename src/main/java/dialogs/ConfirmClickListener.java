package dialogs;

import android.content.DialogInterface;

import com.brabetix.streaming.moremenu.optioninfo.view.PayoffChartFragment;

import java.util.List;

import payoff.Strategy;

/**
 * Positive buttons of the payoff chart's alerts, chosen by kind. 1 confirms the warning about
 * symbols no longer listed: the strategy is used without their trades.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;
    public final Object extra;

    public ConfirmClickListener(int kind, Object target, Object item, Object extra) {
        this.kind = kind;
        this.target = target;
        this.item = item;
        this.extra = extra;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            PayoffChartFragment.updateStrategy((PayoffChartFragment) target, (Strategy) item, (List<String>) extra);
        }
    }
}
