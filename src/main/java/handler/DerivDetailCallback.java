package handler;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.r2d2.message.TradeResponse;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.ClickFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.account4.DerivativesAccountInfo;
import app.event.ErrorMessage;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;
import errors.ErrorResponse;

/**
 * Reply to the click ladder's derivative order-info request (gateway accounts). On the main thread
 * the orders (without the "_TOTAL" summary rows) replace the ladder's order list, and any messages
 * go out as one error event.
 */
public final class DerivDetailCallback implements HttpCallback {
    public final ClickFragment fragment;
    public final DerivativesAccountInfo account;

    public DerivDetailCallback(ClickFragment fragment, DerivativesAccountInfo account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fragment.setOrderReloadVisible(false);
                androidx.activity.UiText.showError("Cannot get derivatives trading user detail!", (RealtimeDispatcher) fragment.clientHolder.helper);
            }
        });
    }

    @Override
    public void onResponse(HttpCall call, final HttpResponse response) {
        final byte[] body = response.body.bytes();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response.successful) {
                    showOrders(fragment, account, body);
                } else {
                    ErrorResponse error = ErrorResponse.parse(body);
                    ((RealtimeDispatcher) fragment.clientHolder.helper).publishEvent(new ErrorMessage(
                            error != null ? error.getMessage() : fragment.getString(R.string.msg_invalid_response)));
                }
            }
        });
    }

    /** Shared with DerivPullCallback: the OrderInfo reply in body becomes the ladder's order list. */
    public static void showOrders(ClickFragment fragment, DerivativesAccountInfo account, byte[] body) {
        RealtimeDispatcher client = (RealtimeDispatcher) fragment.clientHolder.helper;
        try {
            List<TradeResponse> replies = TradeResponse.parseResponse(com.bumptech.glide.manager.AppHelpers.isJsonApiAccount(account), TradeResponse.ResponseType.OrderInfo, body);
            StringBuilder messages = new StringBuilder();
            for (TradeResponse reply : replies) {
                if (reply.message != null && !reply.message.isEmpty()) {
                    messages.append(reply.message);
                }
                if (reply.success && TradeResponse.ResponseType.OrderInfo == reply.type) {
                    ArrayList<InstrumentDetail> orders = new ArrayList<>();
                    for (Object item : reply.orderItems) {
                        InstrumentDetail detail = (InstrumentDetail) item;
                        if (!detail.board.endsWith("_TOTAL")) {
                            orders.add(detail);
                        }
                    }
                    fragment.setOrderReloadVisible(false);
                    fragment.updateOrderList(orders);
                }
            }
            if (messages.length() > 0) {
                fragment.setOrderReloadVisible(false);
                client.publishEvent(new ErrorMessage(messages.toString()));
            }
        } catch (Exception e) {
            Log.e("ClickResponse", "Exception: " + e.getMessage());
            androidx.activity.UiText.showError("Cannot get derivatives trading user detail!", client);
        }
    }
}
