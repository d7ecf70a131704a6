// Main-thread task that the code names under this library package but that the served firebase-messaging does not
// have (it sits here because the code names it here and uses app classes), chosen by kind. Kind 5: a derivatives
// order (JsonOrderCallback) got no reply, so its dialog closes and the connection error is shown. Kind 7: the
// click-order dialog's equity cancel (DownloadCallback) was answered: as the order-list dialog's CancelEquityCallback,
// a cancelled batch empties the selection and says so, any other answer is shown as an error. Kind 6: the portfolio
// page's equity positions were refused (PortfolioPortsFragment.loadPortfolioHoldings): the broker's message is shown
// and the loading view hidden.
package com.google.firebase.messaging;

import android.app.AlertDialog;

import com.brabetix.streaming.R;

import app.clickorder.ClickOrderDialog;
import app.clickorder.DownloadCallback;
import app.event.ErrorMessage;
import app.http.HttpResponse;
import app.orderview.OrderSelectionPanel;
import app.message.RealtimeDispatcher;
import app.portfolio3.JsonOrderCallback;
import com.google.gson.Gson;
import com.google.protobuf.TwoFaRequests;
import errors.ErrorResponse;
import order.cancel.CancelOrderResponse;
import order.cancel.CancelResult;

import java.util.ArrayList;
import java.util.List;

public final class RequestReplyTask implements Runnable {
    private final int kind;
    private final Object target;
    private final Object payload;

    public RequestReplyTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (kind == 6) {
            app.portfolio3.PortfolioPortsFragment fragment = (app.portfolio3.PortfolioPortsFragment) target;
            if (fragment.dataLoaded) {
                ErrorResponse error = ErrorResponse.fromBytes((byte[]) payload);
                ((RealtimeDispatcher) fragment.requestClient.helper).publishEvent(new ErrorMessage(
                        error != null ? error.getMessage() : fragment.getString(R.string.msg_invalid_response)));
                fragment.eqRefreshList.onRefreshComplete();
                fragment.eqEmptyView.setVisibility(android.view.View.GONE);
            }
        } else if (kind == 5) {
            JsonOrderCallback callback = (JsonOrderCallback) target;
            ((AlertDialog) payload).dismiss();
            ((RealtimeDispatcher) callback.fragment.hub.helper)
                    .publishEvent(new ErrorMessage(callback.fragment.getString(R.string.cannot_connectserver)));
        } else if (kind == 7) {
            ClickOrderDialog dialog = ((DownloadCallback) target).activity;
            HttpResponse response = (HttpResponse) payload;
            RealtimeDispatcher dispatcher = (RealtimeDispatcher) dialog.client.helper;
            String body = new String(response.body.bytes());
            try {
                if (!response.successful) {
                    dispatcher.publishEvent(new ErrorMessage(ErrorResponse.parseText(body).getMessage()));
                    return;
                }
                List<CancelResult> items = new Gson().fromJson(body, CancelOrderResponse.class).getCancelResults();
                if (items == null) {
                    dispatcher.publishEvent(new ErrorMessage(dialog.getString(R.string.msg_invalid_response)));
                } else if (!TwoFaRequests.allSucceeded(items)) {
                    dispatcher.publishEvent(new ErrorMessage(TwoFaRequests.failureMessages(items)));
                } else {
                    dialog.selectAllOrders(false, false);
                    ((OrderSelectionPanel) dialog.eqList.getTag()).setItems(new ArrayList<>());
                    dialog.submitButton.setText("Please Select Order(s)");
                    dispatcher.publishEvent(new ErrorMessage("Cancel Order", "Cancel Order Submitted"));
                }
            } catch (Exception e) {
                dispatcher.publishEvent(new ErrorMessage(dialog.getString(R.string.msg_invalid_response)));
            }
        }
    }
}
