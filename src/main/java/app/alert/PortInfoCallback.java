/*
 * Handles the reply to a derivatives port-info request made by a BidsFragment and converts the
 * quote details it returns into sorted OrderRows. Each callback removes the request's tag from the
 * owner's activeRequests before anything else. A network failure posts TaskRunnable2 with the
 * exception to the main looper. An HTTP error or an empty parse publishes an ErrorMessage through
 * the owner's streamClient and posts MultiTaskRunnable with 0. A usable reply posts the rows with
 * MiscTaskRunnable.
 */
package app.alert;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.manager.AppHelpers;
import com.brabetix.r2d2.message.QuoteDetail;
import com.brabetix.r2d2.message.TradeResponse;
import com.brabetix.streaming.R;

import app.account4.DerivativesAccountInfo;
import com.brabetix.streaming.util.ApiRequest;
import errors.ErrorResponse;
import app.event.ErrorMessage;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.pin.OrderRow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public final class PortInfoCallback implements Callback {
    public final ApiRequest holder;
    public final DerivativesAccountInfo request;
    public final BidsFragment owner;

    public PortInfoCallback(BidsFragment bidsFragment, ApiRequest apiRequest, DerivativesAccountInfo derivativesAccountInfo) {
        this.owner = bidsFragment;
        this.holder = apiRequest;
        this.request = derivativesAccountInfo;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException exception) {
        BidsFragment bidsFragment = this.owner;
        bidsFragment.activeRequests.remove(this.holder.tag);
        // The exception is passed along in TaskRunnable2 to be handled on the main thread.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable2(0, this, exception));
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        BidsFragment bidsFragment = this.owner;
        Handler handler = bidsFragment.mainHandler;
        ResultHandler resultHandler = bidsFragment.streamClient;
        bidsFragment.activeRequests.remove(this.holder.tag);
        // Reading the whole body can throw IOException, which escapes onResponse after the tag has
        // already been removed.
        byte[] input = response.body().bytes();
        DerivativesAccountInfo derivativesAccountInfo = this.request;
        if (!response.isSuccessful()) {
            // The server's error text is used only when AppHelpers.isJsonApiAccount holds for the account. Otherwise a
            // fixed derivatives-info message is published.
            if (AppHelpers.isJsonApiAccount(derivativesAccountInfo)) {
                // Even on the JSON path, when ErrorResponse.parse returns null the generic
                // invalid-response text is used.
                ErrorResponse parse = ErrorResponse.parse(input);
                ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(parse != null ? parse.getMessage() : bidsFragment.getString(R.string.msg_invalid_response)));
            } else {
                ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(bidsFragment.getString(R.string.msg_cannot_get_deriv_info)));
            }
            handler.post(new MultiTaskRunnable(this, 0));
            return;
        }
        // The same AppHelpers.isJsonApiAccount result chooses how the body is parsed.
        ArrayList parseResponse = TradeResponse.parseResponse(AppHelpers.isJsonApiAccount(derivativesAccountInfo), TradeResponse.ResponseType.PortInfo, input);
        // Both null and empty results count as invalid. Loading is cleared on the main thread, as
        // on the error path.
        if (parseResponse == null || parseResponse.isEmpty()) {
            ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(bidsFragment.getString(R.string.msg_invalid_response)));
            handler.post(new MultiTaskRunnable(this, 0));
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (TradeResponse tradeResponse : (ArrayList<TradeResponse>) parseResponse) {
            // Unsuccessful entries publish their own message and do not stop the loop, so later
            // entries still add rows.
            if (tradeResponse.success) {
                if (TradeResponse.ResponseType.PortInfo == tradeResponse.type) {
                    for (QuoteDetail next : (ArrayList<QuoteDetail>) tradeResponse.portItems) {
                        OrderRow orderRow = new OrderRow();
                        orderRow.order = next;
                        arrayList.add(orderRow);
                    }
                } else {
                    // Successful entries of another response type contribute nothing beyond this
                    // log line.
                    Log.e("c", "Invalid service type " + tradeResponse.type);
                }
            } else {
                ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(tradeResponse.message));
            }
        }
        // OrderRow's natural ordering sets the order, and sorting happens here on OkHttp's thread
        // before the list is posted.
        Collections.sort(arrayList);
        handler.post(new MiscTaskRunnable(0, this, arrayList));
    }
}
