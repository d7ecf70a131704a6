package payoffchart;

import com.brabetix.streaming.moremenu.optioninfo.view.PayoffChartFragment;
import com.brabetix.streaming.moremenu.optioninfo.view.PayoffChartUnderlyingDialog;

/**
 * Hands the underlying picked in PayoffChartUnderlyingDialog to its payoff chart.
 */
public final class ChartListener implements PayoffChartUnderlyingDialog.UnderlyingListener {
    public final PayoffChartFragment fragment;

    public ChartListener(PayoffChartFragment fragment) {
        this.fragment = fragment;
    }
}
