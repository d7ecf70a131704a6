package chart;

import android.view.View;
import android.widget.AdapterView;

import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity;

/**
 * A suggestion picked in the big chart's symbol field loads that symbol, as Enter does.
 */
public final class SymbolItemClickListener implements AdapterView.OnItemClickListener {
    public final RealtimeBigChartActivity activity;

    public SymbolItemClickListener(RealtimeBigChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onSymbolEntered(activity.symbolInput, true);
    }
}
