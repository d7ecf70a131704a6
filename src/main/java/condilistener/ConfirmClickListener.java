package condilistener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import com.google.gson.Gson;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.condiseos.view.CondiSeosPlaceOrderFragment;
import com.brabetix.streaming.util.AccountApiImpl;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.CancelOrderPathParams;
import com.brabetix.streaming.util.SessionUtils;

import app.data.DialogUtils;
import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.order.request.PlaceOrderRequest;
import app.order4.OrderCodes;
import app.order4.OrderDetail;
import app.order4.OrderType;
import app.session2.Session;
import condition.ConditionOrder;
import errors.ErrorResponse;
import network.JsonCallback;
import network.JsonCallbackListener;
import util.NumberFormatter;

import java.util.AbstractMap;

/**
 * Confirm on the equity conditional order confirmation: closes it, shows the processing dialog and
 * posts the order to /api/cond/v3/{brokerId}/accounts/{accountNo}/orders. Prices are sent only for
 * Limit price types; labels are sent as the server's codes.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final CondiSeosPlaceOrderFragment fragment;
    public final ConditionOrder order;

    public ConfirmClickListener(CondiSeosPlaceOrderFragment fragment, ConditionOrder order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!AccountApiImpl.isLoggedIn()) {
            fragment.showError("Pls login!");
            return;
        }
        showProcessing();
        OrderCodes codes = OrderCodes.getInstance();
        OrderDetail detail = new OrderDetail();
        detail.active = Session.getInstance().settings.nvdr;
        detail.orderType = order.conditionType;
        detail.orderNo = String.valueOf(order.side);
        detail.symbol = order.symbol;
        detail.quantity = NumberFormatter.toInteger(order.volume);
        detail.priceText = codes.priceTypeCodes.get(order.priceType);
        if ("Limit".equals(order.priceType)) {
            detail.price = NumberFormatter.toDouble(order.price);
        }
        if (OrderType.STOP_ORDER == order.conditionType) {
            detail.trailText = codes.triggerCodes.get(order.stopTrigger.condition);
            detail.trailAmount = NumberFormatter.toDouble(order.stopTrigger.price);
            detail.limitText = codes.unitCodes.get(order.stopTrigger.unit);
        } else if (OrderType.TRAILING_STOP == order.conditionType) {
            detail.trailText = codes.offsetCodes.get(order.trailingTrigger.condition);
            detail.trailAmount = NumberFormatter.toDouble(order.trailingTrigger.price);
            detail.limitText = codes.unitCodes.get(order.trailingTrigger.unit);
        } else if (OrderType.BRACKET_ORDER == order.conditionType) {
            detail.stopText = codes.priceTypeCodes.get(order.priceType2);
            if ("Limit".equals(order.priceType2)) {
                detail.stopPrice = NumberFormatter.toDouble(order.price2);
            }
            detail.limitPrice = NumberFormatter.toDouble(order.bracketTrigger.lowerPrice);
            detail.avgPrice = NumberFormatter.toDouble(order.bracketTrigger.upperPrice);
        }
        detail.status = order.validity;
        detail.statusText = order.pin;

        AbstractMap<String, String> params = new CancelOrderPathParams();
        params.put("{brokerId}", SessionUtils.getUserName());
        params.put("{accountNo}", order.account);
        ApiRequest request = new ApiRequest();
        request.url = AccountApiImpl.baseUrl()
                + SessionUtils.replacePlaceholders("/api/cond/v3/{brokerId}/accounts/{accountNo}/orders", params);
        request.method = HttpMethod.POST;
        request.tag = "condiseos.place.order.";
        request.setBody(new Gson().toJson(new PlaceOrderRequest(detail)));
        ((RealtimeDispatcher) fragment.eventBus.helper).dispatchAsync(request, new OrderCallback(fragment));
    }

    final void showProcessing() {
        fragment.dismissLoadingDialog();
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(R.string.place_order);
            builder.setMessage(R.string.processing);
            fragment.loadingDialog = builder.create();
            fragment.loadingDialog.show();
            ((TextView) fragment.loadingDialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
            fragment.loadingDialog.setCanceledOnTouchOutside(false);
            fragment.loadingDialog.setCancelable(false);
        } catch (Exception e) {
            // the dialog is optional feedback
        }
    }

    /**
     * Success resets the form (keeping the symbol) and tells the user; an error shows the server's
     * message. Nothing more happens once the fragment is detached.
     */
    static final class OrderCallback extends JsonCallback<String> {
        final CondiSeosPlaceOrderFragment fragment;

        OrderCallback(final CondiSeosPlaceOrderFragment fragment) {
            super(fragment.getActivity(), String.class, new JsonCallbackListener() {
                @Override
                public void onHttpError() {
                    fragment.onConnectFailed();
                }

                @Override
                public void onTextResult(String payload) {
                    fragment.showError(payload);
                }

                @Override
                public void onNetworkError() {
                    fragment.onServerDisconnected();
                }
            });
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(String result) {
            fragment.dismissLoadingDialog();
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.resetForm(false);
            DialogUtils.showOk(fragment.getActivity(), fragment.getString(R.string.alert),
                    activity.getString(R.string.msg_cond_seos_order_submitted), null);
        }

        @Override
        public void onErrorResponse(int statusCode, String body) {
            fragment.dismissLoadingDialog();
            ErrorResponse error = ErrorResponse.parse(body);
            String message = error != null ? error.getMessage() : activity.getString(R.string.msg_invalid_response);
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.dismissPopups();
            fragment.showError(message);
        }
    }
}
