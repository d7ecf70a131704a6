package listener;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.gson.Gson;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.condidgw.view.CondiPlaceOrderDGWFragment;
import com.brabetix.streaming.util.AccountApiImpl;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.CancelOrderPathParams;
import com.brabetix.streaming.util.SessionUtils;

import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.session2.Session;
import errors.ErrorResponse;
import network.JsonCallback;
import symbol.SymbolChecker;
import trade.conditional.ConditionalOrder;
import trade.conditional.MultiConditionOrder;

import java.util.AbstractMap;

/**
 * Confirm on the stop-order confirmation: closes it, shows the processing dialog and posts the
 * order to the derivatives stop-order endpoint of the order's account.
 */
public final class ConfirmOrderListener implements DialogInterface.OnClickListener {
    public final CondiPlaceOrderDGWFragment fragment;
    public final MultiConditionOrder request;

    public ConfirmOrderListener(CondiPlaceOrderDGWFragment fragment, MultiConditionOrder request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        submit(fragment, "stop-order", request, new app.order2.ConditionalOrder(request));
    }

    /**
     * Posts body to /api/dgw/v3/{brokerId}/cond/accounts/{accountNo}/{path}. Reports it without a
     * login, before anything is sent.
     */
    static void submit(final CondiPlaceOrderDGWFragment fragment, final String path,
                       final ConditionalOrder order, Object body) {
        if (!AccountApiImpl.isLoggedIn()) {
            fragment.showError("Pls login!");
            return;
        }
        CondiPlaceOrderDGWFragment.showProcessingDialog(fragment);
        AbstractMap<String, String> params = new CancelOrderPathParams();
        params.put("{brokerId}", SessionUtils.getUserName());
        params.put("{accountNo}", order.getAccountNo());
        ApiRequest request = new ApiRequest();
        request.url = AccountApiImpl.baseUrl()
                + SessionUtils.replacePlaceholders("/api/dgw/v3/{brokerId}/cond/accounts/{accountNo}/" + path, params);
        request.method = HttpMethod.POST;
        request.tag = "condidgw.place.order." + path;
        request.setBody(new Gson().toJson(body));
        ((RealtimeDispatcher) fragment.realtimeHub.helper).dispatchAsync(request,
                new OrderCallback(fragment, path, order, body));
    }

    /**
     * Success clears the form, tells the user and opens the order status page. 422 is a warning:
     * OK sends the same order again with the warning confirmed. Other errors show the server's
     * message.
     */
    static final class OrderCallback extends JsonCallback<String> {
        final CondiPlaceOrderDGWFragment fragment;
        final String path;
        final ConditionalOrder order;
        final Object body;

        OrderCallback(CondiPlaceOrderDGWFragment fragment, String path, ConditionalOrder order, Object body) {
            super(fragment.getActivity(), String.class, new SymbolChecker.CallbackListener(fragment));
            this.fragment = fragment;
            this.path = path;
            this.order = order;
            this.body = body;
        }

        @Override
        public void onErrorResponse(int statusCode, String json) {
            fragment.hideProcessingDialog();
            fragment.updatePin(true);
            ErrorResponse response = ErrorResponse.parse(json);
            String message = response != null ? response.getMessage() : activity.getString(R.string.msg_invalid_response);
            if (statusCode != 422) {
                fragment.showError(message);
                return;
            }
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.warning)
                    .setMessage(message)
                    .setPositiveButton(R.string.alert_ok, (dialog, which) -> {
                        order.setConfirmedWarning(true);
                        submit(fragment, path, order, body);
                    })
                    .setNegativeButton("Cancel", new CancelListener())
                    .show();
        }

        @Override
        public void onSuccess(String result) {
            fragment.hideProcessingDialog();
            fragment.clear();
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.alert)
                    .setMessage(R.string.msg_cond_dgw_order_submitted)
                    .setPositiveButton(R.string.alert_ok, null)
                    .show();
            ((MainActivity) activity).navigateTo(Session.getInstance().searchHistory.menuConfig.menuNameId, 1, false);
        }
    }
}
