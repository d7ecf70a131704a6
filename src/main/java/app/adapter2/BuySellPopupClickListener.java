/*
 * Opens the buy/sell popup activity for one row's symbol. The fragment in the table adapter's
 * fragmentHost is the launching context. The activity starts for a result with request code 0 and
 * a fromPage extra of 1. A null or empty symbol makes the tap do nothing.
 */
package app.adapter2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.ScreenerDetailFragment;

import com.brabetix.streaming.popupactivity.PopupBuySellActivity;

/** Click listener attached to a symbol cell in the body grid. */
public final class BuySellPopupClickListener implements View.OnClickListener {

    public final ScreenerTableAdapter adapter;
    public final String symbol;

    public BuySellPopupClickListener(ScreenerTableAdapter adapter, String symbol) {
        this.adapter = adapter;
        this.symbol = symbol;
    }

    @Override
    public void onClick(View view) {
        Fragment fragment = (ScreenerDetailFragment) adapter.fragmentHost.target;
        String symbol = this.symbol;
        if (symbol != null && !symbol.isEmpty()) {
            Intent intent = new Intent(fragment.getActivity(), PopupBuySellActivity.class);
            intent.putExtra("Symbol", symbol);
            intent.putExtra("fromPage", 1);
            fragment.getActivity().startActivityForResult(intent, 0);
        }
    }
}
