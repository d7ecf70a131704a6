package dialog;

import com.brabetix.streaming.R;

import errors.ErrorResponse;
import network.JsonCallback;
import network.JsonCallbackListener;
import order.dto.OrderBatchResponse;
import order.dto.OrderResponse;
import presenter.OrderPresenter;

/**
 * The reply of a DCA order: one line per symbol, "SYMBOL : Submitted" or "SYMBOL : message", passed
 * to the place-order tab; an error status shows the server's message.
 */
public final class PlaceOrderResultCallback extends JsonCallback<OrderBatchResponse> {
    private final OrderPresenter.Callback callback;

    public PlaceOrderResultCallback(ConfirmationDialog confirmationDialog) {
        super(confirmationDialog.activity, OrderBatchResponse.class, new Failures(confirmationDialog.presenter.callback));
        this.callback = confirmationDialog.presenter.callback;
    }

    @Override
    public void onErrorResponse(int errorCode, String body) {
        ErrorResponse error = ErrorResponse.parse(body);
        callback.showError(error != null ? error.getMessage() : activity.getString(R.string.msg_invalid_response));
    }

    @Override
    public void onSuccess(OrderBatchResponse batch) {
        if (batch.getOrderResponses() == null) {
            callback.resetAfterSuccess(activity.getString(R.string.msg_invalid_response));
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (OrderResponse response : batch.getOrderResponses()) {
            if (response == null) {
                continue;
            }
            builder.append(builder.length() > 0 ? "\n" : "").append(response.getSymbol()).append(" : ");
            if (response.isSuccess()) {
                builder.append("Submitted");
            } else if (response.getErrorResponse() != null) {
                builder.append(response.getErrorResponse().getMessage());
            }
        }
        callback.resetAfterSuccess(builder.toString());
    }

    static final class Failures implements JsonCallbackListener {
        private final OrderPresenter.Callback callback;

        Failures(OrderPresenter.Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onHttpError() {
            callback.showConnectionError();
        }

        @Override
        public void onTextResult(String payload) {
            callback.showError(payload);
        }

        @Override
        public void onNetworkError() {
            callback.showConnectionError();
        }
    }
}
