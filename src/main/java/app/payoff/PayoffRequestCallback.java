/*
 * Handles the reply to the pay-off request that PayoffChartFragment2.onVisible sends. A successful
 * reply is cast to PayOffResponse and passed to the presenter's loadChartData, together with the
 * account and request it was built from. An error body is parsed and its message is shown on the
 * presenter's screen.
 */
package app.payoff;

import android.app.Activity;

import com.brabetix.streaming.R;

import app.account4.DerivativesAccountInfo;
import app.model.PayOffResponse;
import app.model.SimulationRequest;
import errors.ErrorResponse;
import network.JsonCallback;

public final class PayoffRequestCallback extends JsonCallback {
    public final ChartPresenter presenter;
    public final DerivativesAccountInfo account;
    public final SimulationRequest request;

    /**
     * PayOffResponse is the class the base callback is given for the reply, and the fragment is
     * passed to it as the listener.
     */
    public PayoffRequestCallback(ChartPresenter presenter,
                                 Activity activity,
                                 PayoffChartFragment2 fragment,
                                 DerivativesAccountInfo account,
                                 SimulationRequest request) {
        super(activity, PayOffResponse.class, fragment);
        this.presenter = presenter;
        this.account = account;
        this.request = request;
    }

    @Override
    public final void onSuccess(final Object o) {
        PayOffResponse response = (PayOffResponse) o;
        presenter.loadChartData(this.account, this.request, response);
    }

    @Override
    public final void onErrorResponse(int code, String body) {
        // If the body does not parse into an ErrorResponse, the generic invalid-response string is
        // shown instead.
        ErrorResponse errorResponse = ErrorResponse.parse(body);
        presenter.screen.onTextResult(
                errorResponse != null
                        ? errorResponse.getMessage()
                        : presenter.activity.getString(R.string.msg_invalid_response));
    }
}
