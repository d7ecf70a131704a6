package presenter;

import android.app.Activity;

import com.brabetix.streaming.R;

import errors.ErrorResponse;
import form.TransactionSummary;
import network.JsonCallback;
import network.JsonCallbackListener;

/** The reply of the transaction count: the order is shown for confirmation, or the failure is reported. */
public final class CountTransactionCallback extends JsonCallback<TransactionSummary> {
    private final SelectClickListener presenter;
    private final SelectClickListener.Callback callback;

    public CountTransactionCallback(SelectClickListener presenter, Activity context, SelectClickListener.Callback callback) {
        super(context, TransactionSummary.class, new Failures(callback));
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(int errorCode, String body) {
        ErrorResponse error = ErrorResponse.parse(body);
        callback.showError(error != null ? error.getMessage() : activity.getString(R.string.msg_invalid_response));
    }

    @Override
    public void onSuccess(TransactionSummary summary) {
        callback.showConfirmationDialog(summary);
    }

    static final class Failures implements JsonCallbackListener {
        private final SelectClickListener.Callback callback;

        Failures(SelectClickListener.Callback callback) {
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
            callback.onNetworkError();
        }
    }
}
