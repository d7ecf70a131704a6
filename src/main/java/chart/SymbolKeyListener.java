package chart;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity;

/**
 * Key handler of the big chart's symbol field. Enter loads the typed symbol (once, on key up);
 * any other key refreshes the suggestions and shows them. mode 0 is the only one the chart uses.
 */
public final class SymbolKeyListener implements View.OnKeyListener {
    public final RealtimeBigChartActivity activity;
    public final ArrayAdapter<String> adapter;
    public final int mode;

    public SymbolKeyListener(RealtimeBigChartActivity activity, ArrayAdapter<String> adapter, int mode) {
        this.activity = activity;
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                activity.onSymbolEntered(activity.symbolInput, true);
            }
            return true;
        }
        adapter.notifyDataSetChanged();
        activity.symbolInput.showDropDown();
        return false;
    }
}
