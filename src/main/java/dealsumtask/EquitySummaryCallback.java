package dealsumtask;

import com.brabetix.r2d2.message.DealSummaryTotal;
import com.brabetix.r2d2.message.QueryResponse;
import com.brabetix.streaming.R;
import com.brabetix.streaming.portfolio.DealSumFragment;
import com.brabetix.streaming.util.ApiRequest;

import app.account4.AccountEquityInfo;
import app.dialog2.DialogHelper;
import app.event.ErrorMessage;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;
import app.pin.DealSummaryHolder;
import errors.ErrorResponse;

import java.io.IOException;

/**
 * Handles one equity account's reply on the deal summary's account page: each account total
 * (stamped with the account number) becomes an equity row, and the reply counts down pendingCount,
 * so the reply that reaches 0 builds the page.
 */
public final class EquitySummaryCallback implements HttpCallback {
    public final DealSumFragment fragment;
    public final ApiRequest request;
    public final AccountEquityInfo account;

    public EquitySummaryCallback(DealSumFragment fragment, ApiRequest request, AccountEquityInfo account) {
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
            ErrorResponse error = ErrorResponse.parse(body);
            ((RealtimeDispatcher) fragment.eventBus.helper).publishEvent(new ErrorMessage(error != null ? error.getMessage() : fragment.getString(R.string.msg_invalid_response)));
            return;
        }
        fragment.handler.post(new Runnable() {
            @Override public void run() {
                addRows(body);
            }
        });
    }

    /** Runs on the main thread; a parse failure shows the connection error and counts nothing. */
    public final void addRows(byte[] body) {
        try {
            for (Object item : QueryResponse.parse(QueryResponse.QueryType.DealSummary, account.frontType, body)) {
                QueryResponse response = (QueryResponse) item;
                if (!response.success) {
                    countDown();
                    DialogHelper.showError(fragment.getActivity(), response.errorMessage);
                } else if (QueryResponse.QueryType.DealSummary == response.type) {
                    for (DealSummaryTotal total : (java.util.ArrayList<DealSummaryTotal>) response.dealSummaries) {
                        total.name = account.accountNo;
                    }
                    for (DealSummaryTotal total : (java.util.ArrayList<DealSummaryTotal>) response.dealSummaries) {
                        // Totals of no account or of "All" are left out.
                        if (total.accountNo != null && !total.accountNo.equals("All")) {
                            DealSummaryHolder row = new DealSummaryHolder();
                            row.active = true;
                            row.dealSummary = total;
                            fragment.equitySummaries.add(row);
                        }
                    }
                    countDown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogHelper.showError(fragment.getActivity(), fragment.getString(R.string.msg_cannot_connect_server));
        }
    }

    private void countDown() {
        fragment.pendingCount = fragment.pendingCount - 1;
        if (fragment.pendingCount == 0) {
            fragment.buildAccountSummary();
        }
    }
}
