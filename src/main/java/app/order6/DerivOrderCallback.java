/*
 * Completes the asynchronous derivatives order request that OrderDialogHelper.placeDerivOrder
 * sends. Both outcomes clear the helper's derivInProgress flag and dismiss the processing dialog,
 * which lets the next derivatives order through the guard. A network failure publishes a generic
 * connection error. A response has its body read on the callback thread and is then posted to the
 * main looper as a PlaceOrderTask. That task carries the account, the original request, the page
 * ID and the listener.
 */
package app.order6;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.account4.DerivativesAccountInfo;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.trading.dto.PlaceOrderRequest;

import java.io.IOException;

public final class DerivOrderCallback
    implements HttpCallback
{
    public final OrderDialogHelper helper;
    public final AlertDialog dialog;
    public final OrderDialogHelper.OrderCallback callback;
    public final DerivativesAccountInfo account;
    public final PlaceOrderRequest request;
    public final String pageId;
    public final Activity activity;

    public DerivOrderCallback(OrderDialogHelper helper, AlertDialog dialog, OrderDialogHelper.OrderCallback callback,
                              DerivativesAccountInfo account, PlaceOrderRequest request,
                              String pageId, Activity activity)
    {
        this.helper = helper;
        this.dialog = dialog;
        this.callback = callback;
        this.account = account;
        this.request = request;
        this.pageId = pageId;
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpCall call, IOException e)
    {
        // The flag is cleared first, so a later placeDerivOrder call is accepted even though this
        // failure is only reported afterwards.
        this.helper.derivInProgress = false;
        e.printStackTrace();
        this.dialog.dismiss();
        if (this.callback != null)
        {
            // getClass is called only for its null-dereference effect; the listener itself is not
            // notified of the failure.
            call.getClass();
        }
        this.helper.showError("Error!", "Cannot Connect To Server");
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response)
    {
        this.helper.derivInProgress = false;
        this.dialog.dismiss();
        // The body is read here and the bytes are passed on, so the main-thread task works with
        // plain data instead of the response stream.
        byte[] body = response.body.bytes();
        new Handler(Looper.getMainLooper())
            .post(new PlaceOrderTask(this, response, this.account, body, this.request, this.pageId, this.activity, this.callback));
    }
}
