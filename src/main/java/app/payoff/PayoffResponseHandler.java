/*
 * Handles the port-order reply for PayoffChartFragment: an error body becomes an on-screen
 * message, and a success rebuilds the symbol rows. Rows are assembled in a fixed order: cached
 * rows, simulated rows for the same underlying, portfolio entries (checked), then open orders
 * (unchecked). The same list then feeds the value adapter, the check-all box and the add button.
 */
package app.payoff;

import android.app.Activity;
import android.os.Handler;

import com.brabetix.streaming.R;

import app.common.PayoffItem;
import errors.ErrorResponse;
import app.model.PortfolioEntry;
import app.model.PortfolioResponse;
import app.marketdata.MarketDataTableBuilder;
import app.ui.DispatchRunnable;
import network.JsonCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class PayoffResponseHandler extends JsonCallback {
    public final SimulatedPayoffController presenter;

    public PayoffResponseHandler(SimulatedPayoffController payOffChartPresenter, Activity activity, PayoffChartFragment fragment) {
        super(activity, PortfolioResponse.class, fragment);
        this.presenter = payOffChartPresenter;
    }

    @Override
    public final void onErrorResponse(int status, String body) {
        // Uses the parsed server message when the body parses, and otherwise a generic
        // invalid-response string.
        ErrorResponse error = ErrorResponse.parse(body);
        SimulatedPayoffController presenter = this.presenter;
        presenter.host.onTextResult(error != null ? error.getMessage() : presenter.activity.getString(R.string.msg_invalid_response));
    }

    @Override
    public final void onSuccess(Object obj) {
        PortfolioResponse portfolioResponse = (PortfolioResponse) obj;
        PayoffChartFragment fragment = this.presenter.host;

        // Device-local time, for example "Last Update 14:05:09".
        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        fragment.lastUpdateText.setText("Last Update " + dateFormat.format(new Date()));

        // Stops onVisible from reloading the payoff list on later visits.
        fragment.dataLoaded3 = true;

        SymbolAdapter adapter = fragment.simulateAdapter;
        String str = MarketDataTableBuilder.truncateName((String) fragment.underlying.contextProvider);
        ArrayList arrayList = new ArrayList();
        for (PortfolioEntry next : portfolioResponse.portfolios) {
            PayoffItem payoffItem = new PayoffItem();
            payoffItem.position = next.position;
            payoffItem.settle = next.settle;
            payoffItem.side = next.side;
            payoffItem.cost = next.cost;
            payoffItem.volume = next.volume;
            payoffItem.symbol = next.symbol;
            payoffItem.checked = true;
            payoffItem.kind = "Port";
            arrayList.add(payoffItem);
        }
        for (PortfolioEntry next2 : portfolioResponse.orders) {
            PayoffItem payoffItem2 = new PayoffItem();
            payoffItem2.position = next2.position;
            payoffItem2.settle = next2.settle;
            payoffItem2.side = next2.side;
            payoffItem2.cost = next2.cost;
            payoffItem2.volume = next2.volume;
            payoffItem2.symbol = next2.symbol;
            payoffItem2.checked = false;
            payoffItem2.kind = "Order";
            arrayList.add(payoffItem2);
        }
        // Rows are appended in this order. With 2 cached rows, 3 sim rows, 1 portfolio entry and 1
        // order, the list holds 7 rows in that sequence.
        adapter.items = new ArrayList<>();

        ArrayList arrayList2 = (ArrayList) adapter.cache.get(str);
        boolean hasCached = arrayList2 != null;
        if (hasCached) {
            adapter.items.addAll(arrayList2);
        }

        boolean newData = str.equals(adapter.label);
        if (newData) {
            adapter.items.addAll(adapter.portItems);
        }
        adapter.items.addAll(arrayList);
        adapter.notifyDataSetChanged();
        SimulatePositionAdapter adapter2 = fragment.valueAdapter;
        // Both adapters share one list, keeping their rows aligned for the synchronized scrolling.
        adapter2.items = adapter.items;
        adapter2.notifyDataSetChanged();
        fragment.checkAllBox.setChecked(adapter.isAllChecked());
        // Adding is allowed only while there are fewer than 50 sim copies.
        fragment.addButton.setEnabled(adapter.getSimCopies().size() < 50);
        // Runs DispatchRunnable with mode 4 after 200 ms, on the Looper of the thread running
        // onSuccess.
        new Handler().postDelayed(new DispatchRunnable(fragment, 4), 200L);
    }
}
