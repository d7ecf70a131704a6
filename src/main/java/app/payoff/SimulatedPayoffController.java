/*
 * Loads and saves the user's simulated payoff strategies through two POST endpoints on the current
 * streaming host and hands the replies to PayoffChartFragment. JsonCallback parses each reply into
 * SimulationListResponse or SuccessResponse. A successful save clears the simulate adapter's cache
 * and starts a fresh load through the host's presenter, so the list shown after a save comes from
 * the server.
 */
package app.payoff;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.brabetix.streaming.util.AccountApiImpl;

import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import model.SimulatedPayoff;
import app.model.SimulationItem;
import app.model.SimulationListResponse;
import app.model.SuccessResponse;
import network.JsonCallback;
import com.brabetix.streaming.util.ApiRequest;
import app.session2.Session;

import java.util.HashMap;
import java.util.List;

public final class SimulatedPayoffController {

    public final Activity activity;
    public final PayoffChartFragment host;
    /**
     * Its helper is the dispatcher both requests go through.
     */
    public final ResultHandler store;
    public final AccountApiImpl helper;

    public SimulatedPayoffController(FragmentActivity activity, PayoffChartFragment host, ResultHandler store) {
        this.activity = activity;
        this.host = host;
        this.store = store;
        this.helper = new AccountApiImpl();
    }


    /**
     * Sends no parameters; the strategies come back in response.result.
     */
    public final void loadPayoffList() {
        RealtimeDispatcher dispatcher = (RealtimeDispatcher) store.helper;
        Session session = Session.getInstance();
        ApiRequest request = new ApiRequest();
        // The host is read from the session at call time, so each request follows the current
        // streaming host.
        request.url = "https://" + session.streamHandler.getHost() + "/realtime/streaming6/web-api/loadSimulatedPayoffList.jsp";
        request.method = HttpMethod.POST;
        dispatcher.dispatchAsync(request, new JsonCallback(
                activity,
                SimulationListResponse.class,
                host
        ) {
            @Override
            public final void onSuccess(Object o) {
                SimulationListResponse response = (SimulationListResponse) o;
                PayoffChartFragment chartHost = SimulatedPayoffController.this.host;
                if (response.success) {
                    chartHost.strategies = response.result;
                    // A null or empty result still replaces strategies but leaves the shown
                    // strategy as it was.
                    if (!(chartHost.strategies == null || chartHost.strategies.isEmpty())) {
                        // With nothing shown yet, the first strategy is shown. Otherwise the entry
                        // whose id matches the current strategy is shown again with the reloaded
                        // data; every match calls showStrategy, and with no match the current one
                        // stays.
                        if (chartHost.strategy == null) {
                            chartHost.showStrategy(chartHost.strategies.get(0));
                        } else {
                            for (SimulationItem item : chartHost.strategies) {
                                if (item.id.equals(chartHost.strategy.id)) {
                                    chartHost.showStrategy(item);
                                }
                            }
                        }
                        // The host's current strategy is applied whichever branch ran.
                        chartHost.applyStrategy(chartHost.strategy);
                    }
                    return;
                }
                String errorMessage = response.errorMessage;
                if (errorMessage == null) {
                    // Used when a failed reply carries no message.
                    errorMessage = "System error, Please try again";
                }
                chartHost.onTextResult(errorMessage);
            }
        });
    }


    public final void savePayoffList(SimulatedPayoff payoff) {
        RealtimeDispatcher dispatcher = (RealtimeDispatcher) store.helper;
        Session session = Session.getInstance();
        ApiRequest request = new ApiRequest();
        request.url = "https://" + session.streamHandler.getHost() + "/realtime/streaming6/web-api/saveSimulatedPayoffList.jsp";
        request.method = HttpMethod.POST;
        // The id is sent as given, and rowData is serialized by Gson into a JSON string.
        String id = (String) payoff.id;
        HashMap params = request.params;
        params.put("id", id);
        params.put("name", (String) payoff.name);
        params.put("rowData", new Gson().toJson((List) payoff.rowData));
        params.put("underlying", (String) payoff.underlying);
        dispatcher.dispatchAsync(request, new JsonCallback(
                activity,
                SuccessResponse.class,
                host
        ) {
            @Override
            public final void onSuccess(Object o) {
                // A failed reply shows a generic message (the reply holds none). A successful reply
                // drops the adapter cache before reloading, so no cached row outlives a save.
                SuccessResponse response = (SuccessResponse) o;
                PayoffChartFragment chartHost = SimulatedPayoffController.this.host;
                if (!response.success) {
                    chartHost.onTextResult("System error, Please try again");
                    return;
                }
                SymbolAdapter adapter = chartHost.simulateAdapter;
                adapter.getClass();
                adapter.cache = new HashMap<>();
                // The reload goes through the host's presenter, which shows the saved state.
                chartHost.presenter.loadPayoffList();
            }
        });
    }
}
