/*
 * Turns a batch order submission result into one summary text for the DCA order fragment, with one
 * line per symbol. Error responses go to onTextResult, while any parsed batch, including one
 * without a response list, goes to sendOrderRequest.
 */
package com.brabetix.streaming.moremenu.dca.presenter;

import android.app.Activity;

import com.brabetix.streaming.R;
import errors.ErrorResponse;
import app.backtest.DcaOrderFragment2;
import network.JsonCallback;
import order.dto.OrderBatchResponse;
import order.dto.OrderResponse;

public final class DcaOrderStatusCallback extends JsonCallback {

    public final DcaOrdersHolder holder;

    public DcaOrderStatusCallback(final DcaOrdersHolder holder, final Activity activity, final DcaOrderFragment2 fragment) {
        super(activity, OrderBatchResponse.class, fragment);
        this.holder = holder;
    }

    @Override
    public final void onErrorResponse(int statusCode, String response) {
        ErrorResponse errorResponse = ErrorResponse.parse(response);
        holder.view.onTextResult(errorResponse != null ? errorResponse.getMessage()
                : holder.activity.getString(R.string.msg_invalid_response));
    }

    @Override
    public final void onSuccess(Object data) {
        OrderBatchResponse batchOrder = (OrderBatchResponse) data;
        if (batchOrder.getOrderResponses() != null) {
            StringBuilder builder = new StringBuilder();
            // Null entries are skipped. A successful entry adds "SYM : Submitted" and a failed one
            // adds "SYM : message", with an empty message when no error is attached. Every line
            // after the first is preceded by a newline, e.g. "AAA : Submitted\nBBB : Rejected".
            for (OrderResponse orderResponse : batchOrder.getOrderResponses()) {
                if (orderResponse != null && orderResponse.isSuccess()) {
                    builder.append((builder.length() > 0) ? "\n" : "")
                            .append(orderResponse.getSymbol()).append(" : ").append("Submitted");
                } else if (orderResponse != null) {
                    String message = "";
                    if (orderResponse.getErrorResponse() != null) {
                        message = orderResponse.getErrorResponse().getMessage();
                    }
                    builder.append((builder.length() > 0) ? "\n" : "")
                            .append(orderResponse.getSymbol()).append(" : ").append(message);
                }
            }
            holder.view.sendOrderRequest(builder.toString());
        } else {
            // A missing response list is reported as the generic invalid-response string rather
            // than an empty summary.
            holder.view.sendOrderRequest(holder.activity.getString(R.string.msg_invalid_response));
        }
    }
}
