package q9;

import android.app.Activity;

import com.brabetix.streaming.R;

import errors.ErrorResponse;
import network.JsonCallback;
import order.cancel.CancelOrderResponse;
import order.cancel.CancelResult;

/**
 * The reply of a DCA cancel: one line per plan, "NAME : Submitted" for a 2xx result and
 * "NAME : message" otherwise. An error status shows the server's message.
 */
public class CancelResultCallback extends JsonCallback<CancelOrderResponse> {
    private final CancelPresenter presenter;

    public CancelResultCallback(CancelPresenter presenter, Activity activity) {
        super(activity, CancelOrderResponse.class, presenter);
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(int errorCode, String body) {
        ErrorResponse error = ErrorResponse.parse(body);
        presenter.view.showError(error != null ? error.getMessage() : activity.getString(R.string.msg_invalid_response));
    }

    @Override
    public void onSuccess(CancelOrderResponse response) {
        if (response.getCancelResults() == null) {
            presenter.view.showTransactionCompleted(activity.getString(R.string.msg_invalid_response));
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (CancelResult result : response.getCancelResults()) {
            if (result == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("\n");
            }
            int status = result.getStatusCode();
            if (status >= 200 && status < 300) {
                sb.append(result.getName()).append(" : Submitted");
            } else {
                ErrorResponse error = result.getError();
                sb.append(result.getName()).append(" : ").append(error != null ? error.getMessage() : "");
            }
        }
        presenter.view.showTransactionCompleted(sb.toString());
    }
}
