package q9;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.SessionUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;
import network.JsonCallbackListener;
import order.cancel.CancelOrderRequest;

/**
 * Cancels the picked DCA plans of the session's default account with the PIN given, and tells the
 * view the outcome: a summary per plan, the server's error, or a failed call.
 */
public class CancelPresenter implements JsonCallbackListener {

    public interface View {
        void showError(String error);

        /** The request could not reach the server. */
        void showConnectionError();

        /** The server answered with an error status. */
        void onConnectionFailed();

        /** The cancel was answered; msg lists each plan's outcome. */
        void showTransactionCompleted(String msg);
    }

    public final View view;
    public final FragmentActivity activity;
    public final ResultHandler service = ResultHandler.instance;

    public CancelPresenter(View view, FragmentActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    /** PATCH {gateway}/api/dca/v3/{brokerId}/accounts/{accountNo}/policies/cancel {pin, policies}. */
    public void cancel(String pin, ArrayList<j9.CancelRequest> orders) {
        if (!com.bumptech.glide.manager.f_2.isLoggedIn()) {
            view.showError("Pls login!");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("{brokerId}", SessionUtils.getUserName());
        params.put("{accountNo}", Session.getInstance().getDefaultInstrument().accountNo);
        ArrayList<order.cancel.CancelRequest> policies = new ArrayList<>();
        for (j9.CancelRequest order : orders) {
            order.cancel.CancelRequest policy = new order.cancel.CancelRequest();
            policy.setPolicyNo(order.getOrderId());
            policies.add(policy);
        }
        CancelOrderRequest body = new CancelOrderRequest();
        body.setPin(pin);
        body.setCancelRequests(policies);
        ApiRequest request = new ApiRequest();
        request.url = com.bumptech.glide.manager.f_2.gatewayBaseUrl()
                + SessionUtils.replacePlaceholders("/api/dca/v3/{brokerId}/accounts/{accountNo}/policies/cancel", params);
        request.method = HttpMethod.PATCH;
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("dca.cancel.order."));
        request.setBody(new Gson().toJson(body));
        ((RealtimeDispatcher) service.helper).sendRequest(request, new CancelResultCallback(this, activity));
    }

    @Override
    public void onHttpError() {
        view.onConnectionFailed();
    }

    @Override
    public void onTextResult(String payload) {
        view.showError(payload);
    }

    @Override
    public void onNetworkError() {
        view.showConnectionError();
    }
}
