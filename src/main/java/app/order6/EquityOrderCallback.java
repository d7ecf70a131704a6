/*
 * Completes the asynchronous equity order request that OrderDialogHelper.placeEquityOrder sends.
 * Either outcome resets the helper's equityInProgress flag and dismisses the processing dialog,
 * which reopens the guard for the next equity order. A network failure publishes a generic
 * connection error. A response has its body read here, then goes to the main looper as a
 * PlaceOrderRunnable with the order holder, page ID, activity, listener and account.
 */
package app.order6;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.account4.AccountEquityInfo;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.trading.dto.OrderRequestHolder;

import java.io.IOException;

public final class EquityOrderCallback
    implements HttpCallback
{
    public final OrderDialogHelper helper;
    public final AlertDialog dialog;
    public final OrderDialogHelper.OrderCallback callback;
    public final OrderRequestHolder order;
    public final String pageId;
    public final Activity activity;
    public final AccountEquityInfo account;


    public EquityOrderCallback(OrderDialogHelper helper, AlertDialog dialog, OrderDialogHelper.OrderCallback callback,
                               OrderRequestHolder order, String pageId, Activity activity, AccountEquityInfo account)
    {
        this.helper = helper;
        this.dialog = dialog;
        this.callback = callback;
        this.order = order;
        this.pageId = pageId;
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onFailure(HttpCall call, IOException e)
    {
        // The flag is reset before the error is shown, so the user can retry at once.
        this.helper.equityInProgress = false;
        e.printStackTrace();
        this.dialog.dismiss();
        if (this.callback != null)
        {
            // Only a null check on call; no listener method is invoked on failure.
            call.getClass();
        }
        this.helper.showError("Error!", "Cannot Connect To Server");
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response)
    {
        this.helper.equityInProgress = false;
        this.dialog.dismiss();
        // The bytes are read on the callback thread, so PlaceOrderRunnable receives a ready byte
        // array on the main thread.
        byte[] body = response.body.bytes();
        new Handler(Looper.getMainLooper())
            .post(new PlaceOrderRunnable(this, response, body, this.order, this.pageId, this.activity, this.callback, this.account));
    }
}
