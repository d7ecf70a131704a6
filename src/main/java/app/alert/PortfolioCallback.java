/*
 * Handles the reply to a portfolio query made by a BidsFragment and feeds the owner a symbol list.
 * Both callbacks first remove the request's tag from activeRequests, and a network failure posts
 * TaskDispatcher with the exception to the main looper. A good reply is split into QueryResponse
 * entries, and its Portfolio positions are wrapped as TradeRows, sorted and posted as TaskRunnable
 * kind 0. That task reduces them to distinct sorted symbols and clears loading once the owner's
 * dataLoaded2 is set.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public final class PortfolioCallback implements Callback {
    public final ClientInfoParams holder;
    public final AccountEquityInfo request;
    public final BidsFragment owner;

    public PortfolioCallback(BidsFragment bidsFragment, ClientInfoParams clientInfoParams, AccountEquityInfo accountEquityInfo) {
        this.owner = bidsFragment;
        this.holder = clientInfoParams;
        this.request = accountEquityInfo;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException exception) {
        BidsFragment bidsFragment = this.owner;
        bidsFragment.activeRequests.remove(this.holder.tag);
        new Handler(Looper.getMainLooper()).post(new TaskDispatcher(0, this, exception));
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        BidsFragment bidsFragment = this.owner;
        Handler handler = bidsFragment.mainHandler;
        ResultHandler resultHandler = bidsFragment.streamClient;
        bidsFragment.activeRequests.remove(this.holder.tag);
        // The body is read in full; an IOException there propagates out of onResponse.
        byte[] input = response.body().bytes();
        if (!response.isSuccessful()) {
            // ErrorResponse.parse may return null, in which case the generic invalid-response
            // string is published instead.
            ErrorResponse parse = ErrorResponse.parse(input);
            ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(parse != null ? parse.getMessage() : bidsFragment.getString(R.string.msg_invalid_response)));
            // ProgressTask is posted whenever no rows can be delivered.
            handler.post(new ProgressTask(this, 0));
            return;
        }
        // The account's frontType is passed to the parser alongside the query type.
        ArrayList parse2 = QueryResponse.parse(QueryResponse.QueryType.Portfolio, this.request.frontType, input);
        // A missing or empty parse publishes an error and posts ProgressTask so the owner's loading
        // state is cleared on this path.
        if (parse2 == null || parse2.isEmpty()) {
            ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(bidsFragment.getString(R.string.msg_invalid_response)));
            handler.post(new ProgressTask(this, 0));
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (QueryResponse queryResponse : (ArrayList<QueryResponse>) parse2) {
            // A failed entry publishes its errorMessage and the loop continues with the rest.
            if (queryResponse.success) {
                if (QueryResponse.QueryType.Portfolio == queryResponse.type) {
                    for (PortfolioPosition next : (ArrayList<PortfolioPosition>) queryResponse.portfolioItems) {
                        TradeRow tradeRow = new TradeRow();
                        tradeRow.trade = next;
                        arrayList.add(tradeRow);
                    }
                } else {
                    // Successful entries of other types are logged and add no rows.
                    Log.e("c", "Invalid service type " + queryResponse.type);
                }
            } else {
                ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(queryResponse.errorMessage));
            }
        }
        Collections.sort(arrayList);
        // Posted through the owner's mainHandler; if dataLoaded2 is still false when it runs, the
        // rows are discarded and loading is not cleared.
        handler.post(new TaskRunnable(0, this, arrayList));
    }
}
