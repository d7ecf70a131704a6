/*
 * Parses the user's DCA policy list into a PolicyOverview, keeps it on DcaUserDetailState and
 * caches it under DCA.USER_DETAIL, then refreshes the fragment. Error responses and I/O failures
 * remove that cached key, so a failed fetch leaves no saved overview behind.
 */
package com.brabetix.streaming.moremenu.dca.presenter;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.PreferenceStore;

import app.backtest.DcaOrderFragment;
import errors.ErrorResponse;
import okhttp3.Request;
import network.JsonCallback;
import order.condition2.ConditionalOrder;
import trade.policy.AccountPolicyGroup;
import trade.policy.PolicyOrder;
import trade.policy.PolicyOverview;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DcaUserDetailCallback2 extends JsonCallback {

    public final DcaUserDetailState presenter;
    public final String accountNo;

    public DcaUserDetailCallback2(final DcaUserDetailState state, FragmentActivity activity, DcaOrderFragment listener, String accountNo) {
        super(activity, String.class, listener);
        this.presenter = state;
        this.accountNo = accountNo;
    }

    @Override
    public final void onErrorResponse(int statusCode, String response) {
        ErrorResponse errorResponse = ErrorResponse.parse(response);
        presenter.view.onTextResult(errorResponse != null ? errorResponse.getMessage()
                : presenter.fragment.getString(R.string.msg_invalid_response));
        ((PreferenceStore) presenter.session.holder).removeKey("DCA.USER_DETAIL");
    }

    @Override
    public final void onIoError(Request request, IOException e) {
        // After the base I/O handling, the cached overview is dropped just as it is on an error
        // response.
        super.onIoError(request, e);
        ((PreferenceStore) presenter.session.holder).removeKey("DCA.USER_DETAIL");
    }

    @Override
    public final void onSuccess(Object data) {
        Gson gson = new Gson();
        // The body is a raw String parsed here with a generic token, because the base callback was
        // given String.class.
        List<ConditionalOrder> orders = gson.fromJson((String) data, new PolicyListTypeToken().getType());

        PolicyOverview summary = new PolicyOverview();
        summary.setCurrentAccActivePolicies(new ArrayList<>());
        summary.setOtherAccActivePolicies(new ArrayList<>());
        // All three lists start empty, and the other-account list is never filled in this
        // callback.
        summary.setUserPolicies(new ArrayList<>());
        // Create policy group
        AccountPolicyGroup group = new AccountPolicyGroup();
        group.setAccountNumber(accountNo);
        group.setPolicies(new ArrayList<>());
        summary.getUserPolicies().add(group);
        // Every policy goes into the single group for accountNo. Only cancellable ones also add
        // their symbol to the current-account list, so two cancellable policies on one symbol add
        // it twice.
        for (ConditionalOrder order : orders) {
            // Add policy to summary
            group.getPolicies().add(new PolicyOrder(order));
            // Track symbols of cancellable policies
            if (order.isCanCancel()) {
                summary.getCurrentAccActivePolicies().add(order.getSymbol());
            }
        }

        DcaOrderFragment view = presenter.view;
        presenter.summary = summary;
        ((PreferenceStore) presenter.session.holder).saveObject(summary, "DCA.USER_DETAIL");

        // resetState runs only when getErrorMsg equals ""; any other value, null included, is
        // shown as text.
        if (summary != null) {
            if ("".equals(summary.getErrorMsg())) {
                view.resetState();
            } else {
                view.onTextResult(summary.getErrorMsg());
            }
        }
    }
}
