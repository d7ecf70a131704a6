/*
 * Callback that stores a fetched stock list and refreshes the first screener page. The owner's
 * close field must hold an AppState2 and its rootView a StockScreenerFragment, or the casts throw.
 */
package app.screener3;

import androidx.fragment.app.FragmentActivity;

import app.binding.ChartSummaryBinding;
import app.data.ActionListener;
import app.data.AppState2;
import app.model6.StockListResponse;
import app.screener.ScreenerPagerAdapter;
import app.ui.StockScreenerFragment;
import network.JsonCallback;

public final class ScreenerStateHandler extends JsonCallback {

    public final ChartSummaryBinding owner;

    public ScreenerStateHandler(ChartSummaryBinding owner, FragmentActivity activity, StockScreenerFragment fragment) {
        super(activity, StockListResponse.class, fragment);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object _response) {
        StockListResponse response = (StockListResponse)_response;
        ChartSummaryBinding _self = this.owner;
        ((AppState2)_self.close).entries = response.getData();
        ScreenerPagerAdapter pagerAdapter = ((StockScreenerFragment)_self.rootView).pagerAdapter;
        ScreenerPagerAdapter.PageHolder holder = pagerAdapter.holders.get(0);
        // If there is no page holder at index 0, nothing is refreshed.
        if (holder == null) return;

        ((ActionListener)holder.fragment).onConfirm();
    }
}
