package presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brabetix.streaming.R;

import java.util.ArrayList;
import java.util.List;

import errors.ErrorResponse;
import network.JsonCallback;
import network.JsonCallbackListener;
import order.DcaOrderData;
import order.condition2.ConditionalOrder;

/**
 * The reply of an account's DCA plans, the gateway's list of that account's plans: they are kept on
 * the presenter as one group for the account (its cancellable plans' symbols count as active) and
 * handed to the tabs.
 */
public final class DcaDataLoader extends JsonCallback<String> {
    private final DcaDataPresenter presenter;
    private final DcaDataPresenter.DcaDataCallback callback;
    /** The account the plans were asked for. */
    public final String accountNo;

    public DcaDataLoader(DcaDataPresenter presenter, DcaDataPresenter.DcaDataCallback callback, Activity context,
                         String accountNo) {
        super(context, String.class, new Failures(callback));
        this.presenter = presenter;
        this.callback = callback;
        this.accountNo = accountNo;
    }

    @Override
    public void onErrorResponse(int errorCode, String body) {
        ErrorResponse error = ErrorResponse.parse(body);
        callback.showError(error != null ? error.getMessage() : activity.getString(R.string.msg_invalid_response));
    }

    @Override
    public void onSuccess(String body) {
        List<ConditionalOrder> orders = new Gson().fromJson(body, new TypeToken<ArrayList<ConditionalOrder>>() { }.getType());
        DcaOrderData data = new DcaOrderData();
        data.fill(accountNo, orders != null ? orders : new ArrayList<>());
        presenter.orderData = data;
        callback.refreshOrderPages();
    }

    /** Failed calls hide the screen's content; a text reply is shown as an error. */
    static final class Failures implements JsonCallbackListener {
        private final DcaDataPresenter.DcaDataCallback callback;

        Failures(DcaDataPresenter.DcaDataCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onHttpError() {
            callback.onHideRequested();
        }

        @Override
        public void onTextResult(String payload) {
            callback.showError(payload);
        }

        @Override
        public void onNetworkError() {
            callback.onHideRequested();
        }
    }
}
