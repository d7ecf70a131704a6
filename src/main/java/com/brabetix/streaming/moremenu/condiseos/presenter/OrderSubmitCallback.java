/*
 * Serves two unrelated requests, selected by mode according to the constructor used. In mode 0 it
 * handles an order-cancel response: it closes the progress dialog, reports success or the
 * collected failures, then refetches the order status. In mode 1 it handles a screener response:
 * it shows the error text, or stores the returned items and tells the second pager page to
 * confirm. Mode 0 errors are shown on the order fragment; mode 1 errors go to the base
 * JsonCallback handling.
 */
package com.brabetix.streaming.moremenu.condiseos.presenter;

import app.screener.ScreenerPagerAdapter;
import app.ui.StockScreenerFragment;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.R;

import java.util.List;

import app.binding.ChartSummaryBinding;
import app.dalnetix.CondiSeosOrderStatusFragment;
import app.data.ActionListener;
import app.data.AppState2;
import app.data.DialogUtils;
import app.model6.ItemListResponse;
import errors.ErrorResponse;
import order.cancel.CancelResult;
import order.cancel.CancelOrderResponse;
import network.JsonCallback;

public final class OrderSubmitCallback extends JsonCallback {

    // 0: order cancel request, 1: screener request
    public final int mode;
    /**
     * Holds the CondiseosOrderPresenter in mode 0 and the ChartSummaryBinding in mode 1; each
     * branch casts it back, so mode and owner type must match.
     */
    public final Object owner;

    public OrderSubmitCallback(ChartSummaryBinding owner, FragmentActivity activity, StockScreenerFragment view) {

        super(activity, ItemListResponse.class, view);

        this.mode = 1;
        this.owner = owner;
    }

    public OrderSubmitCallback(CondiseosOrderPresenter owner, Activity activity, CondiSeosOrderStatusFragment view) {

        super(activity, CancelOrderResponse.class, view);

        this.mode = 0;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (mode) {
            case 0: {
                final CancelOrderResponse response = (CancelOrderResponse)obj;
                final CondiseosOrderPresenter presenter = (CondiseosOrderPresenter)this.owner;
                final CondiSeosOrderStatusFragment view = (CondiSeosOrderStatusFragment)presenter.handler;
                view.dismissProgressDialog();

                List<CancelResult> list = response.getCancelResults();

                if(list != null) {

                    // The OK dialog needs a live activity, so it is skipped when the fragment is
                    // detached; partial failures are reported as text instead.
                    if(TwoFaRequests.allSucceeded(list)) {

                        if (view.getActivity() != null) {
                            String message = "Cancel Order Submitted";
                            DialogUtils.showOk(view.getActivity(), view.getString(R.string.alert), message, null);
                        }
                    }
                    else {
                        String message = TwoFaRequests.failureMessages(list);
                        view.onTextResult(message);
                    }
                }
                else {
                    // A response without a result list is treated as invalid.
                    String error = ((Activity)presenter.owner).getString(R.string.msg_invalid_response);
                    view.onTextResult(error);
                }

                // Status is refetched after every outcome, including failures, so the list
                // reflects the server after any cancel attempt.
                presenter.fetchOrderStatus();
                return;
            }
            default: {
                final ItemListResponse response = (ItemListResponse)obj;
                final ChartSummaryBinding binding = (ChartSummaryBinding)this.owner;

                // Only an empty errorMsg counts as success; a null message is also shown as an
                // error.
                if (!"".equals(response.getErrorMsg())) {
                    ((StockScreenerFragment)binding.rootView).onTextResult(response.getErrorMsg());
                }
                else {
                    ((AppState2)binding.close).items = response.getData();
                    // The screener's second page, at holder index 1, is told to confirm only if
                    // its holder exists.
                    ScreenerPagerAdapter.PageHolder page = ((StockScreenerFragment)binding.rootView).pagerAdapter.holders.get(1);
                    if (page != null) {
                        ((ActionListener)page.fragment).onConfirm();
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onErrorResponse(int statusCode, String body) {
        switch (mode) {
            case 0: {
                final CondiseosOrderPresenter presenter = (CondiseosOrderPresenter)this.owner;
                final CondiSeosOrderStatusFragment view = (CondiSeosOrderStatusFragment)presenter.handler;
                view.dismissProgressDialog();

                ErrorResponse error = ErrorResponse.parse(body);
                view.onTextResult(error != null ? error.getMessage() : ((Activity)presenter.owner).getString(R.string.msg_invalid_response));
                return;
            }
            default:
                // Mode 1 errors fall back to the base class handling.
                super.onErrorResponse(statusCode, body);
                return;
        }
    }
}
