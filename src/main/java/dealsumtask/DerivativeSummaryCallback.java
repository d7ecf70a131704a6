package dealsumtask;

import com.brabetix.r2d2.message.DealSummaryMessage;
import com.brabetix.r2d2.message.DvDealSummary;
import com.brabetix.r2d2.message.TradeResponse;
import com.brabetix.streaming.R;
import com.brabetix.streaming.portfolio.DealSumFragment;
import com.brabetix.streaming.util.ApiRequest;

import app.account4.DerivativesAccountInfo;
import app.dialog2.DialogHelper;
import app.event.ErrorMessage;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;
import app.pin.DealSummaryHolder;
import errors.ErrorResponse;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Handles one derivatives account's reply on the deal summary's account page: each "_TOTAL" row
 * becomes a derivatives row (pending) of that account, and the reply counts down pendingCount, so the reply
 * that reaches 0 builds the page.
 */
public final class DerivativeSummaryCallback implements HttpCallback {
    public final DealSumFragment fragment;
    public final ApiRequest request;
    public final DerivativesAccountInfo account;

    public DerivativeSummaryCallback(DealSumFragment fragment, ApiRequest request, DerivativesAccountInfo account) {
        this.fragment = fragment;
        this.request = request;
        this.account = account;
    }

    @Override
    public final void onFailure(HttpCall call, IOException e) {
        fragment.pendingRequests.remove(request.tag);
        fragment.handler.post(new SummaryRefreshTask(fragment));
        if (fragment.dataLoaded && !"Canceled".equals(e.getMessage())) {
            ((RealtimeDispatcher) fragment.eventBus.helper).publishEvent(new ErrorMessage(fragment.getString(R.string.msg_connection_error_try_again)));
        }
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) {
        fragment.pendingRequests.remove(request.tag);
        fragment.handler.post(new SummaryRefreshTask(fragment));
        if (!fragment.dataLoaded) {
            return;
        }
        final byte[] body = response.body.bytes();
        if (!response.successful) {
            if (com.bumptech.glide.manager.AppHelpers.isJsonApiAccount(account)) {
                ErrorResponse error = ErrorResponse.parse(body);
                ((RealtimeDispatcher) fragment.eventBus.helper).publishEvent(new ErrorMessage(error != null ? error.getMessage() : fragment.getString(R.string.msg_invalid_response)));
            } else {
                ((RealtimeDispatcher) fragment.eventBus.helper).publishEvent(new ErrorMessage(fragment.getString(R.string.msg_cannot_get_all_deriv_info)));
            }
            return;
        }
        fragment.handler.post(new Runnable() {
            @Override public void run() {
                addRows(body);
            }
        });
    }

    /** Runs on the main thread; a parse failure counts nothing, so the page is not built. */
    public final void addRows(byte[] body) {
        try {
            ArrayList responses = TradeResponse.parseResponse(com.bumptech.glide.manager.AppHelpers.isJsonApiAccount(account), TradeResponse.ResponseType.DealSummary, body);
            for (Object item : responses) {
                TradeResponse response = (TradeResponse) item;
                if (TradeResponse.ResponseType.DealSummary != response.type) {
                    continue;
                }
                if (response.dealItems != null) {
                    for (Object deal : response.dealItems) {
                        DealSummaryMessage message = (DealSummaryMessage) deal;
                        if (message.code != null && message.code.endsWith("_TOTAL")) {
                            fragment.derivativeSummaries.add(row(new DvDealSummary(account.accountNo, message)));
                        }
                    }
                } else {
                    // Without rows the server's message is shown and a blank row still stands for
                    // the account.
                    DialogHelper.showError(fragment.getActivity(), response.message);
                    fragment.derivativeSummaries.add(row(new DvDealSummary(account.accountNo, new DealSummaryMessage())));
                }
            }
            fragment.pendingCount = fragment.pendingCount - 1;
            if (fragment.pendingCount == 0) {
                fragment.buildAccountSummary();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static DealSummaryHolder row(DvDealSummary summary) {
        DealSummaryHolder holder = new DealSummaryHolder();
        holder.pending = true;
        holder.dealSummary = summary;
        return holder;
    }
}
