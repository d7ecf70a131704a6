package com.brabetix.streaming.portfolio;

import com.brabetix.r2d2.message.DealSummary;
import com.brabetix.r2d2.message.DealSummaryTotal;
import com.brabetix.r2d2.message.QueryResponse;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ApiRequest;

import app.account4.AccountEquityInfo;
import app.dialog2.DialogHelper;
import app.event.ErrorMessage;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;
import app.pin.StatementFormats;
import errors.ErrorResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles the deal summary reply of the equity page for one account. Rows are kept when their
 * account equals settlementDate, or all of them for "All"; the page is filled on the main thread.
 */
public final class EquityDealCallback implements HttpCallback {
    public final DealSumFragment fragment;
    public final ApiRequest request;
    public final AccountEquityInfo account;
    public final String settlementDate;

    public EquityDealCallback(DealSumFragment fragment, ApiRequest request, AccountEquityInfo account, String settlementDate) {
        this.fragment = fragment;
        this.request = request;
        this.account = account;
        this.settlementDate = settlementDate;
    }

    @Override
    public final void onFailure(HttpCall call, IOException e) {
        fragment.pendingRequests.remove(request.tag);
        fragment.handler.postDelayed(new Runnable() {
            @Override public void run() {
                fragment.equityListView.onRefreshComplete();
                fragment.refreshEquityList();
            }
        }, 200L);
        // A cancelled call shows no error.
        if (!"Canceled".equals(e.getMessage())) {
            ((RealtimeDispatcher) fragment.eventBus.helper).publishEvent(new ErrorMessage(fragment.getString(R.string.msg_connection_error_try_again)));
        }
        ((RealtimeDispatcher) fragment.eventBus.helper).publishEvent(new com.bumptech.glide.manager.a_2());
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) {
        fragment.pendingRequests.remove(request.tag);
        RealtimeDispatcher dispatcher = (RealtimeDispatcher) fragment.eventBus.helper;
        // A reply for a page that is no longer shown is dropped.
        if (!fragment.dataLoaded) {
            return;
        }
        byte[] body = response.body.bytes();
        if (!response.successful) {
            ErrorResponse error = ErrorResponse.fromBytes(body);
            dispatcher.publishEvent(new ErrorMessage(error != null ? error.getMessage() : fragment.getString(R.string.msg_invalid_response)));
            fragment.handler.post(new Runnable() {
                @Override public void run() {
                    fragment.equityListView.onRefreshComplete();
                    fragment.refreshEquityList();
                }
            });
            return;
        }
        List responses;
        try {
            responses = QueryResponse.parse(QueryResponse.QueryType.DealSummary, account.frontType, body);
        } catch (Exception ex) {
            ex.printStackTrace();
            responses = null;
        }
        if (responses == null || responses.isEmpty()) {
            dispatcher.publishEvent(new ErrorMessage(fragment.getString(R.string.msg_invalid_response)));
            dispatcher.publishEvent(new com.bumptech.glide.manager.a_2());
            fragment.handler.post(new Runnable() {
                @Override public void run() {
                    fragment.equityListView.onRefreshComplete();
                    fragment.refreshEquityList();
                }
            });
            return;
        }
        final ArrayList deals = new ArrayList();
        final StatementFormats total = new StatementFormats();
        for (Object item : responses) {
            final QueryResponse queryResponse = (QueryResponse) item;
            if (!queryResponse.success) {
                fragment.handler.post(new Runnable() {
                    @Override public void run() {
                        DialogHelper.showError(fragment.getActivity(), queryResponse.errorMessage);
                    }
                });
                continue;
            }
            if (QueryResponse.QueryType.DealSummary != queryResponse.type) {
                continue;
            }
            // Only the SEOS front type lists its settlement dates.
            fragment.settleDates.clear();
            for (DealSummaryTotal summary : (ArrayList<DealSummaryTotal>) queryResponse.dealSummaries) {
                if ("SEOS".equals(account.frontType)) {
                    fragment.settleDates.add(summary.accountNo);
                }
            }
            for (DealSummary detail : (ArrayList<DealSummary>) queryResponse.dealDetails) {
                if (detail.stock.endsWith("_TOTAL") || !settlementDate.equals("All") && !detail.account.equals(settlementDate)) {
                    continue;
                }
                StatementFormats row = new StatementFormats();
                row.reportInfo = detail;
                deals.add(row);
            }
            total.loaded = true;
            DealSummaryTotal selected = null;
            for (DealSummaryTotal summary : (ArrayList<DealSummaryTotal>) queryResponse.dealSummaries) {
                if (summary.accountNo != null && summary.accountNo.equals(settlementDate)) {
                    selected = summary;
                    break;
                }
            }
            total.reportData = selected != null ? selected : new DealSummaryTotal();
        }
        fragment.handler.post(new Runnable() {
            @Override public void run() {
                fragment.settlementDate.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        fragment.settleDates.size() > 1 ? R.drawable.std_button_picker_small : 0, 0);
                fragment.updateEquityView(deals, total, settlementDate);
                ((RealtimeDispatcher) fragment.eventBus.helper).publishEvent(new com.bumptech.glide.manager.a_2());
            }
        });
    }
}
