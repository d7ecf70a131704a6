package payoff;

import com.brabetix.streaming.moremenu.optioninfo.view.PayoffChartFragment;
import com.brabetix.streaming.moremenu.optioninfo.view.PayoffChartSimulateDialog;

/**
 * Hands the position added in PayoffChartSimulateDialog to its payoff chart list.
 */
public final class SimulateAddedCallback implements PayoffChartSimulateDialog.Callback {
    public final PayoffChartFragment fragment;

    public SimulateAddedCallback(PayoffChartFragment fragment) {
        this.fragment = fragment;
    }
}
