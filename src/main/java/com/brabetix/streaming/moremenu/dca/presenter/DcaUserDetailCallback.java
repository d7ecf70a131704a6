/*
 * Turns the raw JSON policies reply for one account into a PolicyOverview and caches it in
 * preferences under DCA.USER_DETAIL. It then passes the overview to the DcaOrderStatusFragment and
 * to the dispatcher's event publisher. Error replies and I/O failures remove that key, so after a
 * failed refresh it no longer holds the earlier overview.
 */
package com.brabetix.streaming.moremenu.dca.presenter;

import androidx.fragment.app.FragmentActivity;

import app.backtest.DcaOrderStatusFragment;
import com.google.gson.Gson;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.PreferenceStore;
import order.condition2.ConditionalOrder;
import app.message.RealtimeDispatcher;
import errors.ErrorResponse;
import okhttp3.Request;
import network.JsonCallback;
import network.JsonCallbackListener;
import trade.policy.AccountPolicyGroup;
import trade.policy.PolicyOrder;
import trade.policy.PolicyOverview;
import app.state2.PayloadState;

import java.io.IOException;
import java.util.List;

public final class DcaUserDetailCallback extends JsonCallback {

    public final DcaPresenter owner;
    /**
     * DcaOrderResultCallback passes an account number here; it becomes the account number of the
     * single policy group.
     */
    public final String userId;

    public DcaUserDetailCallback(DcaPresenter owner, FragmentActivity fragment, JsonCallbackListener listener, String userId) {
        // The body is kept as a plain String and parsed in onSuccess with Gson, not by the base
        // class.
        super(fragment, String.class, listener);
        this.owner = owner;
        this.userId = userId;
    }


    @Override
    public final void onErrorResponse(int statusCode, String errorBody) {
        ErrorResponse error = ErrorResponse.parse(errorBody);
        DcaPresenter owner = this.owner;
        DcaPresenter.DcaView view = owner.view;
        String message = error != null ? error.getMessage() : owner.fragment.getString(R.string.msg_invalid_response);
        ((DcaOrderStatusFragment) view).onTextResult(message);
        ((PreferenceStore) owner.session.holder).removeKey("DCA.USER_DETAIL");
    }


    @Override
    public final void onIoError(Request request, IOException e) {
        super.onIoError(request, e);
        ((PreferenceStore) owner.session.holder).removeKey("DCA.USER_DETAIL");
    }

    @Override
    public final void onSuccess(Object object) {
        String responseBody = (String) object;
        // Parsed with the Type that DcaUserListTypeToken gets for a List of ConditionalOrder, so
        // each element can be cast below.
        List conditionalOrders = (List) new Gson().fromJson(responseBody, new DcaUserListTypeToken().b);
        PolicyOverview overview = new PolicyOverview();
        overview.setCurrentAccActivePolicies(new java.util.ArrayList());
        overview.setOtherAccActivePolicies(new java.util.ArrayList());
        overview.setUserPolicies(new java.util.ArrayList());
        // All orders go into this one group for userId; the other-account active list is created
        // but left empty.
        AccountPolicyGroup accountPolicyGroup = new AccountPolicyGroup();
        accountPolicyGroup.setAccountNumber(userId);
        accountPolicyGroup.setPolicies(new java.util.ArrayList());
        overview.getUserPolicies().add(accountPolicyGroup);
        for (Object obj : conditionalOrders) {
            ConditionalOrder conditionalOrder = (ConditionalOrder) obj;
            PolicyOrder dcaOrder = new PolicyOrder(conditionalOrder);
            accountPolicyGroup.getPolicies().add(dcaOrder);
            // Only cancelable orders add their symbol to the current-account active list, so a
            // symbol with two cancelable orders appears there twice.
            if (conditionalOrder.isCanCancel()) {
                overview.getCurrentAccActivePolicies().add(conditionalOrder.getSymbol());
            }
        }
        DcaPresenter owner = this.owner;
        DcaPresenter.DcaView view = owner.view;
        ((PreferenceStore) owner.session.holder).saveObject(overview, "DCA.USER_DETAIL");
        if (!"".equals(overview.getErrorMsg())) {
            String errorMsg = overview.getErrorMsg();
            ((DcaOrderStatusFragment) view).onTextResult(errorMsg);
        } else {
            ((DcaOrderStatusFragment) view).applyOrderStatus(overview);
            PayloadState payloadState = new PayloadState();
            payloadState.payload = overview;
            ((RealtimeDispatcher) owner.detailService.helper).publishEvent(payloadState);
        }
    }
}
