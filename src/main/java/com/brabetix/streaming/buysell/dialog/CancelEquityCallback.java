package com.brabetix.streaming.buysell.dialog;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.event.ErrorMessage;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;

import com.brabetix.streaming.R;
import com.brabetix.streaming.portfolio.holder.OrderEQList;
import com.brabetix.streaming.util.ApiRequest;
import com.google.gson.Gson;
import com.google.protobuf.TwoFaRequests;

import errors.ErrorResponse;
import order.cancel.CancelOrderResponse;
import order.cancel.CancelResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer to the order-list dialog's equity cancel request. Either way the request leaves the
 * pending set and the progress dialog closes; on the main thread a cancelled batch empties the
 * list's selection and says so, and any other answer is shown as an error.
 */
public final class CancelEquityCallback implements HttpCallback {
    public final ClickOrderListDialog owner;
    public final ApiRequest request;
    public final AlertDialog dialog;

    public CancelEquityCallback(ClickOrderListDialog owner, ApiRequest request, AlertDialog dialog) {
        this.owner = owner;
        this.request = request;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        owner.pendingRequestIds.remove(request.tag);
        dialog.dismiss();
        androidx.activity.UiText.showError("Cannot connect to server", (RealtimeDispatcher) owner.service.helper);
    }

    @Override
    public void onResponse(HttpCall call, final HttpResponse response) {
        owner.pendingRequestIds.remove(request.tag);
        dialog.dismiss();
        String text;
        try {
            text = new String(response.body.bytes());
        } catch (Exception e) {
            text = "";
        }
        final String body = text;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showResult(response.successful, body);
            }
        });
    }

    final void showResult(boolean successful, String body) {
        RealtimeDispatcher dispatcher = (RealtimeDispatcher) owner.service.helper;
        try {
            if (!successful) {
                dispatcher.publishEvent(new ErrorMessage(ErrorResponse.parseText(body).getMessage()));
                return;
            }
            List<CancelResult> items = new Gson().fromJson(body, CancelOrderResponse.class).getCancelResults();
            if (items == null) {
                dispatcher.publishEvent(new ErrorMessage(owner.getString(R.string.msg_invalid_response)));
            } else if (!TwoFaRequests.allSucceeded(items)) {
                dispatcher.publishEvent(new ErrorMessage(TwoFaRequests.failureMessages(items)));
            } else {
                owner.selectAll(false, false);
                ((OrderEQList) owner.equityList.getTag()).setOrders(new ArrayList<>());
                owner.cancelOrderBtn.setText("Please Select Order(s)");
                dispatcher.publishEvent(new ErrorMessage("Cancel Order", "Cancel Order Submitted"));
                if (owner.callback != null) {
                    owner.callback.onDone();
                }
            }
        } catch (Exception e) {
            dispatcher.publishEvent(new ErrorMessage(owner.getString(R.string.msg_invalid_response)));
        }
    }
}
