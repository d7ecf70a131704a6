/*
 * Requests payoff-chart data for the current orders and turns payoff points into a styled chart
 * series. loadChartData reads two order lists from the OrderFormMapper singleton and copies them
 * into the request. It then sends the request through the ResultHandler's helper, used as a
 * RealtimeDispatcher. On success it gives the screen the caller's PayOffResponse together with the
 * fresh response; on error it gives the screen a message. createLineDataSet is independent of the
 * request and only converts points into a line series.
 */
package app.payoff;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.AccountApiImpl;

import app.account4.DerivativesAccountInfo;
import app.marketdata.OrderFormMapper;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.model.PayOffPoint;
import app.model.PayOffResponse;
import app.model.SimulationRequest;
import app.common.ViewPagerInsetsListener;
import errors.ErrorResponse;
import androidx.core.content.ContextCompat;
import network.JsonCallback;

import java.util.ArrayList;
import java.util.List;

public final class ChartPresenter {
    public final Activity activity;
    public final PayoffChartFragment2 screen;
    public final AccountApiImpl requestBuilder;
    public final ResultHandler apiService;
    public final ArrayList entries = new ArrayList();

    public ChartPresenter(FragmentActivity activity, PayoffChartFragment2 screen, ResultHandler apiService) {
        this.activity = activity;
        this.screen = screen;
        this.apiService = apiService;
        this.requestBuilder = new AccountApiImpl();
    }

    /**
     * existing_order is changed in place: both of its order lists are overwritten before the
     * request is built from it.
     */
    public final void loadChartData(DerivativesAccountInfo account, SimulationRequest existing_order, PayOffResponse order) {
        OrderFormMapper orderFormMapper = OrderFormMapper.getInstance();
        boolean portfolioOrdersEmpty = orderFormMapper.convertOrders(orderFormMapper.items).isEmpty();
        // When both converted lists are empty, no request is sent and the screen is shown null, so
        // it must handle an empty chart.
        if (portfolioOrdersEmpty && orderFormMapper.convertOrders(orderFormMapper.list).isEmpty()) {
            this.screen.show(null);
            return;
        }

        // convertOrders is called again here, so each request field gets the result of a fresh
        // conversion rather than the values tested above.
        existing_order.portfolioAndOrder = orderFormMapper.convertOrders(orderFormMapper.items);
        existing_order.simulated = orderFormMapper.convertOrders(orderFormMapper.list);
        // The cast requires apiService.helper to be a RealtimeDispatcher; any other helper type
        // throws ClassCastException before the request is sent.
        RealtimeDispatcher dispatcher = (RealtimeDispatcher) this.apiService.helper;
        dispatcher.dispatchAsync(this.requestBuilder.payoffChartRequest(account, existing_order), new JsonCallback(this.activity, PayOffResponse.class, this.screen) {

            @Override
            public void onSuccess(Object o) {
                PayOffResponse response = (PayOffResponse) o;
                // The result pairs the caller-supplied order (insetsRect) with the server's
                // response (viewPager), so the screen receives both in one show call.
                ViewPagerInsetsListener result = new ViewPagerInsetsListener();
                result.insetsRect = order;
                result.viewPager = response;
                ChartPresenter.this.screen.show(result);
            }

            @Override
            public void onErrorResponse(int responseCode, String msg) {
                // If the error body cannot be parsed, ErrorResponse.parse returning null falls
                // back to the generic invalid-response string.
                ErrorResponse error = ErrorResponse.parse(msg);
                ChartPresenter.this.screen.onTextResult(error != null ? error.getMessage() : ChartPresenter.this.activity.getString(R.string.msg_invalid_response));
            }
        });
    }


    /**
     * Each point's index becomes x and its profit becomes y, both narrowed to float; for example,
     * index 3 and profit -120.5 give Entry(3f, -120.5f). Points keep the list's order and an empty
     * list gives an empty series.
     */
    public final LineDataSet createLineDataSet(List<PayOffPoint> closePrices) {

        ArrayList<Entry> linePoint = new ArrayList();
        for (PayOffPoint c : closePrices) {
            float index = (float) c.index;
            float price = (float) c.profit;
            linePoint.add(new Entry(index, price));
        }
        // An empty label leaves the series unnamed in any legend.
        LineDataSet set1 = new LineDataSet(linePoint, "");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(ContextCompat.getColor(this.activity, R.color.text_white));
        set1.setLineWidth(2f);
        set1.setHighlightEnabled(true);
        set1.setHighLightColor(ContextCompat.getColor(this.activity, R.color.text_white));
        set1.setDrawIcons(true);
        // Value labels, fill and circles are turned off, so only the white 2f line and its
        // highlight are drawn.
        set1.setDrawValues(false);
        set1.setDrawFilled(false);
        set1.setDrawCircles(false);
        set1.setDrawCircleHole(false);
        // Cubic Bezier mode with intensity 0.2 smooths the curve between points, so it may bend
        // slightly past the exact profit values.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setCubicIntensity(0.2f);

        return set1;


    }

}
