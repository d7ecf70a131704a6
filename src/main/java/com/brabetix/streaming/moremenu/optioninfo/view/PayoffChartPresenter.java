package com.brabetix.streaming.moremenu.optioninfo.view;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.AccountApiImpl;
import com.brabetix.streaming.util.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.account4.DerivativesAccountInfo;
import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.model.PositionOrder;
import app.model.SimulationRequest;
import app.model.SuccessResponse;
import app.session2.Session;
import calculator.CalculatorRequest;
import common.Pair2;
import errors.ErrorResponse;
import messaging.MessageView;
import network.JsonCallback;
import network.JsonCallbackListener;
import payoff.PayoffPoint;
import payoff.PayoffRequest;
import payoff.PayoffSummary;
import payoff.Strategy;
import position.PositionSelection;

/**
 * Talks to the payoff servers for the payoff chart screens: the list screen's saved strategies
 * (load and save) and the drawn chart's curves. The request outcomes go to the screen as
 * messages; a lost connection goes to its own callback.
 */
public final class PayoffChartPresenter implements JsonCallbackListener {

    /** The drawn payoff chart. */
    public interface PayoffChartView extends MessageView {
        void onConnectionLost();

        void showPayoff(Pair2<PayoffSummary, PayoffSummary> payoff);
    }

    /** The payoff list screen. */
    public interface Contract extends MessageView {
        void onConnectFailed();

        void onRefresh();
    }

    /** Answer of the saved strategy list. */
    public static final class StrategyListResponse {
        @SerializedName("result")
        public List<Strategy> result;

        @SerializedName("isSuccess")
        public boolean success;

        @SerializedName("errorMessage")
        public String errorMessage;
    }

    /** Builds the payoff server's requests from the shared account API. */
    public static final class RequestFactory {
        public final AccountApiImpl api = new AccountApiImpl();

        public final ApiRequest createPayoffRequest(DerivativesAccountInfo account, PayoffRequest request) {
            SimulationRequest body = new SimulationRequest();
            body.filterUnderlying = request.id;
            body.portfolioAndOrder = request.positions;
            body.simulated = request.additionalPositions;
            return api.payoffChartRequest(account, body);
        }
    }

    public final FragmentActivity activity;
    public final MessageView view;
    public final ResultHandler appContext;
    public final RequestFactory requestFactory = new RequestFactory();
    public final AccountApiImpl api = requestFactory.api;
    /** Profits of the break-even points last drawn, read by the chart's marker. */
    public final ArrayList<Float> yValues = new ArrayList<>();

    public PayoffChartPresenter(FragmentActivity activity, MessageView view, ResultHandler appContext) {
        this.activity = activity;
        this.view = view;
        this.appContext = appContext;
    }

    /**
     * Loads the user's saved strategies into the list screen. The strategy shown before (same
     * id) stays chosen, else the first; it is applied and its simulated rows listed. An empty list
     * only replaces the screen's strategies.
     */
    public final void loadData() {
        ApiRequest request = new ApiRequest();
        request.url = "https://" + Session.getInstance().streamHandler.getHost()
                + "/realtime/streaming6/web-api/loadSimulatedPayoffList.jsp";
        request.method = HttpMethod.POST;
        ((RealtimeDispatcher) appContext.helper).dispatchAsync(request,
                new JsonCallback<StrategyListResponse>(activity, StrategyListResponse.class, this) {
                    @Override
                    public void onSuccess(StrategyListResponse response) {
                        PayoffChartFragment fragment = (PayoffChartFragment) view;
                        if (!response.success) {
                            view.showMessage(response.errorMessage != null
                                    ? response.errorMessage : "System error, Please try again");
                            return;
                        }
                        fragment.strategies = response.result;
                        if (fragment.strategies == null || fragment.strategies.isEmpty()) {
                            return;
                        }
                        Strategy chosen = fragment.strategies.get(0);
                        if (fragment.currentStrategy != null) {
                            for (Strategy strategy : fragment.strategies) {
                                if (strategy.id != null && strategy.id.equals(fragment.currentStrategy.id)) {
                                    chosen = strategy;
                                }
                            }
                        }
                        fragment.applyStrategy(chosen);
                        fragment.loadSimulateSymbols(fragment.currentStrategy);
                    }
                });
    }

    /**
     * Saves a strategy (a new one when its id is null) with its simulated trades, then reloads
     * the list; the list screen's cached simulated rows are dropped. A failed save is reported.
     */
    public final void openCalculator(CalculatorRequest calculatorRequest) {
        ApiRequest request = new ApiRequest();
        request.url = "https://" + Session.getInstance().streamHandler.getHost()
                + "/realtime/streaming6/web-api/saveSimulatedPayoffList.jsp";
        request.method = HttpMethod.POST;
        HashMap params = request.params;
        params.put("id", calculatorRequest.strategyId);
        params.put("name", calculatorRequest.strategyName);
        params.put("rowData", new Gson().toJson(calculatorRequest.trades));
        params.put("underlying", calculatorRequest.underlying);
        ((RealtimeDispatcher) appContext.helper).dispatchAsync(request,
                new JsonCallback<SuccessResponse>(activity, SuccessResponse.class, this) {
                    @Override
                    public void onSuccess(SuccessResponse response) {
                        if (!response.success) {
                            view.showMessage("System error, Please try again");
                            return;
                        }
                        ((PayoffChartFragment) view).symbolAdapter.cache = new HashMap();
                        loadData();
                    }
                });
    }

    /**
     * Requests the whole list's payoff (held positions and orders, then the simulated ones) and
     * shows it beside selected, the chosen positions' payoff (null when none is chosen). With no
     * rows at all nothing is sent and the chart is cleared.
     */
    public final void fetchPayoff(DerivativesAccountInfo account, PayoffRequest request, final PayoffSummary selected) {
        if (PositionSelection.instance == null) {
            PositionSelection.instance = new PositionSelection(1);
        }
        PositionSelection selection = PositionSelection.instance;
        List<PositionOrder> held = selection.filterType(selection.positions, false);
        List<PositionOrder> simulated = selection.filterType(selection.positions, true);
        if (held.isEmpty() && simulated.isEmpty()) {
            ((PayoffChartView) view).showPayoff(null);
            return;
        }
        request.positions = held;
        request.additionalPositions = simulated;
        ((RealtimeDispatcher) appContext.helper).send(requestFactory.createPayoffRequest(account, request),
                new JsonCallback<PayoffSummary>(activity, PayoffSummary.class, this) {
                    @Override
                    public void onSuccess(PayoffSummary result) {
                        ((PayoffChartView) view).showPayoff(new Pair2<>(selected, result));
                    }

                    @Override
                    public void onErrorResponse(int code, String body) {
                        showError(body);
                    }
                });
    }

    /** Shows the server's error text, or the invalid-response text when the body is no error. */
    public final void showError(String body) {
        ErrorResponse error = ErrorResponse.parse(body);
        view.showMessage(error != null ? error.getMessage() : activity.getString(R.string.msg_invalid_response));
    }

    /** One curve: x is the underlying price and y the profit of each point. */
    public final LineDataSet createLineDataSet(List<PayoffPoint> points) {
        ArrayList<Entry> entries = new ArrayList<>();
        for (PayoffPoint point : points) {
            entries.add(new Entry((float) point.x, (float) point.y));
        }
        LineDataSet set = new LineDataSet(entries, "");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(ContextCompat.getColor(activity, R.color.text_white));
        set.setLineWidth(2f);
        set.setHighlightEnabled(true);
        set.setHighLightColor(ContextCompat.getColor(activity, R.color.text_white));
        set.setDrawIcons(true);
        set.setDrawValues(false);
        set.setDrawFilled(false);
        set.setDrawCircles(false);
        set.setDrawCircleHole(false);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setCubicIntensity(0.2f);
        return set;
    }

    @Override
    public final void onHttpError() {
        view.showConnectionError();
    }

    @Override
    public final void onTextResult(String payload) {
        view.showMessage(payload);
    }

    @Override
    public final void onNetworkError() {
        if (view instanceof PayoffChartView) {
            ((PayoffChartView) view).onConnectionLost();
        } else if (view instanceof Contract) {
            ((Contract) view).onConnectFailed();
        } else {
            view.showConnectionError();
        }
    }
}
