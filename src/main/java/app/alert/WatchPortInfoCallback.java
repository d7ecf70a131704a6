/*
 * Handles the HTTP reply to the port info request that RealtimeWatchFragment issues. Both
 * callbacks first drop the request's tag from the fragment's activeRequests, then hand UI work to
 * the main thread. Failures post ResultRunnable, and error replies publish an ErrorMessage and
 * post UiActionRunnable. A usable reply becomes a sorted list of OrderRow objects, which
 * DispatchRunnable kind 0 reduces to symbols. session is passed to AppHelpers.isJsonApiAccount,
 * which selects how error bodies and results are parsed.
 */
package app.alert;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.account4.DerivativesAccountInfo;
import errors.ErrorResponse;
import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import com.brabetix.streaming.util.ApiRequest;
import app.pin.OrderRow;

import com.brabetix.r2d2.message.QuoteDetail;
import com.brabetix.r2d2.message.TradeResponse;
import com.brabetix.streaming.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class WatchPortInfoCallback implements ki.e_2 {
    public final RealtimeWatchFragment owner;
    public final ApiRequest request;
    public final DerivativesAccountInfo session;

    public WatchPortInfoCallback(RealtimeWatchFragment realtimeWatchFragment, ApiRequest apiRequest, DerivativesAccountInfo derivativesAccountInfo) {
        this.owner = realtimeWatchFragment;
        this.request = apiRequest;
        this.session = derivativesAccountInfo;
    }

    @Override
    public final void onFailure(ki.d_2 call, IOException exception) {
        this.owner.activeRequests.remove(this.request.tag);
        // The exception is handled on the main looper through ResultRunnable kind 0.
        new Handler(Looper.getMainLooper()).post(new ResultRunnable(0, this, exception));
    }

    @Override
    public final void onResponse(ki.d_2 call, ki.d0_2 httpResponse) {
        RealtimeWatchFragment realtimeWatchFragment = this.owner;
        Handler handler = realtimeWatchFragment.mainHandler;
        ResultHandler resultHandler = realtimeWatchFragment.resultHandler;
        realtimeWatchFragment.activeRequests.remove(this.request.tag);
        // The bytes are read before the success check because both paths parse them.
        byte[] bytes = httpResponse.o.f();
        boolean z = httpResponse.x;
        DerivativesAccountInfo derivativesAccountInfo = this.session;
        // A false httpResponse.x takes the error path.
        if (!z) {
            // The server's error body is decoded only when AppHelpers.isJsonApiAccount accepts the account info.
            // Otherwise a fixed derivatives-info message is shown.
            if (com.bumptech.glide.manager.AppHelpers.isJsonApiAccount(derivativesAccountInfo)) {
                ErrorResponse fromBytes = ErrorResponse.fromBytes(bytes);
                ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(fromBytes != null ? fromBytes.getMessage() : realtimeWatchFragment.getString(R.string.msg_invalid_response)));
            } else {
                ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(realtimeWatchFragment.getString(R.string.msg_cannot_get_deriv_info)));
            }
            // Each error path ends by posting UiActionRunnable kind 0 on the fragment's handler.
            handler.post(new UiActionRunnable(this, 0));
            return;
        }
        // When the fragment is not visible to the user, a successful reply is dropped and nothing
        // is posted.
        if (realtimeWatchFragment.getUserVisibleHint()) {
            TradeResponse.ResponseType responseType = TradeResponse.ResponseType.PortInfo;
            ArrayList parseResponse = TradeResponse.parseResponse(com.bumptech.glide.manager.AppHelpers.isJsonApiAccount(derivativesAccountInfo), responseType, bytes);
            // A null or empty parse result counts as an invalid response.
            if (parseResponse == null || parseResponse.isEmpty()) {
                ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(realtimeWatchFragment.getString(R.string.msg_invalid_response)));
                handler.post(new UiActionRunnable(this, 0));
                return;
            }
            ArrayList arrayList2 = new ArrayList();
            Iterator it = parseResponse.iterator();
            while (it.hasNext()) {
                TradeResponse tradeResponse = (TradeResponse) it.next();
                // An unsuccessful entry publishes its own message and the loop goes on, so rows
                // from other entries still arrive.
                if (tradeResponse.success) {
                    TradeResponse.ResponseType responseType2 = TradeResponse.ResponseType.PortInfo;
                    TradeResponse.ResponseType responseType3 = tradeResponse.type;
                    if (responseType2 == responseType3) {
                        Iterator it2 = tradeResponse.portItems.iterator();
                        while (it2.hasNext()) {
                            QuoteDetail quoteDetail = (QuoteDetail) it2.next();
                            OrderRow orderRow = new OrderRow();
                            orderRow.order = quoteDetail;
                            arrayList2.add(orderRow);
                        }
                    } else {
                        // Successful entries of another type are logged and contribute no rows.
                        Log.e("i0", "Invalid service type " + responseType3);
                    }
                } else {
                    ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(tradeResponse.message));
                }
            }
            // Sorting uses OrderRow's natural ordering. The list is still posted when no entry
            // produced rows, in which case it is empty.
            Collections.sort(arrayList2);
            handler.post(new DispatchRunnable(0, this, arrayList2));
        }
    }
}
