package bids;

import android.os.Handler;
import android.os.Looper;

import app.account4.DerivativesAccountInfo;
import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;

import com.brabetix.r2d2.message.QuoteDetail;
import com.brabetix.r2d2.message.TradeResponse;
import com.brabetix.streaming.R;
import com.brabetix.streaming.realtime.BidsFragment;
import com.brabetix.streaming.util.ApiRequest;
import com.bumptech.glide.manager.AppHelpers;

import errors.ErrorResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeSet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The derivatives port-info query of the bids page: the port's symbols, sorted and without
 * repeats, become the list. The request tag is released first on every outcome; a failure
 * other than a cancel publishes an error, and any failure ends the loading state.
 */
public final class AccountDerivCallback implements Callback {
    public final BidsFragment fragment;
    public final ApiRequest request;
    public final DerivativesAccountInfo account;

    public AccountDerivCallback(BidsFragment fragment, ApiRequest request, DerivativesAccountInfo account) {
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
            // The server's own text is shown only for the accounts whose replies it parses.
            if (AppHelpers.isJsonApiAccount(account)) {
                ErrorResponse error = ErrorResponse.parse(input);
                dispatcher.publishEvent(new ErrorMessage(error != null ? error.getMessage() : fragment.getString(R.string.msg_invalid_response)));
            } else {
                dispatcher.publishEvent(new ErrorMessage(fragment.getString(R.string.msg_cannot_get_deriv_info)));
            }
            fragment.mainHandler.post(() -> fragment.setLoading(false));
            return;
        }
        ArrayList<TradeResponse> parsed = TradeResponse.parseResponse(AppHelpers.isJsonApiAccount(account), TradeResponse.ResponseType.PortInfo, input);
        if (parsed == null || parsed.isEmpty()) {
            dispatcher.publishEvent(new ErrorMessage(fragment.getString(R.string.msg_invalid_response)));
            fragment.mainHandler.post(() -> fragment.setLoading(false));
            return;
        }
        TreeSet<String> symbols = new TreeSet<>();
        for (TradeResponse entry : parsed) {
            if (!entry.success) {
                dispatcher.publishEvent(new ErrorMessage(entry.message));
            } else if (entry.type == TradeResponse.ResponseType.PortInfo) {
                for (QuoteDetail detail : (ArrayList<QuoteDetail>) entry.portItems) {
                    symbols.add(detail.symbol);
                }
            }
        }
        fragment.mainHandler.post(() -> {
            if (fragment.active) {
                fragment.setSymbols(new ArrayList<>(symbols));
                fragment.setLoading(false);
            }
        });
    }
}
