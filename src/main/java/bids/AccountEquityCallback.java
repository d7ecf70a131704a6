package bids;

import android.os.Handler;
import android.os.Looper;

import app.account4.AccountEquityInfo;
import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;

import com.brabetix.r2d2.message.PortfolioPosition;
import com.brabetix.r2d2.message.QueryResponse;
import com.brabetix.streaming.R;
import com.brabetix.streaming.realtime.BidsFragment;
import com.brabetix.streaming.util.ApiRequest;

import errors.ErrorResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeSet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The equity portfolio query of the bids page: the portfolio's symbols, sorted and without
 * repeats, become the list. The request tag is released first on every outcome; a failure
 * other than a cancel publishes the server's message, or a generic one, and any failure ends
 * the loading state.
 */
public final class AccountEquityCallback implements Callback {
    public final BidsFragment fragment;
    public final ApiRequest request;
    public final AccountEquityInfo account;

    public AccountEquityCallback(BidsFragment fragment, ApiRequest request, AccountEquityInfo account) {
        this.fragment = fragment;
        this.request = request;
        this.account = account;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fragment.pendingRequests.remove(request.tag);
        if (!"Canceled".equals(e.getMessage())) {
            ((RealtimeDispatcher) fragment.realtimeManager.helper).publishEvent(new ErrorMessage(fragment.getString(R.string.msg_connection_error_try_again)));
        }
        new Handler(Looper.getMainLooper()).post(() -> fragment.setLoading(false));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        fragment.pendingRequests.remove(request.tag);
        RealtimeDispatcher dispatcher = (RealtimeDispatcher) fragment.realtimeManager.helper;
        byte[] input = response.body().bytes();
        if (!response.isSuccessful()) {
            ErrorResponse error = ErrorResponse.parse(input);
            dispatcher.publishEvent(new ErrorMessage(error != null ? error.getMessage() : fragment.getString(R.string.msg_invalid_response)));
            fragment.mainHandler.post(() -> fragment.setLoading(false));
            return;
        }
        ArrayList<QueryResponse> parsed = QueryResponse.parse(QueryResponse.QueryType.Portfolio, account.frontType, input);
        if (parsed.isEmpty()) {
            dispatcher.publishEvent(new ErrorMessage(fragment.getString(R.string.msg_invalid_response)));
            fragment.mainHandler.post(() -> fragment.setLoading(false));
            return;
        }
        TreeSet<String> symbols = new TreeSet<>();
        for (QueryResponse entry : parsed) {
            if (!entry.success) {
                dispatcher.publishEvent(new ErrorMessage(entry.errorMessage));
            } else if (entry.type == QueryResponse.QueryType.Portfolio) {
                for (PortfolioPosition position : (ArrayList<PortfolioPosition>) entry.portfolioItems) {
                    symbols.add(position.symbol);
                }
            }
        }
        fragment.mainHandler.post(() -> {
            // Rows that arrive after the page was left are dropped.
            if (fragment.active) {
                fragment.setSymbols(new ArrayList<>(symbols));
                fragment.setLoading(false);
            }
        });
    }
}
