/*
 * Handles the reply to a portfolio query sent for a RealtimeWatchFragment and turns it into sorted
 * TradeRows. Both OkHttp callbacks first drop the request's tag from the owner's activeRequests,
 * then hand work to the main thread. A network failure posts CallbackTaskRunnable, an HTTP error
 * publishes a message and posts DispatchRunnable, and a good reply posts the rows with
 * ActionRunnable. Errors reach the user as ErrorMessage events on the owner's result handler, cast
 * to RealtimeDispatcher.
 */
package app.alert;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brabetix.r2d2.message.PortfolioPosition;
import com.brabetix.r2d2.message.QueryResponse;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ClientInfoParams;

import app.account4.AccountEquityInfo;
import errors.ErrorResponse;
import app.event.ErrorMessage;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.pin.TradeRow;
import app.task.DispatchRunnable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public final class FundPortfolioCallback implements Callback {
    public final ClientInfoParams holder;
    public final AccountEquityInfo request;
    public final RealtimeWatchFragment owner;

    public FundPortfolioCallback(RealtimeWatchFragment realtimeWatchFragment, ClientInfoParams clientInfoParams, AccountEquityInfo accountEquityInfo) {
        this.owner = realtimeWatchFragment;
        this.holder = clientInfoParams;
        this.request = accountEquityInfo;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException exception) {
        RealtimeWatchFragment realtimeWatchFragment = this.owner;
        realtimeWatchFragment.activeRequests.remove(this.holder.tag);
        // A fresh Handler on the main looper is used here rather than the owner's mainHandler, and
        // the exception travels with the task.
        new Handler(Looper.getMainLooper()).post(new CallbackTaskRunnable(0, this, exception));
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        RealtimeWatchFragment realtimeWatchFragment = this.owner;
        Handler handler = realtimeWatchFragment.mainHandler;
        ResultHandler resultHandler = realtimeWatchFragment.resultHandler;
        realtimeWatchFragment.activeRequests.remove(this.holder.tag);
        // The whole body is read into memory; bytes() may throw IOException, which propagates out
        // of onResponse.
        byte[] input = response.body().bytes();
        if (!response.isSuccessful()) {
            // The server's error text is preferred; if ErrorResponse.parse returns null, the
            // generic invalid-response string is used.
            ErrorResponse parse = ErrorResponse.parse(input);
            ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(parse != null ? parse.getMessage() : realtimeWatchFragment.getString(R.string.msg_invalid_response)));
            handler.post(new DispatchRunnable(this, 2));
            return;
        }
        ArrayList parse2 = QueryResponse.parse(QueryResponse.QueryType.Portfolio, this.request.frontType, input);
        if (parse2.isEmpty()) {
            ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(realtimeWatchFragment.getString(R.string.msg_invalid_response)));
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (QueryResponse queryResponse : (ArrayList<QueryResponse>) parse2) {
            // A failed entry publishes its own errorMessage and the loop goes on, so the other
            // entries still add rows.
            if (queryResponse.success) {
                if (QueryResponse.QueryType.Portfolio == queryResponse.type) {
                    for (PortfolioPosition next : (ArrayList<PortfolioPosition>) queryResponse.portfolioItems) {
                        TradeRow tradeRow = new TradeRow();
                        tradeRow.trade = next;
                        arrayList.add(tradeRow);
                    }
                } else {
                    // Successful entries of any other type add nothing and are only logged.
                    Log.e("i0", "Invalid service type " + queryResponse.type);
                }
            } else {
                ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(queryResponse.errorMessage));
            }
        }
        Collections.sort(arrayList);
        handler.post(new ActionRunnable(1, this, arrayList));
    }
}
