package handler;

import android.os.Handler;
import android.os.Looper;

import com.brabetix.r2d2.message.PriceOrder;
import com.brabetix.r2d2.message.QueryResponse;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.ClickFragment;
import com.brabetix.streaming.util.ClickOrderListHelper;

import java.io.IOException;
import java.util.ArrayList;

import app.account4.AccountEquityInfo;
import app.event.ErrorMessage;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;
import errors.ErrorResponse;

/**
 * Reply to the click ladder's equity order-status request. On the main thread the orders (without
 * the "_TOTAL" summary rows) replace the ladder's order list; a failed query or status is reported.
 */
public final class EquityDetailCallback implements HttpCallback {
    public final ClickFragment fragment;
    public final AccountEquityInfo account;

    public EquityDetailCallback(ClickFragment fragment, AccountEquityInfo account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fragment.setOrderReloadVisible(false);
                androidx.activity.UiText.showError("Cannot get equity trading user detail.(Request Lost)", (RealtimeDispatcher) fragment.clientHolder.helper);
            }
        });
    }

    @Override
    public void onResponse(HttpCall call, final HttpResponse response) {
        final byte[] body = response.body.bytes();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                show(response.successful, body);
            }
        });
    }

    public void show(boolean successful, byte[] body) {
        RealtimeDispatcher client = (RealtimeDispatcher) fragment.clientHolder.helper;
        if (!successful) {
            ErrorResponse error = ErrorResponse.parse(body);
            client.publishEvent(new ErrorMessage(error != null ? error.getMessage() : fragment.getString(R.string.msg_invalid_response)));
            return;
        }
        ArrayList list = QueryResponse.parse(QueryResponse.QueryType.OrderStatus, account.frontType, body);
        if (list.isEmpty()) {
            return;
        }
        QueryResponse reply = (QueryResponse) list.get(0);
        if (!reply.success) {
            fragment.setOrderReloadVisible(false);
            client.publishEvent(new ErrorMessage(reply.errorMessage));
            return;
        }
        if (QueryResponse.QueryType.OrderStatus != reply.type) {
            return;
        }
        ArrayList<PriceOrder> rows = new ArrayList<>();
        for (PriceOrder row : (ArrayList<PriceOrder>) reply.orderStatusRows) {
            if (!row.symbol.endsWith("_TOTAL")) {
                rows.add(row);
            }
        }
        ClickOrderListHelper helper = fragment.orderManager;
        // Orders still pending are committed before the list is replaced; the first load commits at once.
        if (helper.sellOrderDirty) {
            helper.commitPendingOrders();
        }
        helper.pendingOrders.clear();
        helper.pendingOrders.addAll(rows);
        helper.sellOrderDirty = true;
        if (!helper.sellOrderInit) {
            helper.commitPendingOrders();
            helper.sellOrderInit = true;
        }
        fragment.refreshEquityOrders();
        helper.commitPendingOrders();
        fragment.updateRowTouchListeners();
        fragment.setOrderReloadVisible(false);
    }
}
