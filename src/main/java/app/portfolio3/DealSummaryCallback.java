/*
 * Handles the HTTP reply to a deal-summary query for one holding and one account filter. Both
 * outcomes clear the request tag from the fragment's pending set and schedule a
 * BackgroundTaskRunnable 200 ms later on the fragment's main handler. A good reply is parsed into
 * QueryResponse entries. Their detail rows, filtered by account, and one matching summary total
 * are posted to the main thread in a DealSummaryResultRunnable. Errors are published as
 * ErrorMessage events on the fragment's event bus.
 */
package app.portfolio3;

import android.os.Handler;

import app.account4.AccountEquityInfo;
import app.alert.BackgroundTaskRunnable;
import app.alert.UiActionRunnable2;
import errors.ErrorResponse;
import app.event.ErrorMessage;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.pin.StatementFormats;
import app.task.DealSummaryResultRunnable;
import com.brabetix.r2d2.message.DealSummary;
import com.brabetix.r2d2.message.DealSummaryTotal;
import com.brabetix.r2d2.message.QueryResponse;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ApiRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DealSummaryCallback implements HttpCallback {
    public final DealSumFragment fragment;
    public final ApiRequest request;
    public final AccountEquityInfo holding;
    public final String accountFilter;

    public DealSummaryCallback(DealSumFragment fragment, ApiRequest clientInfoParams, AccountEquityInfo holdingInfo, String accountFilter) {
        this.fragment = fragment;
        this.request = clientInfoParams;
        this.holding = holdingInfo;
        this.accountFilter = accountFilter;
    }

    @Override
    public final void onFailure(HttpCall httpCall, IOException iOException) {
        DealSumFragment fragment = this.fragment;
        ResultHandler eventBus = fragment.eventBus;
        fragment.pendingRequests.remove(this.request.tag);
        fragment.mainHandler.postDelayed(new BackgroundTaskRunnable(this, 5), 200L);
        // A failure whose message is exactly "Canceled" shows no error text; the closing event
        // below is published in every case.
        if (!"Canceled".equals(iOException.getMessage())) {
            ((RealtimeDispatcher) eventBus.helper).publishEvent(new ErrorMessage(fragment.getString(R.string.msg_connection_error_try_again)));
        }
        ((RealtimeDispatcher) eventBus.helper).publishEvent(new com.bumptech.glide.manager.a_2());
    }

    @Override
    public final void onResponse(HttpCall httpCall, HttpResponse httpResponse) {
        String str = this.holding.frontType;
        DealSumFragment fragment = this.fragment;
        ResultHandler eventBus = fragment.eventBus;
        fragment.pendingRequests.remove(this.request.tag);
        Handler mainHandler = fragment.mainHandler;
        mainHandler.postDelayed(new BackgroundTaskRunnable(this, 5), 200L);
        // Replies that arrive while the fragment's dataLoaded flag is false are dropped, after the
        // tag cleanup and the delayed runnable above have already run.
        if (!fragment.dataLoaded) {
            return;
        }
        byte[] f = httpResponse.body.bytes();
        if (!httpResponse.successful) {
            // A non-success reply shows the server's parsed message, or a generic invalid-response
            // text when the bytes do not parse.
            ErrorResponse c = ErrorResponse.fromBytes(f);
            ((RealtimeDispatcher) eventBus.helper).publishEvent(new ErrorMessage(c != null ? c.getMessage() : fragment.getString(R.string.msg_invalid_response)));
            return;
        }
        List queryList;
        try {
            // A parse exception is printed and treated like an empty result, which ends in the
            // invalid-response message and the closing event at the bottom.
            queryList = QueryResponse.parse(QueryResponse.QueryType.DealSummary, str, f);
        } catch (Exception e) {
            e.printStackTrace();
            queryList = null;
        }
        if (queryList != null && !queryList.isEmpty()) {
            ArrayList allDeals = new ArrayList<>();
            StatementFormats statementData = new StatementFormats();
            for (Object item : queryList) {
                QueryResponse queryResponse = (QueryResponse) item;
                if (!queryResponse.success) {
                    // A failed entry is handed to the main thread on its own and does not stop the
                    // remaining entries.
                    mainHandler.post(new UiActionRunnable2(1, this, queryResponse));
                    continue;
                }
                if (QueryResponse.QueryType.DealSummary == queryResponse.type) {
                    // Cleared for each DealSummary entry, so with several such entries only the
                    // last one's account numbers remain; they are collected only when the
                    // holding's front type is "SEOS".
                    fragment.settlementDates.clear();
                    for (DealSummaryTotal summary : (ArrayList<DealSummaryTotal>) queryResponse.dealSummaries) {
                        if (str.equals("SEOS")) {
                            fragment.settlementDates.add(summary.accountNo);
                        }
                    }
                    for (DealSummary detail : (ArrayList<DealSummary>) queryResponse.dealDetails) {
                        // Skips any row whose stock ends with "_TOTAL". It also skips rows for
                        // other accounts unless the filter is "All".
                        if (detail.stock.endsWith("_TOTAL") || !this.accountFilter.equals("All") && !detail.account.equals(this.accountFilter)) {
                            continue;
                        }
                        // Each kept row is wrapped in its own StatementFormats with reportInfo
                        // set; allDeals collects rows across all entries.
                        StatementFormats historyItem = new StatementFormats();
                        historyItem.reportInfo = detail;
                        allDeals.add(historyItem);
                    }
                    statementData.loaded = true;
                    // The total is matched by literal account number, so the filter "All" finds a
                    // total only if some row's accountNo is "All"; the first match wins.
                    DealSummaryTotal selectedSummary = null;
                    for (DealSummaryTotal currentSnapshot : (ArrayList<DealSummaryTotal>) queryResponse.dealSummaries) {
                        String filter = currentSnapshot.accountNo;
                        if (filter != null && filter.equals(this.accountFilter)) {
                            selectedSummary = currentSnapshot;
                            break;
                        }
                    }
                    // fall back to an empty summary when no row matches the filter
                    if (selectedSummary == null) {
                        selectedSummary = new DealSummaryTotal();
                    }
                    statementData.reportData = selectedSummary;
                }
            }
            // Posted even when every entry failed; allDeals is then empty, statementData.loaded
            // stays false and reportData stays unset.
            mainHandler.post(new DealSummaryResultRunnable(this, allDeals, statementData, this.accountFilter));
            return;
        }
        ((RealtimeDispatcher) eventBus.helper).publishEvent(new ErrorMessage(fragment.getString(R.string.msg_invalid_response)));
        ((RealtimeDispatcher) eventBus.helper).publishEvent(new com.bumptech.glide.manager.a_2());
    }
}
