/*
 * Finishes the DcaOrder started by DcaDetailCallback2. The body arrives as a raw String and is
 * parsed into OrderInfo items. Each item is sorted into a pending or an activated transaction list
 * attached to that DcaOrder. The completed DcaOrder is then passed as an extra to
 * DCAOrderDetailActivity, started from the status fragment, while errors are shown as text on that
 * fragment.
 */
package com.brabetix.streaming.moremenu.dca.presenter;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dca.view.DCAOrderDetailActivity;
import com.brabetix.streaming.util.ParseUtils;
import app.backtest.DcaOrderStatusFragment;
import app.settrade.model.OrderInfo;
import dca2.ActivatedTransaction;
import dca2.DcaOrder;
import dca2.PendingTransaction;
import errors.ErrorResponse;
import network.JsonCallback;

import java.util.ArrayList;
import java.util.List;

public final class DcaOrderListCallback extends JsonCallback {

    public final DcaPolicyState presenter;
    public final DcaOrder orderStatus;

    public DcaOrderListCallback(final DcaPolicyState presenter, final FragmentActivity activity, final DcaOrderStatusFragment fragment, DcaOrder dcaOrder) {
        // String.class keeps the body unparsed, so onSuccess can read the JSON array with a
        // generic type token.
        super(activity, String.class, fragment);
        this.presenter = presenter;
        orderStatus = dcaOrder;
    }

    @Override
    public final void onErrorResponse(int statusCode, String response) {
        // Shows the parsed server message, or the generic invalid-response string when parse
        // yields null.
        ErrorResponse errorResponse = ErrorResponse.parse(response);
        presenter.view.onTextResult(errorResponse != null ? errorResponse.getMessage()
                : presenter.fragment.getString(R.string.msg_invalid_response));
    }

    @Override
    public final void onSuccess(Object data) {
        Gson gson = new Gson();
        List<OrderInfo> orders = gson.fromJson((String) data, new OrderListTypeToken().getType());

        ArrayList<ActivatedTransaction> activatedTxs = new ArrayList<>();
        // Both lists are attached before the loop and filled in place, so an empty array still
        // leaves two empty, non-null lists on the DcaOrder.
        orderStatus.setActivatedTransactions(activatedTxs);

        ArrayList<PendingTransaction> pendingTxs = new ArrayList<>();
        orderStatus.setPendingTransactions(pendingTxs);

        for (OrderInfo orderInfo : orders) {
            // Only the exact, case-sensitive status Waiting counts as pending. Every other status,
            // null included, becomes an activated transaction that also carries matched price,
            // volume and reject reason.
            if ("Waiting".equals(orderInfo.getShowStatus())) {
                PendingTransaction pending = new PendingTransaction();
                pending.setOrderNo(orderInfo.getOrderNo());
                // Activation time keeps minutes only (dd/MM/yyyy HH:mm), unlike the seconds kept
                // for the policy's entry and cancel times.
                pending.setActiveDate(ParseUtils.reformatDate(orderInfo.getActivationTime(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy HH:mm", "-"));
                pending.setStatus(orderInfo.getShowStatus());
                pending.setEffectiveDate(ParseUtils.reformatDate(orderInfo.getEffectiveDate(), "yyyy-MM-dd", "dd/MM/yyyy", "-"));
                pendingTxs.add(pending);
            } else {
                ActivatedTransaction transaction = new ActivatedTransaction();
                transaction.setOrderNo(orderInfo.getOrderNo());
                transaction.setActiveDate(ParseUtils.reformatDate(orderInfo.getActivationTime(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy HH:mm", "-"));
                transaction.setStatus(orderInfo.getShowStatus());
                transaction.setEffectiveDate(ParseUtils.reformatDate(orderInfo.getEffectiveDate(), "yyyy-MM-dd", "dd/MM/yyyy", "-"));
                transaction.setMatchedPrice(orderInfo.getMatchedPx() != null ? orderInfo.getMatchedPx().doubleValue() : 0d);
                transaction.setMatchedVolume(orderInfo.getMatchedQty() != null ? orderInfo.getMatchedQty().longValue() : 0);
                transaction.setReason(orderInfo.getRejectReason());
                activatedTxs.add(transaction);
            }
        }

        DcaOrderStatusFragment view = presenter.view;

        Intent intent = new Intent(view.getActivity(), DCAOrderDetailActivity.class);
        // DcaOrder has to be Serializable or Parcelable for this putExtra overload to apply.
        intent.putExtra("DCAOrderStatusDetailResponse", orderStatus);
        view.startActivity(intent);
    }
}
