/*
 * Runs on the main thread after an order-info HTTP response for a derivatives account, turning the
 * body into order rows or an error event on BuySellFragment2. A successful response is parsed into
 * TradeResponse items. Their messages are joined and published as one error, and each successful
 * OrderInfo item passes its details, minus those whose board ends in "_TOTAL", to updateOrderList.
 * A failed response is parsed as an ErrorResponse instead. Any exception along the way is logged
 * and shown as a generic error.
 */
package app.buysell;

import android.util.Log;

import app.account4.DerivativesAccountInfo;
import app.message.RealtimeDispatcher;
import app.event.ErrorMessage;
import app.http.HttpResponse;
import errors.ErrorResponse;
import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.r2d2.message.TradeResponse;
import com.brabetix.streaming.R;

import java.util.ArrayList;
import java.util.List;

public final class DerivativesDetailTask implements Runnable {
    public final OrderInfoCallback owner;
    public final HttpResponse response;
    public final byte[] body;
    public final DerivativesAccountInfo credentials;

    public DerivativesDetailTask(OrderInfoCallback owner, HttpResponse response, byte[] body, DerivativesAccountInfo credentials) {
        this.owner = owner;
        this.response = response;
        this.body = body;
        this.credentials = credentials;
    }

    @Override
    public final void run() {
        HttpResponse innerResponse = response;
        DerivativesAccountInfo accountInfo = credentials;
        // The target fragment is reached through the callback that created this task.
        BuySellFragment2 derivativesFragment = owner.owner;
        try {
            if (innerResponse.successful) {
                // The parse format depends on what isJsonApiAccount reports for this account.
                List<TradeResponse> tradeResponses = TradeResponse.parseResponse(com.bumptech.glide.manager.AppHelpers.isJsonApiAccount(accountInfo), TradeResponse.ResponseType.OrderInfo, this.body);

                // Collects messages from every item, not only failed ones. They are concatenated
                // with no separator, so "A" and "B" become "AB".
                StringBuilder errorMessage = new StringBuilder();
                for (TradeResponse tradeResponse : tradeResponses) {
                    if (tradeResponse.message != null && !tradeResponse.message.isEmpty()) {
                        errorMessage.append(tradeResponse.message);
                    }

                    // Only items flagged success and typed OrderInfo update the list. Each
                    // qualifying item makes its own updateOrderList call.
                    if (tradeResponse.success && TradeResponse.ResponseType.OrderInfo == tradeResponse.type) {
                        ArrayList<InstrumentDetail> result = new ArrayList<>();
                        for (Object item : tradeResponse.orderItems) {
                            // An item of any other type throws ClassCastException and ends in the
                            // catch block below.
                            InstrumentDetail detail = (InstrumentDetail) item;
                            if (detail.board.endsWith("_TOTAL")) {
                                // exclude summary order
                            } else {
                                result.add(detail);
                            }
                        }

                        // found order to display
                        derivativesFragment.setContentVisible(false);
                        derivativesFragment.updateOrderList(result);
                    }
                }

                // This check runs after the list updates, so a response carrying both rows and
                // messages updates the list and also publishes the messages.
                if (errorMessage.length() > 0) {
                    derivativesFragment.setContentVisible(false);
                    ((RealtimeDispatcher) derivativesFragment.apiHolder.helper).publishEvent(new ErrorMessage(errorMessage.toString()));
                }
            } else {
                ErrorResponse errorResponse = ErrorResponse.parse(body);
                // Falls back to the localized invalid-response string when parse returns null.
                String message = (errorResponse != null) ? errorResponse.getMessage() : derivativesFragment.getString(R.string.msg_invalid_response);
                ((RealtimeDispatcher) derivativesFragment.apiHolder.helper).publishEvent(new ErrorMessage(message));
            }
        } catch (Exception e) {
            // Exceptions from parsing, casting or the UI updates all land here and produce the
            // same generic message.
            Log.e("ClickResponse", "Exception: " + e.getMessage());
            androidx.activity.UiText.showError("Cannot get derivatives trading user detail!", (RealtimeDispatcher) derivativesFragment.apiHolder.helper);
        }
    }
}
