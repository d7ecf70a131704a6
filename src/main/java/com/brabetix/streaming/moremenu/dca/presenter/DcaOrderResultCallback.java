/*
 * Handles the reply to a DCA cancel request. Each per-order result becomes one line of a
 * completion message shown on the DcaOrderStatusFragment. Any success reply, with or without
 * results, is followed by a fresh policies request for the given account, which
 * DcaUserDetailCallback handles. An error reply only shows a message and sends no refresh request.
 */
package com.brabetix.streaming.moremenu.dca.presenter;

import androidx.fragment.app.FragmentActivity;

import app.account.AccountInfo;
import app.backtest.DcaOrderStatusFragment;
import order.cancel.CancelOrderResponse;
import order.cancel.CancelResult;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ClientInfoParams;
import app.message.RealtimeDispatcher;
import errors.ErrorResponse;
import network.JsonCallback;
import network.JsonCallbackListener;
import app.session2.Session;

import java.util.List;

public final class DcaOrderResultCallback extends JsonCallback {

    public final DcaPresenter presenter;
    /**
     * Supplies the account number for the policies request sent after a successful reply.
     */
    public final AccountInfo accountInfo;

    public DcaOrderResultCallback(DcaPresenter presenter, FragmentActivity fragment, JsonCallbackListener listener, AccountInfo accountInfo) {
        super(fragment, CancelOrderResponse.class, listener);
        this.presenter = presenter;
        this.accountInfo = accountInfo;
    }

    @Override
    public final void onErrorResponse(int statusCode, String errorBody) {
        ErrorResponse error = ErrorResponse.parse(errorBody);
        DcaPresenter presenter = this.presenter;
        DcaPresenter.DcaView view = presenter.view;
        String message = error != null ? error.getMessage() : presenter.fragment.getString(R.string.msg_invalid_response);
        
        // The view is cast to DcaOrderStatusFragment, so this callback works only with a presenter
        // whose view is that fragment.
        DcaOrderStatusFragment fragment = (DcaOrderStatusFragment) view;
        
        
        fragment.onTextResult(message);
    }

    @Override
    public final void onSuccess(Object object) {
        CancelOrderResponse response = (CancelOrderResponse) object;
        List<CancelResult> cancelResults = response.getCancelResults();
        
        if (cancelResults != null) {
            DcaPresenter presenter = this.presenter;
            DcaPresenter.DcaView view = presenter.view;
            List<CancelResult> cancelResults2 = response.getCancelResults();
            StringBuilder sb = new StringBuilder();
            
            
            // A newline goes before a line only once the builder holds text, so there is no
            // leading newline; results A with status 200 and B with status 400 and message
            // Rejected give A : Submitted, newline, B : Rejected.
            for (CancelResult result : cancelResults2) {
                String separator = "\n";
                String statusText = "";
                if (result != null) {
                    int httpStatus = result.getStatusCode();
                    // Any 2xx status counts as submitted; any other status shows the result's
                    // error message, or nothing after the colon when the result has no error.
                    if (httpStatus >= 200 && httpStatus < 300) {
                        if (sb.length() <= 0) {
                            separator = "";
                        }
                        sb.append(separator + result.getName() + " : Submitted");
                        continue;
                    }
                }
                // Null entries are skipped and add no line.
                if (result != null) {
                    if (sb.length() <= 0) {
                        separator = "";
                    }
                    ErrorResponse errorResult = result.getError();
                    if (errorResult != null) {
                        statusText = errorResult.getMessage();
                    }
                    sb.append(separator + result.getName() + " : " + statusText);
                }
            }
            
            String finalResult = sb.toString();
            
            DcaOrderStatusFragment fragment = (DcaOrderStatusFragment) view;
            
            fragment.showCompletion(finalResult);
        } else {
            // A reply with no results list shows the generic invalid-response text as the
            // completion message.
            DcaPresenter presenter2 = this.presenter;
            DcaPresenter.DcaView view2 = presenter2.view;
            String invalidMsg = presenter2.fragment.getString(R.string.msg_invalid_response);
            
            DcaOrderStatusFragment fragment2 = (DcaOrderStatusFragment) view2;
            
            fragment2.showCompletion(invalidMsg);
        }
        
        // The refresh runs after both branches, so the order list is requested again even when the
        // results list was missing.
        String accountNo = accountInfo.getAccountNumber();
        DcaPresenter presenter3 = this.presenter;
        
        
        Session session2 = Session.getInstance();
        // This uses the session's default account, which can differ from accountNo used in the
        // policies request below.
        session2.getFutureInfo(session2.getDefaultInstrument().accountNo);
        
        ClientInfoParams clientInfo = new com.bumptech.glide.manager.f_2().dcaPoliciesRequest(accountNo);
        
        
        ((RealtimeDispatcher) presenter3.detailService.helper).dispatchAsync(clientInfo,
            new DcaUserDetailCallback(presenter3, presenter3.fragment, presenter3.view, accountNo));
    }
}
